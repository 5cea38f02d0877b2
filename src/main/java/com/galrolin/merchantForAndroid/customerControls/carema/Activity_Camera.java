/*
 * A camera screen that shows a live preview behind a crop frame sized from the screen width, takes
 * a photo on the shutter button, and then hands the picture on. The camera opens either right away
 * in onResume or later in surfaceCreated, depending on whether the preview surface already exists;
 * isHasSurface tracks this across the surface callbacks. The crop frame's position is mapped from
 * view pixels to camera-resolution pixels once the preview starts. When "use it" is pressed, chat
 * mode returns the image path as the activity result, compressing files of 1024 KB or more first.
 * Other callers are sent to the crop activity with the path and the requested aspect ratios.
 */
package com.galrolin.merchantForAndroid.customerControls.carema;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.imagecroper.Activity_CropImage;

import java.io.File;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Camera screen that takes a photo inside a crop frame and then passes it on
 * for cropping, or returns it (compressed if needed) when used from chat.
 */
public class Activity_Camera extends Activity implements SurfaceHolder.Callback {

    @ViewInject(R.id.relativelayout_camera_container)
    private RelativeLayout scanContainer;
    @ViewInject(R.id.surfaceview_camera_preview)
    private SurfaceView scanPreview;
    @ViewInject(R.id.takecardphoto_crop_view)
    private RelativeLayout scanCropView;
    @ViewInject(R.id.imageview_camera_shutter)
    private ImageView imageView_shutter;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    @ViewInject(R.id.linearlayout_camera_operations_useit)
    private LinearLayout layout_useit;
    private boolean isHasSurface = false;

    private Rect mCropRect = null;

    private File tempFile_negi = new File(SDCardUtils
            .getSDCartPath() + "/GalroLinMerchant/CACH", "cardnegipsd.jpg");
    private String img_path;
    private Context context;// 上下文
    private boolean isChat;
    private int xRatio = 0;
    private int yRatio = 0;

