/*
 * Lists every image in the device's media store in a grid and returns the user's choice to the
 * caller through setResult. The intent's action picks the mode once: a single pick finishes on the
 * first tap, while a multiple pick toggles selection marks kept on the adapter's own items and
 * returns them when OK is pressed. The limit for a multiple pick is read in onCreate, before any
 * tap can be handled.
 */
package com.telsavik.excelphotoscape1;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * The picker behind "ACTION_PICK" and "ACTION_MULTIPLE_PICK": it lists the device's images. A
 * single pick returns the tapped picture's path as "single_path"; a multiple pick lets the user
 * select up to the number that the "PhotoEditor" extra starts with and returns the paths as
 * "all_path".
 */
public class CustomGalleryActivity extends Activity implements OnItemClickListener {

	GridView gridGallery;
	GalleryAdapter adapter;
	ImageLoader imageLoader;
	String action;
	/**
	 * Stays 0 in single pick, where it is never read.
	 */
	int limit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery);

		// Read once; init and onItemClick both branch on it, and a null action compares unequal,
		// so it means single pick.
		action = getIntent().getAction();
		initImageLoader();
		init();
	}

	private void initImageLoader() {
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton; it is configured only when not yet inited, so a
		// configuration set earlier is kept.
		if (!imageLoader.isInited()) {
			// RGB_565 uses two bytes a pixel, half of ARGB_8888, and gives up alpha. The weak
			// memory cache lets the garbage collector reclaim thumbnails.
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
					.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			imageLoader.init(new ImageLoaderConfiguration.Builder(this)
					.defaultDisplayImageOptions(defaultOptions)
					.memoryCache(new WeakMemoryCache()).build());
		}
	}

	private void init() {
		gridGallery = (GridView) findViewById(R.id.gridGallery);
		// The adapter uses the context only to get a layout inflater.
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		boolean multiple = Action.ACTION_MULTIPLE_PICK.equals(action);
		adapter.setMultiplePick(multiple);
		gridGallery.setAdapter(adapter);
		gridGallery.setOnItemClickListener(this);

		View btnGalleryOk = findViewById(R.id.btnGalleryOk);
		// OK is shown only in multiple pick; a single pick returns straight from the tap.
		btnGalleryOk.setVisibility(multiple ? View.VISIBLE : View.GONE);
		if (multiple) {
			// "3", "7" or "5_PHOTO": the leading digits are the most pictures the caller takes.
			limit = Integer.parseInt(getIntent().getStringExtra("PhotoEditor").replaceAll("\\D.*", ""));
		}
		btnGalleryOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> selected = adapter.getSelected();
				// Paths come back in grid order as a String array; with nothing selected the array
				// is empty and RESULT_OK is still sent.
				setResult(RESULT_OK, new Intent().putExtra("all_path",
						selected.toArray(new String[selected.size()])));
				finish();
			}
		});

		// The query runs on the main thread during onCreate. addAll replaces whatever the adapter
		// held.
		adapter.addAll(getGalleryPhotos());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CustomGallery item = adapter.getItem(position);
		if (Action.ACTION_MULTIPLE_PICK.equals(action)) {
			// A selected item can always be cleared, but a new one is added only while fewer than
			// limit are selected: with limit 3 and three marked, tapping a fourth does nothing.
			if (item.isSelected || adapter.getSelected().size() < limit) {
				item.isSelected = !item.isSelected;
				// item is the adapter's own entry, so flipping isSelected and notifying redraws
				// its mark.
				adapter.notifyDataSetChanged();
			}
		} else {
			setResult(RESULT_OK, new Intent().putExtra("single_path", item.sdcardPath));
			finish();
		}
	}

	/** The device's images, oldest first. */
	private ArrayList<CustomGallery> getGalleryPhotos() {
		ArrayList<CustomGallery> galleryList = new ArrayList<CustomGallery>();
		// Rows are sorted by _ID. Column 0 is DATA, the file path, because the projection lists it
		// first.
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID },
				null, null, MediaStore.Images.Media._ID);
		// query can return null, which leaves the grid empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = cursor.getString(0);
				galleryList.add(item);
			}
			cursor.close();
		}
		return galleryList;
	}
}
