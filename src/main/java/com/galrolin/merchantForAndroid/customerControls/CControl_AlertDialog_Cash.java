/*
 * Builds and shows a non-cancelable alert dialog with a title, a message, a success or error icon,
 * and either two buttons or one. CashBuilder inflates the layout and creates the dialog up front.
 * The setters record texts and listeners and switch which button row is visible. create() copies
 * everything into the views, wires the clicks and sizes the panel to 80% of the screen width.
 * showIOSDialog shows the dialog only while the builder's isShowed flag is clear, and each button
 * handler clears that flag again.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

/**
 * ios相似的dialog弹出框
 */
public class CControl_AlertDialog_Cash extends Dialog {

	public CControl_AlertDialog_Cash(Context context, int themeResId) {

	    super(context, themeResId);
	}

	public CControl_AlertDialog_Cash(Context context) {

	    super(context);
	}

	/**
	 * The dialog and layout are made once in the constructor and reused, so the setters and
	 * create() all act on the same view tree.
	 */
	public static class CashBuilder{
		
	    private Context context;
	    private LayoutInflater inflater;
	    private CControl_AlertDialog_Cash dialog;
	    private View layout;
	    /**
	     * Set by showIOSDialog and cleared only by the button handlers that create() installs, so
	     * a dialog closed any other way stays marked as shown.
	     */
	    private boolean isShowed=false;//判断dialog是否已经在弹出，避免叠加在一起 
	    private boolean singleModeWithListener=false;//判断dialog是否是一个按钮带监听的

	    //基本需要自定义的控件
	    private String title;//通知标题
	    private String message;//信件内容
	    private String positiveButtonText;//确认按钮
	    private String negativeButtonText;//取消按钮
	    private String singleButtonText;//只有一个按钮的状态下文字
	    /**
	     * Defaults to false, so unless setImgIsSuccess(true) is called the error image is shown.
	     */
	    private boolean isSuccess;//确认成功还是失败的图片 -true（√） -false(!)

	    private DialogInterface.OnClickListener singleButtonClickListener;//只有一个按钮的监听
	    private DialogInterface.OnClickListener positiveButtonClickListener;//确认的监听
	    private DialogInterface.OnClickListener negativeButtonClickListener;//取消的监听
	    /*这里进行需要的数据的初始化*/
	    public CashBuilder(Context context){

	    this.context=context;
	    inflater=(LayoutInflater) context
	 					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    dialog=new CControl_AlertDialog_Cash(context, R.style.IOSAlertDialogStyle);

	    // Inflated with no parent, so the view has no layout params until create() attaches it to
	    // the dialog.
	    layout=inflater.inflate(R.layout.ccontrol_alertdialog_ios, null);

	    }

	    /*这里是属性的set方法---------------*/
	    public CashBuilder setTitle(String title){
	    this.title=title;
	    return this;
	    }

	    public CashBuilder setImgIsSuccess(boolean isSuccess){
	    this.isSuccess=isSuccess;
	    return this;
	    }

	    public CashBuilder setMessage(String message){
	    this.message=message;
	    return this;
	    }

	    public CashBuilder setPositiveButton(String positiveButtonText,
	 	DialogInterface.OnClickListener listener){

	    // Shows the two-button row and hides the single button; the last mode setter called
	    // decides visibility, but create() overrides it whenever a single-button text was set.
	    layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.VISIBLE);
	    layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.GONE);
	    this.positiveButtonText=positiveButtonText;
	    this.positiveButtonClickListener=listener;

