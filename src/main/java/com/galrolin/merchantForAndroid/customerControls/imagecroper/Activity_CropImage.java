/*
 * Crop screen: it loads the file named by the "img_path" extra into a CropImageView locked to the
 * ratio from the "xRatio"/"yRatio" extras, and sends a crop to Activity_CropImage_Preview. When
 * the preview for request 2 comes back with any result other than cancelled, the cropped file
 * replaces cardnegipsd.jpg in the SD card cache folder and this screen closes. Leaving through
 * back or retake deletes that cached file instead. Both exits recycle the bitmaps.
 */
package com.galrolin.merchantForAndroid.customerControls.imagecroper;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.Activity_Base;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageUtils;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.carema.Activity_Camera;
import com.galrolin.merchantForAndroid.customerControls.localgallery.Activity_Gallery_Selecter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class Activity_CropImage extends Activity_Base {
    private ActionBar actionBar;

    private int DEFAULT_ASPECT_X_RATIO_VALUES = 9;
    private int DEFAULT_ASPECT_Y_RATIO_VALUES = 7;
    private String img_path;
    /**
     * 0 means the image came from the gallery; any other value means the camera. It picks the
     * retake label and which screen retake opens.
     */
    private int takeOrselect;

    @ViewInject(R.id.linearlayout_cropimage_all)
    private LinearLayout layout_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customercontrol_cropimage_acitvity);

        ViewUtils.inject(this);

        // A missing extra falls back to 9 or 7, and an explicit 0 keeps the field default, so
        // neither side of the ratio is ever 0.
        int xRatio = getIntent().getIntExtra("xRatio", 9);
        if (xRatio != 0)
            DEFAULT_ASPECT_X_RATIO_VALUES = xRatio;
        int yRatio = getIntent().getIntExtra("yRatio", 7);
        if (yRatio != 0)
            DEFAULT_ASPECT_Y_RATIO_VALUES = yRatio;
        // Any exception during setup is only printed, and the activity stays open with whatever
        // was set up by then.
        try {
            setActionBar();
            img_path = getIntent().getStringExtra("img_path");
            takeOrselect = getIntent().getIntExtra("takeOrselect", 0);
            if (takeOrselect == 0)
                textview_retakePhoto.setText(getResources().getString(R.string.reselect));
            // The cast expects the application object to be a GlobalInfo; the camera branch of
            // retake uses it.
            globalInfo = (GlobalInfo) getApplicationContext();
            initCropper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap_img != null)
            bitmap_img.recycle();
        if (bitmap_croped != null)
            bitmap_croped.recycle();
    }

    private void setActionBar() {
        actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setText(R.string.cropimage);

        // The custom bar's back button is hidden; the screen's own back image handles leaving.
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setVisibility(View.GONE);
    }

    @ViewInject(R.id.textview_cropimage_operations_retakephoto)
    private TextView textview_retakePhoto;
    @ViewInject(R.id.cropimageview_cropimage_cropper)
    private CropImageView cropImageView_cropper;
    @ViewInject(R.id.imageview_cropimage_operations_retakephoto)
    private ImageView imageView_retakephoto;
    @ViewInject(R.id.imageview_cropimage_operations_resetcropper)
    private ImageView imageView_resetCropper;
    @ViewInject(R.id.imageview_cropimage_operations_preview)
    private ImageView imageView_preview;
    @ViewInject(R.id.imageview_cropimage_operations_back)
    private ImageView imageView_back;
    private Bitmap bitmap_img;
    private Bitmap bitmap_croped;
    private String img_croped_path;
    private GlobalInfo globalInfo;

    /**
     * Decodes the whole file into bitmap_img with no downsampling and hands it to the cropper. It
     * runs again after a camera result with a new img_path. A null or empty path, or a missing
     * file, shows the load-failed toast and finishes.
     */
    private void initCropper() {
        if (img_path != null && img_path.length() > 0) {
            try {
                FileInputStream fis = new FileInputStream(img_path);
                try {
                    bitmap_img = BitmapFactory.decodeStream(fis);
                } finally {
                    // The close sits in finally, so the stream is closed even if decoding throws.
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(Activity_CropImage.this, getResources().getString(R.string.loadimgfailed), Toast.LENGTH_SHORT).show();
                finish();
                // The return stops the cropper from receiving a bitmap that was never decoded.
                return;
            }
            cropImageView_cropper.setImageBitmap(bitmap_img);
            cropImageView_cropper.setAspectRatio(DEFAULT_ASPECT_X_RATIO_VALUES, DEFAULT_ASPECT_Y_RATIO_VALUES);
            cropImageView_cropper.setFixedAspectRatio(true);
        } else {
            Toast.makeText(Activity_CropImage.this, getResources().getString(R.string.loadimgfailed), Toast.LENGTH_SHORT).show();
            //获取不到图片，直接关闭本界面
            finish();
        }
    }

    /**
     * Shared exit for back and retake: it recycles both bitmaps, deletes any cached crop result,
     * then finishes.
     */
    private void finishAndRecycleBitmap() {
        if (bitmap_img != null)
            bitmap_img.recycle();
        if (bitmap_croped != null)
            bitmap_croped.recycle();
        File tempFile_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH", "cardnegipsd.jpg");
        if (tempFile_negi.exists()) {
            tempFile_negi.delete();//删除临时文件
        }
        finish();
    }

    @OnClick(R.id.imageview_cropimage_operations_back)
    private void onImageView_cancelClicked(View v) {
        if (!CommonMethod.isFastDoubleClick())
            finishAndRecycleBitmap();
    }

    @OnClick(R.id.imageview_cropimage_operations_retakephoto)
    private void onImageView_retakePhotoClicked(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            // Both branches start a new screen, and this one then closes through
            // finishAndRecycleBitmap.
            if (takeOrselect == 0) {
                //从相册选取
                Intent intent = new Intent();
                intent.setClass(Activity_CropImage.this, Activity_Gallery_Selecter.class);
                startActivity(intent);
            } else {
                //拍照
                globalInfo.setIsTakePhoto(true);
                Intent intent = new Intent();
                intent.setClass(Activity_CropImage.this, Activity_Camera.class);
                startActivityForResult(intent, 1);
            }
            finishAndRecycleBitmap();
        }
    }

    @OnClick(R.id.imageview_cropimage_operations_resetcropper)
    private void onImageView_resetCropperClicked(View v) {
        if (!CommonMethod.isFastDoubleClick())
            cropImageView_cropper.setFixedAspectRatio(true);
    }

    @OnClick(R.id.imageview_cropimage_operations_preview)
    private void onImageView_previewClicked(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            // Each preview writes a new file named with "psdcroppreview" through ImageUtils; its
            // path is kept so the request-2 result can move it later.
            bitmap_croped = cropImageView_cropper.getCroppedImage();
            img_croped_path = ImageUtils.getInstance().saveNewImage_returnPath(bitmap_croped, "psdcroppreview");
            Intent intent = new Intent();
            intent.setClass(Activity_CropImage.this, Activity_CropImage_Preview.class);
            intent.putExtra("path", img_croped_path);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CANCELED, which the preview's back button produces, leaves the crop screen as
        // it was.
        if (resultCode == RESULT_CANCELED) {
            return;
        } else if (requestCode == 1) {//照相返回
            try {
                img_path = data.getStringExtra("path");
                initCropper();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //预览界面返回
        else if (requestCode == 2) {
            // The preview answers with result code 2, not RESULT_OK, and any code other than
            // cancelled gets here. The old cached file is deleted first so the rename can put the
            // crop in its place. Then this screen closes.
            try {
                File file_negi = new File(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH", "cardnegipsd.jpg");
                if (file_negi.exists()) {
                    file_negi.delete();//删除图片
                }
                File tempFile_croped = new File(img_croped_path);
                SDCardUtils.renameTo(img_croped_path, SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH/cardnegipsd.jpg");
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for every result that is not cancelled; a cancelled result returns before this
        // call.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
