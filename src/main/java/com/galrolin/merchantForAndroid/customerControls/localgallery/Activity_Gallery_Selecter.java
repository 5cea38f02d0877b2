/*
 * Lists the device's stored pictures in a grid and passes the tapped one on. onCreate wires the
 * views and starts LoadImagesTask. The task runs the media query off the main thread, and only
 * onPostExecute, back on the main thread, replaces imagePaths, notifies the adapter and sets the
 * empty label. Each cell loads its thumbnail through the shared ImageLoader, and a tap reads the
 * path from the same list by grid position.
 */
package com.galrolin.merchantForAndroid.customerControls.localgallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.imagecroper.Activity_CropImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one picture from the device's image library (newest first). The chosen file goes to
 * Activity_CropImage as "img_path" with takeOrselect 0 and the "xRatio"/"yRatio" extras this
 * screen was started with; the crop screen saves the result where the calling screen reads it
 * (GalroLinMerchant/CACH/cardnegipsd.jpg). Then this screen closes.
 */
public class Activity_Gallery_Selecter extends Activity {

	/**
	 * Read by both the adapter and the click listener, and grid positions index straight into it,
	 * so it should change only together with notifyDataSetChanged.
	 */
	private final List<String> imagePaths = new ArrayList<String>();
	private GridView gridView;
	private TextView textView_empty;
	private ImageLoader imageLoader;
	private ImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_grid);
		imageLoader = ImageLoaderUtil.instanceImageLoader(this);
		gridView = (GridView) findViewById(R.id.gridview_gallery_images);
		textView_empty = (TextView) findViewById(R.id.textview_gallery_empty);
		findViewById(R.id.textview_gallery_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new ImageAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position comes from the adapter, whose count is imagePaths.size(), so it is
				// in range for the list as last published.
				onImageChosen(imagePaths.get(position));
			}
		});
		new LoadImagesTask().execute();
	}

	private void onImageChosen(String path) {
		Intent intent = new Intent();
		intent.setClass(this, Activity_CropImage.class);
		intent.putExtra("img_path", path);
		intent.putExtra("takeOrselect", 0);
		// Both ratios pass through unchanged; when this screen was started without them, the crop
		// screen gets 0 for each.
		intent.putExtra("xRatio", getIntent().getIntExtra("xRatio", 0));
		intent.putExtra("yRatio", getIntent().getIntExtra("yRatio", 0));
		startActivity(intent);
		// Finishing right after starting the crop screen takes this picker off the back stack, so
		// leaving the crop screen does not return here.
		finish();
	}

	/** Paths of the images in the media library that still exist on disk, newest first. */
	private List<String> queryImages() {
		List<String> paths = new ArrayList<String>();
		Cursor cursor = null;
		try {
			// Only the DATA column, the file path, is asked for.
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			if (cursor != null)
				while (cursor.moveToNext()) {
					String path = cursor.getString(0);
					// Media rows can outlive their files, so rows with no path or whose file is
					// gone at query time are skipped.
					if (path != null && new File(path).isFile())
						paths.add(path);
				}
		} catch (SecurityException e) {
			// When storage access is refused, the paths gathered so far are still returned; that
			// can be none, which shows the empty label.
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return paths;
	}

	private class LoadImagesTask extends AsyncTask<Void, Void, List<String>> {
		@Override
		protected List<String> doInBackground(Void... params) {
			return queryImages();
		}

		@Override
		protected void onPostExecute(List<String> paths) {
			// The query can finish after the screen was closed; the result is then dropped rather
			// than applied to a finishing activity.
			if (isFinishing())
				return;
			imagePaths.clear();
			imagePaths.addAll(paths);
			adapter.notifyDataSetChanged();
			textView_empty.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	private class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return imagePaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(Activity_Gallery_Selecter.this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Cells are square: the height follows the grid's column width, or a third of the
				// screen width while the grid has not measured its columns yet.
				int size = gridView.getColumnWidth() > 0 ? gridView.getColumnWidth()
						: getResources().getDisplayMetrics().widthPixels / 3;
				imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			}
			imageLoader.displayImage("file://" + imagePaths.get(position), imageView,
					ImageLoaderUtil.createDisplayCommodityImgOperatons());
			return imageView;
		}
	}
}
