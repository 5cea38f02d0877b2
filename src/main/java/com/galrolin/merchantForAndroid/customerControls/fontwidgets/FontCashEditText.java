/*
 * Numeric money input on FontChangeEditText that cleans each edit in a TextWatcher. The watcher
 * drops a leading dot, replaces values above a maximum with the maximum, and cuts back more than
 * two decimals. The maximum comes from the first FontCashEditText style attribute and defaults to
 * 9999999. setCashInputType switches between decimal and whole-number keyboards and also chooses
 * how the capped value is written. An optional TextChangeListener is told of each change after
 * this cleanup.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;

/**
 * 描述 设置字体样式的CashEditText
 */
public class FontCashEditText extends FontChangeEditText {

    public FontCashEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.FontCashEditText);
        // Field initializers run before the constructor body, so this value replaces the -1
        // declared below; a value of -1 or less from XML turns the cap off.
        maxvaulue = ta.getFloat(0,9999999f);
        ta.recycle();
        addTextChangedListener(new Watcher());
    }
    /**
     * Also picks the format of the capped text in afterTextChanged.
     */
    private boolean isInteger;//是否是整数输入模式
    public void setCashInputType(boolean isInteger) {
        this.isInteger=isInteger;
        if(isInteger)
            setInputType(InputType.TYPE_CLASS_NUMBER);
        else setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    class Watcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(textChangeListener!=null){
                textChangeListener.onTextChanged(s,start,before,count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example ".5" becomes "5".
            if (s.toString().startsWith(".")) {
                s.delete(0, 1);
            }
            double info = 0.0;
            if (s.length() > 0) {
                try {
                    // Unparseable text is left as it is and counts as 0, so it never triggers the
                    // cap.
                    info = Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (maxvaulue > -1 && info > maxvaulue) {
                CharSequence cs;
                if(isInteger){
                    // Integer mode writes the cap as a long, with no decimal part.
                    cs=""+CommonMethod.parsDoubleToLong(CommonMethod.getValues(maxvaulue, 1.0));
                    s.replace(0, s.length(), cs);
                }else {
                    cs=""+CommonMethod.getValues(maxvaulue, 1.0);
                    s.replace(0, s.length(), cs);
                }
            }

            if (s.toString().contains(".")) {
                int PointIndex = s.toString().indexOf(".");

                // Trims one trailing character when more than two follow the dot: "12.345" has the
                // dot at index 2 and length 6, and 6-2=4 > 3 gives "12.34". Editing s inside
                // afterTextChanged runs this watcher again, so a longer pasted tail is trimmed one
                // character per pass.
                if (s.toString().length() - PointIndex > 3) {
                    s.delete(s.length() - 1, s.length());
                }
            }
            if(textChangeListener!=null){
                // The listener sees the text after cleanup.
                textChangeListener.afterTextChanged(s);
            }
        }
    }




    /**
     * 最大值（默认无限制）
     */
    private double maxvaulue = -1;

    private TextChangeListener textChangeListener;

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface TextChangeListener{
        public  void onTextChanged(CharSequence s, int start, int before, int count);
        public void afterTextChanged(Editable s);
    }

}
