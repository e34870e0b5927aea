/*
 * Shows the picture being edited and sends it to tool screens, sharing it through the static
 * fields Global.photo_editor_bitmap and Global.undo_bitmap rather than through intents. The
 * picture arrives from the launching intent, or from a pick screen whose result comes back in
 * onActivityResult with request codes 100 or 200. Before most tools open, onClick copies the
 * current bitmap and records the same object as the undo point. The undo button later puts that
 * object back. The effects tool instead gets a JPEG path in the cache folder and reports back
 * through request code 300.
 */
package com.telsavik.excelphotoscape;

import GlobalBitmap.Global;

import Utils.Conts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.telsavik.excelphotoscape1.Adjust;
import com.telsavik.excelphotoscape1.CustomGallery;
import com.telsavik.excelphotoscape1.Enhance;
import com.telsavik.excelphotoscape1.GalleryAdapter;
import com.telsavik.excelphotoscape1.Text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoEditor extends Activity implements View.OnClickListener {

	/**
	 * Toolbar buttons; init registers this activity as the click listener of each one, so every
	 * tap goes through the switch in onClick.
	 */
	ImageView iv_back, iv_undo, iv_save_img, iv_share_img, iv_effects,
			iv_enhance, iv_adjust, iv_mix, iv_frame, iv_crop, iv_orientation,
			iv_text, iv_sticker;
	/**
	 * Displays the current picture; when Global.photo_editor_bitmap is null, its drawing cache is
	 * the fallback source of pixels for the tools.
	 */
	ImageView collageView;
	GalleryAdapter adapter;
	/**
	 * Set in init to the application context; the effects case passes it to tempFileImage.
	 */
	static Context context;
	// ImageLoader class instance
	ImageLoader imageLoader;
	/**
	 * Built from the paths of a multiple pick; only its first entry is shown in collageView.
	 */
	ArrayList<CustomGallery> dataT;

	// This method will save Bitmap to temp folder in jpg format.
	public static String tempFileImage(Context context, Bitmap bitmap,
			String name) {

		// The file name is fixed by the caller, so calls with the same name overwrite one file;
		// the effects case always passes "name" and reuses name.jpg.
		File outputDir = context.getCacheDir();
		File imageFile = new File(outputDir, name + ".jpg");

		try {
			OutputStream os = new FileOutputStream(imageFile);
			// JPEG at quality 100 still stores no alpha channel, so transparent areas do not
			// survive this file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			os.flush();
			os.close();
		} catch (Exception e) {
			Log.e(context.getClass().getSimpleName(), "Error writing file", e);
		}

		// The path is returned even when writing failed, because the catch above only logs.
		return imageFile.getAbsolutePath();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photo_editor_activity);

		// Tapping this image opens a fixed web address in whatever app handles ACTION_VIEW.
		ImageView qtraceView = (ImageView) findViewById(R.id.iv_qtrace);

		qtraceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, (Uri
						.parse("https://www.youtube.com/watch?v=JHGUm05cqiY"))));
			}
		});

		// initImageLoader must run before init, because init hands the configured imageLoader to
		// the GalleryAdapter.
		initImageLoader();
		init();
	}

	private void initImageLoader() {
		// Images are cached on disc, stretched to the target view size and decoded as RGB_565,
		// which uses 2 bytes per pixel instead of 4.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache());
		ImageLoaderConfiguration config = builder.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void init() {
		// Ads are set up first, since the tool cases in onClick query Global.interstitial.
		Global.initAdMob(getApplicationContext());

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_undo = (ImageView) findViewById(R.id.iv_undo);
		iv_save_img = (ImageView) findViewById(R.id.iv_save_img);
		iv_share_img = (ImageView) findViewById(R.id.iv_share_img);
		iv_effects = (ImageView) findViewById(R.id.iv_effects);
		iv_enhance = (ImageView) findViewById(R.id.iv_enhance);
		iv_adjust = (ImageView) findViewById(R.id.iv_adjust);
		iv_mix = (ImageView) findViewById(R.id.iv_mix);
		iv_frame = (ImageView) findViewById(R.id.iv_frame);
		iv_crop = (ImageView) findViewById(R.id.iv_crop);
		iv_orientation = (ImageView) findViewById(R.id.iv_orientation);
		iv_text = (ImageView) findViewById(R.id.iv_text);
		iv_sticker = (ImageView) findViewById(R.id.iv_sticker);
		collageView = (ImageView) findViewById(R.id.cv_collageView);
		context = getApplicationContext();

		// Requires imageLoader, so initImageLoader has to have run already.
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		// Extras present means the picture comes with the intent; no extras means a pick screen is
		// started instead.
		if (getIntent().getExtras() != null) {
			try {
				// "1" means the caller already placed the bitmap in Global. If "PhotoFrom" is
				// absent, getStringExtra returns null and equals throws, so the catch below takes
				// the byte-array path.
				if (getIntent().getStringExtra("PhotoFrom").equals("1")) {
					collageView.setImageBitmap(Global.photo_editor_bitmap);
				} else {
					byte[] byteArray = getIntent().getByteArrayExtra(
							"bitmap_image");
					Global.photo_editor_bitmap = BitmapFactory.decodeByteArray(
							byteArray, 0, byteArray.length);
					// Re-encoding as PNG and decoding again yields a new bitmap with the same
					// pixels, because PNG is lossless; both bitmaps exist in memory for a moment.
					ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
					Global.photo_editor_bitmap.compress(Bitmap.CompressFormat.PNG, 100,
							pngStream);
					Global.photo_editor_bitmap = BitmapFactory
							.decodeStream(new ByteArrayInputStream(pngStream
									.toByteArray()));
					collageView.setImageBitmap(Global.photo_editor_bitmap);
					// A newly received picture clears the undo point, so undo cannot bring back an
					// earlier image.
					Global.undo_bitmap = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Repeats the decode-and-display steps of the branch above, without touching
				// undo_bitmap.
				byte[] byteArray = getIntent().getByteArrayExtra("bitmap_image");
				Global.photo_editor_bitmap = BitmapFactory.decodeByteArray(
						byteArray, 0, byteArray.length);
				ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
				Global.photo_editor_bitmap.compress(Bitmap.CompressFormat.PNG, 100,
						pngStream);
				Global.photo_editor_bitmap = BitmapFactory
						.decodeStream(new ByteArrayInputStream(pngStream
								.toByteArray()));
				collageView.setImageBitmap(Global.photo_editor_bitmap);

			}
		} else {

			// 100: single image pick request
			Intent i = new Intent("ACTION_PICK");
			// The chosen file path returns as the "single_path" extra, handled in
			// onActivityResult.
			startActivityForResult(i, 100);

		}

		iv_back.setOnClickListener(this);
		iv_undo.setOnClickListener(this);
		iv_save_img.setOnClickListener(this);
		iv_share_img.setOnClickListener(this);
		iv_effects.setOnClickListener(this);
		iv_enhance.setOnClickListener(this);
		iv_adjust.setOnClickListener(this);
		iv_mix.setOnClickListener(this);
		iv_frame.setOnClickListener(this);
		iv_crop.setOnClickListener(this);
		iv_orientation.setOnClickListener(this);
		iv_text.setOnClickListener(this);
		iv_sticker.setOnClickListener(this);

	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		// Every tool case except effects follows the same steps: show an interstitial only if one
		// is loaded, without waiting for it, then fall back to the drawing cache, copy, set undo,
		// and start the tool screen. With no bitmap at all, a "No Image" toast is shown instead.
		case R.id.iv_adjust:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			// The drawing cache holds what collageView currently draws, at view size, not the
			// source file's size.
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();

			}

			if (Global.photo_editor_bitmap != null) {
				// The copy detaches the pixels from the view's cache and is immutable; RGB_565
				// drops alpha and halves memory, e.g. 1000x1000 pixels take 2,000,000 bytes
				// instead of 4,000,000.
				Global.photo_editor_bitmap = Global.photo_editor_bitmap.copy(
						Bitmap.Config.RGB_565, false);
				// undo_bitmap references the same object handed to the tool, so undo restores it
				// only if the tool assigns a different bitmap to the global.
				Global.undo_bitmap = Global.photo_editor_bitmap;
				i = new Intent(PhotoEditor.this, Adjust.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();

			break;
		case R.id.iv_back:
			// Leaves the editor for HomeActivity; the Global bitmaps keep their values.
			i = new Intent(PhotoEditor.this, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;

		case R.id.iv_undo:
			// Only one undo level exists: pressing again restores the same object, and after a new
			// image arrives undo_bitmap is null, so the tap does nothing.
			if (Global.undo_bitmap != null) {
				Global.photo_editor_bitmap = Global.undo_bitmap;
				collageView.setImageBitmap(Global.photo_editor_bitmap);
			}
			break;

		case R.id.iv_crop:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			// Same steps as the adjust case, ending in Crop.
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();

			}
			if (Global.photo_editor_bitmap != null) {
				Global.photo_editor_bitmap = Global.photo_editor_bitmap.copy(
						Bitmap.Config.RGB_565, false);
				Global.undo_bitmap = Global.photo_editor_bitmap;
				i = new Intent(PhotoEditor.this, Crop.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();

			break;

		// Unlike the other tools, effects gets no RGB_565 copy. The bitmap travels as a cache-file
		// path, and the result comes back through request code 300.
		case R.id.iv_effects:
			try {
				if (Global.interstitial.isLoaded()) {
					Global.interstitial.show();
				}

				if (Global.photo_editor_bitmap == null) {
					collageView.setDrawingCacheEnabled(true);
					collageView.buildDrawingCache();
					Global.photo_editor_bitmap = collageView.getDrawingCache();

				}

				if (Global.photo_editor_bitmap != null) {
					// Writes to cache/name.jpg and overwrites the previous effects input each
					// time.
					String filePath = tempFileImage(context,
							Global.photo_editor_bitmap, "name");
					// 300: effects request
					Intent effect = new Intent("ACTION_SEND");
					effect.putExtra("bitmap_image", filePath);
					// No copy is taken here, so the undo point is the very object that was written
					// to the file.
					Global.undo_bitmap = Global.photo_editor_bitmap;
					startActivityForResult(effect, 300);
				} else {
					Toast.makeText(getApplicationContext(), "No Image",
							Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				// Any exception is only printed; the screen stays as it was, with no toast.
				e.printStackTrace();
			}

			break;
		case R.id.iv_enhance:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			// Same steps as the adjust case, ending in Enhance.
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();

			}
			if (Global.photo_editor_bitmap != null) {
				Global.photo_editor_bitmap = Global.photo_editor_bitmap.copy(
						Bitmap.Config.RGB_565, false);
				Global.undo_bitmap = Global.photo_editor_bitmap;
				i = new Intent(PhotoEditor.this, Enhance.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();

			break;
		case R.id.iv_frame:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			// Same steps as the adjust case, ending in Frame.
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();

			}
			if (Global.photo_editor_bitmap != null) {
				Global.photo_editor_bitmap = Global.photo_editor_bitmap.copy(
						Bitmap.Config.RGB_565, false);
				Global.undo_bitmap = Global.photo_editor_bitmap;
				i = new Intent(PhotoEditor.this, Frame.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();

			break;
		case R.id.iv_mix:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			// Same steps as the adjust case, ending in Mix.
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();

			}
			if (Global.photo_editor_bitmap != null) {
				Global.photo_editor_bitmap = Global.photo_editor_bitmap.copy(
						Bitmap.Config.RGB_565, false);
				Global.undo_bitmap = Global.photo_editor_bitmap;
				i = new Intent(PhotoEditor.this, Mix.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();

			break;
		case R.id.iv_orientation:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			// Same steps as the adjust case, ending in Orientation.
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();

			}
			if (Global.photo_editor_bitmap != null) {
				Global.photo_editor_bitmap = Global.photo_editor_bitmap.copy(
						Bitmap.Config.RGB_565, false);
				Global.undo_bitmap = Global.photo_editor_bitmap;
				i = new Intent(PhotoEditor.this, Orientation.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();

			break;
		case R.id.iv_save_img:
			// Saving always rebuilds from the drawing cache, even when a global bitmap exists, so
			// it stores what the view shows at view size.
			collageView.setDrawingCacheEnabled(true);
			collageView.buildDrawingCache();
			Global.photo_editor_bitmap = collageView.getDrawingCache();
			// The cache belongs to the view, which rebuilds or recycles it, so a copy is held.
			if (Global.photo_editor_bitmap != null)
				Global.photo_editor_bitmap = Global.photo_editor_bitmap.copy(Bitmap.Config.ARGB_8888, false);
			// Afterwards the global bitmap is the view-sized ARGB_8888 copy, which later tools and
			// Share will use.
			Conts.saveImageToGallery(PhotoEditor.this,
					Global.photo_editor_bitmap);
			break;

		case R.id.iv_share_img:
			// Share uses the global bitmap, not the view, so a picture shown only through the
			// drawing cache gives "No Image" here.
			if (Global.photo_editor_bitmap != null) {

				File filepath = Environment.getExternalStorageDirectory();
				File dir = new File(filepath.getAbsolutePath()
						+ "/ExcelPhotoScape/");
				// mkdirs has no effect when the folder already exists; its result is not checked.
				dir.mkdirs();
				// A millisecond timestamp as the name gives each share its own PNG file in that
				// folder.
				File file = new File(dir, System.currentTimeMillis() + ".png");
				FileOutputStream output;
				try {
					output = new FileOutputStream(file);
					Global.photo_editor_bitmap.compress(
							Bitmap.CompressFormat.PNG, 100, output);
					output.flush();
					output.close();
					Uri uri = Uri.fromFile(file);
					Conts.Share(Conts.getShareApplication(), uri,
							"https://play.google.com/store/apps/details?id=com.telsavik.excelphotoscape&hl=en",
							getApplicationContext());
				} catch (FileNotFoundException e) {
					// Write errors are only printed; the user gets no toast.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();

			break;

		case R.id.iv_sticker:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			// Same steps as the adjust case, ending in Sticker.
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();

			}
			if (Global.photo_editor_bitmap != null) {
				Global.photo_editor_bitmap = Global.photo_editor_bitmap.copy(
						Bitmap.Config.RGB_565, false);
				Global.undo_bitmap = Global.photo_editor_bitmap;
				i = new Intent(PhotoEditor.this, Sticker.class);

				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();

			break;
		case R.id.iv_text:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			// Same steps as the adjust case, ending in Text.
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();

			}
			if (Global.photo_editor_bitmap != null) {
				Global.photo_editor_bitmap = Global.photo_editor_bitmap.copy(
						Bitmap.Config.RGB_565, false);
				Global.undo_bitmap = Global.photo_editor_bitmap;
				i = new Intent(PhotoEditor.this, Text.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 300: effects, 100: single image pick, 200: multiple image pick
		if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
			// After effects, the view shows whatever Global.photo_editor_bitmap holds; a result
			// other than RESULT_OK leaves the view unchanged.
			adapter.clear();
			collageView.setImageBitmap(Global.photo_editor_bitmap);
		}

		else if (requestCode == 100
				&& resultCode == Activity.RESULT_OK && data != null) {

			adapter.clear();
			String single_path = data.getStringExtra("single_path");
			// The picked picture also becomes the shared bitmap that the tools and Share use.
			Global.photo_editor_bitmap = BitmapFactory.decodeFile(single_path);
			// A newly picked image clears the undo point, as in init.
			Global.undo_bitmap = null;
			// The view is filled asynchronously by the image loader, scaled as configured, while
			// the global holds a separate full decode, so the two can differ in size.
			imageLoader.displayImage("file://" + single_path, collageView);

		} else if (requestCode == 200
				&& resultCode == Activity.RESULT_OK) {

			// Each returned path is wrapped in a CustomGallery item for the adapter.
			String[] all_path = data.getStringArrayExtra("all_path");

			dataT = new ArrayList<CustomGallery>();

			for (String string : all_path) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = string;

				dataT.add(item);
			}
			// As with a single pick, the first picture becomes the shared bitmap the tools use.
			Global.photo_editor_bitmap = BitmapFactory.decodeFile(dataT.get(0).sdcardPath);
			Global.undo_bitmap = null;
			
			// The adapter receives every picked path, but collageView shows only the first.
			adapter.addAll(dataT);
			adapter.notifyDataSetChanged();
			imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
					collageView, new SimpleImageLoadingListener() {
						// While the first image loads, the view shows the no_media drawable as a
						// placeholder; findViewById returns the same view as collageView.
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.cv_collageView))
									.setImageResource(R.drawable.no_media);
							super.onLoadingStarted(imageUri, view);
						}
					});

		}

	}
	@Override
	public void onBackPressed() {	
		// Closes this screen directly; the Global bitmaps keep their values for the next editor
		// session.
		finish();
		return;
	}
}
