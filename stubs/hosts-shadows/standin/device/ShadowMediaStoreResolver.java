// Stand-in for the device's media store (the "media" content provider), written for this project
// from its caller customerControls/localgallery/Activity_Gallery_Selecter. The app's host is
// Robolectric, which has no media provider: this Robolectric shadow of ContentResolver (registered
// in src/test/resources/robolectric.properties) answers queries on MediaStore images with the
// picture files (jpg, jpeg, png, gif, bmp, webp) of one folder, the setting -Dstandin.gallery=DIR
// (unset: the device's Pictures folder). Columns _id, _data, _display_name, mime_type, date_added
// (the file's time, in seconds); the rows come in date_added order, newest first when the sort
// order says DESC. Other queries go to Robolectric's content resolver as before.
package standin.device;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Implements(ContentResolver.class)
public class ShadowMediaStoreResolver extends ShadowContentResolver {
	private static final List<String> TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

	@Override
	@Implementation
	protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (!MediaStore.AUTHORITY.equals(uri.getAuthority())) {
			return super.query(uri, projection, selection, selectionArgs, sortOrder);
		}
		String[] columns = projection != null ? projection : new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE,
				MediaStore.Images.Media.DATE_ADDED };
		MatrixCursor cursor = new MatrixCursor(columns);
		if (!uri.getPath().contains("/images/")) {
			return cursor;
		}
		String folder = System.getProperty("standin.gallery");
		File dir = folder != null ? new File(folder) : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		List<File> pictures = new ArrayList<>();
		File[] files = dir.listFiles();
		for (File f : files == null ? new File[0] : files) {
			String name = f.getName().toLowerCase(Locale.ROOT);
			if (f.isFile() && TYPES.contains(name.substring(name.lastIndexOf('.') + 1))) {
				pictures.add(f);
			}
		}
		Comparator<File> byDate = Comparator.comparingLong(File::lastModified);
		pictures.sort(sortOrder != null && sortOrder.toUpperCase(Locale.ROOT).endsWith("DESC") ? byDate.reversed() : byDate);
		for (File f : pictures) {
			String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
			Map<String, Object> row = new HashMap<>();
			row.put(MediaStore.Images.Media._ID, (long) cursor.getCount() + 1);
			row.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
			row.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
			row.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (ext.equals("jpg") ? "jpeg" : ext));
			row.put(MediaStore.Images.Media.DATE_ADDED, f.lastModified() / 1000);
			Object[] values = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				if (!row.containsKey(columns[i])) {
					throw new IllegalArgumentException("no such column: " + columns[i]);
				}
				values[i] = row.get(columns[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}
}
