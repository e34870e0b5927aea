// Stand-in for the device's media store, for Robolectric runs only (there is no device here): a
// ContentProvider for authority "media" whose rows are the image files of external storage's
// Pictures folder. It answers queries for all images or for one by id, and what
// MediaStore.Images.Media.insertImage asks (insert, write through openFile, update, delete).
// Tests and the start register it with Robolectric.setupContentProvider.
package mediastore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

public class MediaStoreProvider extends ContentProvider {

	/** The image files seen so far; a file's id is its index + 1. */
	private final ArrayList<File> files = new ArrayList<File>();

	@Override
	public boolean onCreate() {
		return true;
	}

	private static File folder() {
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		folder.mkdirs();
		return folder;
	}

	/** Adds the Pictures folder's image files not seen before, in name order. */
	private void scan() {
		File[] found = folder().listFiles();
		Arrays.sort(found);
		for (File file : found) {
			String name = file.getName().toLowerCase();
			if ((name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))
					&& !files.contains(file)) {
				files.add(file);
			}
		}
	}

	/** The file that a .../images/media/<id> uri names, or null. */
	private File file(Uri uri) {
		long id = ContentUris.parseId(uri);
		return id >= 1 && id <= files.size() ? files.get((int) id - 1) : null;
	}

	/**
	 * Selection, its arguments and sortOrder are ignored, unlike the real media store. Rows come
	 * in scan order.
	 */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		scan();
		String[] columns = projection != null ? projection
				: new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
		MatrixCursor cursor = new MatrixCursor(columns);
		boolean byId = uri.getLastPathSegment().matches("\\d+");
		File only = byId ? file(uri) : null;
		for (int i = 0; i < files.size(); i++) {
			File file = files.get(i);
			if (!file.exists() || (byId && only != file)) {
				continue;
			}
			Object[] row = new Object[columns.length];
			for (int c = 0; c < columns.length; c++) {
				if (columns[c].equals(MediaStore.Images.Media._ID)) {
					row[c] = i + 1;
				} else if (columns[c].equals(MediaStore.Images.Media.DATA)) {
					row[c] = file.getAbsolutePath();
				} else if (columns[c].equals(MediaStore.Images.Media.DISPLAY_NAME)) {
					row[c] = file.getName();
				}
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		scan();
		File file = new File(folder(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)
				+ "_" + (files.size() + 1) + ".jpg");
		try {
			file.createNewFile();
		} catch (IOException e) {
			return null;
		}
		files.add(file);
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
	}

	@Override
	public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = file(uri);
		if (file == null) {
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Changes nothing, unlike the real store. It only reports whether the id is known.
		return file(uri) != null ? 1 : 0;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		File file = file(uri);
		return file != null && file.delete() ? 1 : 0;
	}

	@Override
	public String getType(Uri uri) {
		// Fixed, even for PNG files, unlike the real store.
		return "image/jpeg";
	}
}