	    return this;
	    }

	    /**
	     * 设置取消按钮
	     */
	    public CashBuilder setNegativeButton(String negativeButtonText,
	 	DialogInterface.OnClickListener listener){

	    layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.VISIBLE);
	    layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.GONE);
	    this.negativeButtonText=negativeButtonText;
	    this.negativeButtonClickListener=listener;

	    return this;
	    }

	    /**
	     * Leaves singleModeWithListener false, so the single button only dismisses the dialog.
	     */
	    public CashBuilder setSingleMode(String singleButtonText) {
	    layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.GONE);
	    layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.VISIBLE);
	    this.singleButtonText=singleButtonText;
	    return this;
	    }

	    public CashBuilder setSingleModeWhitListener(String singleButtonText,DialogInterface.OnClickListener listener) {
	    layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.GONE);
	    layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.VISIBLE);
	    // Makes the single-button handler call the listener instead of dismissing; the listener is
	    // handed the dialog and BUTTON_NEGATIVE.
	    this.singleModeWithListener=true;

	    this.singleButtonText=singleButtonText;
	    this.singleButtonClickListener=listener;

	    return this;
	    }

	    /**
	     * Must run before showIOSDialog, because the views get their texts, click handlers and
	     * width only here.
	     */
	    public CControl_AlertDialog_Cash create(){

			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
	
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	  
		    if (positiveButtonText != null) {
		    ((Button) (layout.findViewById(R.id.button_iosdialog_positive)))
		    .setText(positiveButtonText);
	    // Without a listener the positive button just dismisses the dialog. A listener receives
	    // the dialog and must dismiss it itself.
	    if(positiveButtonClickListener!=null){
		    layout.findViewById(R.id.button_iosdialog_positive)
		    .setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    positiveButtonClickListener.onClick(dialog, 
		 		DialogInterface.BUTTON_POSITIVE);

		    // Cleared after the listener returns, so a later showIOSDialog call can show the
		    // dialog again.
		    isShowed=false;
		    }
		    });
	    }else{
		    layout.findViewById(R.id.button_iosdialog_positive)
		    .setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    dialog.dismiss();
		    isShowed=false;
		    }
		    });
	    }

	    }

	    // Mirrors the positive button: the text is set, and a listener receives BUTTON_NEGATIVE;
	    // otherwise the button simply dismisses the dialog.
	    if (negativeButtonText != null) {
		    ((Button) (layout.findViewById(R.id.button_iosdialog_negitive)))
		    .setText(negativeButtonText);
	    if(negativeButtonClickListener!=null){
	    layout.findViewById(R.id.button_iosdialog_negitive)
	     	.setOnClickListener(new View.OnClickListener() {
	   		  @Override
	    		public void onClick(View v) {
	    		negativeButtonClickListener.onClick(dialog,
	    		 DialogInterface.BUTTON_NEGATIVE);

	    		isShowed=false;
	    		}
	    		});
	    }else{
	    layout.findViewById(R.id.button_iosdialog_negitive)
	     	.setOnClickListener(new View.OnClickListener() {
	   		  @Override
	    		public void onClick(View v) {
	    		dialog.dismiss();
	    		isShowed=false;
	    		}
	    		});
	    }

	    }

	    // A non-null single text wins over the two-button setup whatever the setter order; e.g.
	    // setSingleMode("OK") then setPositiveButton(...) leaves the row visible after the
	    // setters, but this block hides it again.
	    if(singleButtonText!=null){
	    layout.findViewById(R.id.linearlayout_iosdialog_layoutfortwobtn).setVisibility(View.GONE);
	    layout.findViewById(R.id.button_iosdialog_single).setVisibility(View.VISIBLE);

	    ((Button) (layout.findViewById(R.id.button_iosdialog_single)))
	    .setText(singleButtonText);

	    layout.findViewById(R.id.button_iosdialog_single)
	    	.setOnClickListener(new View.OnClickListener() {
	    	@Override
	    	public void onClick(View v) {
	    	if(singleModeWithListener){
	    		// The listener receives BUTTON_NEGATIVE as its which value, the same value the
	    		// negative button sends.
	    		singleButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	    			}else{
	    	dialog.dismiss();
	    	}

	    	isShowed=false;
	    		}
	    	  });
	    	}

	    // The title view is made visible only when a title is set; otherwise it keeps the
	    // visibility from the layout resource.
	    if (title != null) {
	    layout.findViewById(R.id.textview_iosdialog_title).setVisibility(View.VISIBLE);
	    ((TextView) layout.findViewById(R.id.textview_iosdialog_title))
	      	.setText(title);
	    }

	    //根据成功与否显示对应的图片
	    if (isSuccess) {
	    layout.findViewById(R.id.imgview_iosdialog_img).setVisibility(View.VISIBLE);
	    ((ImageView) layout.findViewById(R.id.imgview_iosdialog_img))
	    .setImageResource(R.drawable.right);
	    }
	    // Exactly one of these two branches runs, so the image view is always made visible with
	    // one of the two drawables.
	    if (!isSuccess) {
	    layout.findViewById(R.id.imgview_iosdialog_img).setVisibility(View.VISIBLE);
	    ((ImageView) layout.findViewById(R.id.imgview_iosdialog_img))
	      	.setImageResource(R.drawable.error);
	    }

	    if (message != null) {
	    ((TextView) layout.findViewById(R.id.textview_iosdialog_message))
	 	.setText(message);
	    }

	    // Replaces the dialog content with the same layout added above; with cancel disabled, the
	    // back key and outside touches do not close it, leaving the buttons as the only way out.
	    dialog.setContentView(layout);
	    dialog.setCancelable(false);
	    // The width is 80% of the display width, truncated to int: a 1080-pixel-wide display gives
	    // 864 pixels, and the height wraps the content.
	    layout.findViewById(R.id.linearlayout_iosdialog_all).setLayoutParams(new FrameLayout.LayoutParams((int)(display.getWidth()*0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
	    return dialog;
    }

    /**
     * 用来检测这个dialog如果已经弹出了就不再show,避免叠加在一起
     */
    public void showIOSDialog() {

    	// A second call before any button is clicked does nothing, which keeps two copies from
    	// stacking.
    	if (!this.isShowed) {
    		this.dialog.show();
    		this.isShowed = true;
    	}
    	}
    }


}