    /**
     * setActionBar runs before setContentView because requestWindowFeature must be called before
     * any content is set. The intent extras choose the crop ratios and chat mode, and both default
     * to 0 or false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar();
        setContentView(R.layout.customercontrol_camera_activity);
        ViewUtils.inject(this);
        context = this;
        xRatio = this.getIntent().getIntExtra("xRatio", 0);
        yRatio = this.getIntent().getIntExtra("yRatio", 0);
        isChat = this.getIntent().getBooleanExtra("isChat", false);
        try {
            initCenter();
            initScanCropViewLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCenter() {
        // In chat mode the frame background uses the crystal colour and the action label reads
        // send.
        if (isChat) {
            scanCropView.setBackgroundColor(CommonMethod.getColor(context,
                    R.color.crystal));
            tv_send.setText(R.string.send);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager is built on each resume. If the surface survived, the camera starts
        // at once. Otherwise it waits for surfaceCreated.
        cameraManager = new CameraManager(this);
        if (isHasSurface) {
            initCamera(scanPreview.getHolder());
        } else {
            scanPreview.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        cameraManager.closeDriver();
        // Removing the callback while no surface exists keeps a late surfaceCreated from opening
        // the camera after pause.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void setActionBar() {
        // 保持屏幕常亮并去掉标题栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Sets the frame size from the screen width minus 40dp. For example, a 1080px screen where
     * 40dp is 120px gives a width of 960 and a height of 960 * 0.7777… = 746.
     */
    private void initScanCropViewLayout() {
        // set scanCropView dimension
        Point point = ViewUtil.getScreenMetrics(this);
        int width = point.x;
        width -= ViewUtil.dp2px(this, 40);
        int height = (int) (width * 0.7777777777777778);

        ViewGroup.LayoutParams layoutParams = scanCropView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        scanCropView.setLayoutParams(layoutParams);
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            System.out
                    .println("*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag makes sure one surface opens the camera only once. surfaceDestroyed clears it
        // so the next resume waits again.
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isHasSurface = false;
    }

    private CameraManager cameraManager;

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Skips opening if this manager already has the camera open.
        if (cameraManager.isOpen()) {
            return;
        }
        // An IOException or RuntimeException from opening or previewing shows the camera-error
        // dialog.
        try {
            cameraManager.openDriver(surfaceHolder);
            cameraManager.startPreview();
            initCrop();
        } catch (IOException ioe) {
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            displayFrameworkBugMessageAndExit();
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        showAlertDialog_SingleModel(getResources().getString(
                R.string.cameraerror));
    }

    /**
     * Maps the frame's window rectangle into camera pixels. The resolution's y is used as the
     * width and x as the height. The frame top is measured without the status bar.
     */
    private void initCrop() {
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

		/* 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        int cropTop = location[1] - ViewUtil.getStatusBarHeight(this);

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        /*
         * 获取布局容器的宽高
         */
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        /* 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;
        /* 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;

        /* 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;
        /* 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;

        /* 生成最终的截取的矩形 */
        mCropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Returns the frame's left, top, width and height as fractions of the container. For example,
     * a left of 60 in a 1080-wide container gives about 0.056.
     */
    public float[] getCrop_rate() {
        float[] crop_rate = new float[4];
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();
        float cropView_top = scanCropView.getTop();
        float cropView_left = scanCropView.getLeft();
        float cropView_width = scanCropView.getWidth();
        float cropView_height = scanCropView.getHeight();
        crop_rate[0] = cropView_left / containerWidth;
        crop_rate[1] = cropView_top / containerHeight;
        crop_rate[2] = cropView_width / containerWidth;
        crop_rate[3] = cropView_height / containerHeight;
        return crop_rate;
    }

    /**
     * Stores the path of the picture just taken and shows the use-it control that consumes it.
     */
    public void setImg_pathAndShowUseit(String img_path) {
        this.img_path = img_path;
        layout_useit.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imageview_camera_shutter)
    private void onButton_shutterClicked(View view) {
        // Clicks that CommonMethod reports as fast double clicks are ignored. The shutter is
        // hidden so it cannot be pressed again while the picture is taken.
        if (!CommonMethod.isFastDoubleClick()) {
            imageView_shutter.setVisibility(View.INVISIBLE);
            cameraManager.doTakePicture();
        }

    }

    @OnClick(R.id.linearlayout_camera_operations_useit)
    private void onImageView_UseitClicked(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            if (isChat) {
                File file = new File(img_path);
                yasuo(file);
            } else {
                cameraManager.closeDriver();
                File savefile = new File(img_path);
                Intent intent = new Intent();
                intent.setClass(Activity_Camera.this, Activity_CropImage.class);
                intent.putExtra("img_path", img_path);
                intent.putExtra("takeOrselect", 1);
                intent.putExtra("xRatio", xRatio);
                intent.putExtra("yRatio", yRatio);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * The size is counted in KB and rounded up by one. For example, 500,000 bytes gives 489, so
     * the path is returned as is. 2,500,000 bytes gives 2442, so the file is compressed. Each
     * compressed file is checked again, and compression repeats until a file is below 1024 KB.
     */
    private void yasuo(File file) {
        final int KBtestLength = (int) (file.length() / 1024) + 1;
        if (KBtestLength < 1024) {
            jumpAct(file.getPath());
        } else {
            Luban.get(this).load(file) //传人要压缩的图片
                    .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onSuccess(File file) {
                            yasuo(file);
                        }
                    }).launch();    //启动压缩
        }
    }

    private void jumpAct(String path) {
        Intent intent = new Intent();
        intent.putExtra("img_path", path);
        // The result is set and then the screen finishes.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.imageview_camera_cancel)
    private void onButton_cancelClicked(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            // Stops the preview and releases the camera before the temporary card image is deleted
            // and the screen closes.
            cameraManager.stopPreview();
            cameraManager.closeDriver();
            if (tempFile_negi.exists())
                tempFile_negi.delete();
            finish();
        }
    }
}
