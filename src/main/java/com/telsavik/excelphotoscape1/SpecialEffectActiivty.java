/*
 * Shows a photo under a selectable overlay and lets the user save or share the combined result.
 * The photo comes either from a "bitmap_image" byte-array extra or, when the intent has no extras
 * at all, from a gallery pick handled in onActivityResult. Twenty-two thumbnail views each put one
 * overlay drawable on the collage view, highlight themselves and record their number in
 * Global.efect. Save and share both capture the rl_effects container through its drawing cache
 * into Global.photo_editor_bitmap, so the captured bitmap is state shared with other screens
 * through that static field. initImageLoader must run before init, because init hands the loader
 * to the adapter and the gallery result path displays through it.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import PhotoLib.CollageView;
import PhotoLib.MultiTouchListener;

import Utils.Conts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * One activity is the click listener for every button. onClick tells the buttons apart by view id,
 * so the fields below are the only state the cases share.
 */
public class SpecialEffectActiivty extends Activity implements View.OnClickListener {
	/**
	 * Set in init to the application context, not to the activity, so this static field does not
	 * hold on to the activity after it finishes; the save case builds the interstitial ad from it.
	 */
	static Context context;
	/**
	 * Of this group, init looks up only iv_save_img and iv_share_img, and registers this activity
	 * as their click listener.
	 */
	ImageView iv_adjust, iv_effects, iv_frame, iv_text, iv_crop, iv_enhance,
			iv_focus, iv_undo, iv_mix, iv_save_img, iv_share_img, iv_orientation;
	ImageView iv_horizontal_active, iv_vertical_active;
	/**
	 * Thumbnail buttons; crop_N selects overlay N. The selected one gets the special_border
	 * background and all others get bg_efect, so exactly one looks highlighted after any tap.
	 */
	ImageView crop_1, crop_2, crop_3, crop_4, crop_5, crop_6, crop_7, crop_8,
			crop_9, crop_10, crop_11, crop_12, crop_13, crop_14, crop_15,
			crop_16, crop_17, crop_18, crop_19, crop_20, crop_21, crop_22;

	ImageView iv_back, spl_efct;
	/**
	 * Assigned in initImageLoader from the process-wide singleton; it must be set before init
	 * runs, because init passes it to GalleryAdapter.
	 */
	ImageLoader imageLoader;
	String from_cam;

	/**
	 * Bound to collageView1; each thumbnail tap replaces its background drawable with the chosen
	 * overlay image.
	 */
	CollageView iv_efct;
	/**
	 * The container captured on save and share, so the saved picture is whatever this layout holds
	 * when it is drawn, not just the base photo.
	 */
	RelativeLayout rl_effects;

	Bitmap croppedImage, bmp;

	ImageView iv_apply_img;

	/**
	 * Shows the base photo, either the decoded extra set in init or the gallery pick loaded in
	 * onActivityResult.
	 */
	ImageView iv_crop_img;

	RelativeLayout relative_layout_2;

	ArrayList<CustomGallery> dataT;
	GalleryAdapter adapter;

	/**
	 * requestWindowFeature has to come before setContentView; the platform throws if a window
	 * feature is requested after content has been added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_spl_effect);

		// Tapping this view fires an ACTION_VIEW intent for a fixed web address. If no installed
		// app can handle it, startActivity throws ActivityNotFoundException.
		ImageView qtraceView = (ImageView) findViewById(R.id.iv_qtrace);
		qtraceView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.youtube.com/watch?v=JHGUm05cqiY"));
				startActivity(intent);
			}
		});

		// The order matters: init builds GalleryAdapter with imageLoader, which is still null
		// until initImageLoader has run.
		initImageLoader();
		init();
	}

	/**
	 * Configures Universal Image Loader. Images are stretched to the exact target size and decoded
	 * as RGB_565, 2 bytes per pixel instead of 4 for ARGB_8888. For example, a 1000×1000 image
	 * takes about 2 MB instead of 4 MB. The weak-reference memory cache lets the garbage collector
	 * reclaim cached bitmaps under memory pressure.
	 */
	private void initImageLoader() {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoaderConfiguration.Builder builder = null;
		builder = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache());

		ImageLoaderConfiguration config = builder.build();
		// getInstance returns one loader for the whole process. The library ignores a second init
		// with a warning, so if this activity is created again, the configuration from the first
		// run stays in effect.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Binds the views, registers this activity as click listener, and then picks the image source:
	 * the intent's byte-array extra, or the system gallery picker when the intent has no extras.
	 */
	private void init() {

		rl_effects = (RelativeLayout) findViewById(R.id.rl_effects);

		iv_save_img = (ImageView) findViewById(R.id.iv_save_img);
		iv_save_img.setOnClickListener(this);

		// Assigned before any click can arrive, so the save case always finds it set once init has
		// run.
		context = getApplicationContext();

		iv_efct = (CollageView) findViewById(R.id.collageView1);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_crop_img = (ImageView) findViewById(R.id.iv_crop_img);
		iv_share_img = (ImageView) findViewById(R.id.iv_share_img);

		crop_1 = (ImageView) findViewById(R.id.crop_1);
		crop_2 = (ImageView) findViewById(R.id.crop_2);
		crop_3 = (ImageView) findViewById(R.id.crop_3);
		crop_4 = (ImageView) findViewById(R.id.crop_4);
		crop_5 = (ImageView) findViewById(R.id.crop_5);
		crop_6 = (ImageView) findViewById(R.id.crop_6);
		crop_7 = (ImageView) findViewById(R.id.crop_7);
		crop_8 = (ImageView) findViewById(R.id.crop_8);
		crop_9 = (ImageView) findViewById(R.id.crop_9);
		crop_10 = (ImageView) findViewById(R.id.crop_10);
		crop_11 = (ImageView) findViewById(R.id.crop_11);
		crop_12 = (ImageView) findViewById(R.id.crop_12);
		crop_13 = (ImageView) findViewById(R.id.crop_13);
		crop_14 = (ImageView) findViewById(R.id.crop_14);
		crop_15 = (ImageView) findViewById(R.id.crop_15);
		crop_16 = (ImageView) findViewById(R.id.crop_16);
		crop_17 = (ImageView) findViewById(R.id.crop_17);
		crop_18 = (ImageView) findViewById(R.id.crop_18);
		crop_19 = (ImageView) findViewById(R.id.crop_19);
		crop_20 = (ImageView) findViewById(R.id.crop_20);
		crop_21 = (ImageView) findViewById(R.id.crop_21);
		crop_22 = (ImageView) findViewById(R.id.crop_22);

		crop_1.setOnClickListener(this);
		crop_2.setOnClickListener(this);
		crop_3.setOnClickListener(this);
		crop_4.setOnClickListener(this);
		crop_5.setOnClickListener(this);
		crop_6.setOnClickListener(this);
		crop_7.setOnClickListener(this);
		crop_8.setOnClickListener(this);
		crop_9.setOnClickListener(this);
		crop_10.setOnClickListener(this);
		crop_11.setOnClickListener(this);
		crop_12.setOnClickListener(this);
		crop_13.setOnClickListener(this);
		crop_14.setOnClickListener(this);
		crop_15.setOnClickListener(this);
		crop_16.setOnClickListener(this);
		crop_17.setOnClickListener(this);
		crop_18.setOnClickListener(this);
		crop_19.setOnClickListener(this);
		crop_20.setOnClickListener(this);
		crop_21.setOnClickListener(this);
		crop_22.setOnClickListener(this);

		iv_share_img.setOnClickListener(this);

		// Touch gestures on the collage view, and so on the overlay drawn as its background, go to
		// a MultiTouchListener rather than to this activity.
		findViewById(R.id.collageView1).setOnTouchListener(
				new MultiTouchListener());

		iv_efct.setBorder(0);

		// Receives the loader configured just before; this is the dependency that fixes the order
		// of calls in onCreate.
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);

		iv_back.setOnClickListener(this);

		// The test is for any extras at all, not for "bitmap_image" in particular. If extras exist
		// but that key is missing, byteArray is null and Global.photo_editor_bitmap keeps whatever
		// value it already had, which is then shown if non-null.
		if (getIntent().getExtras() != null) {

			// decodeByteArray returns null for bytes it cannot decode, so a corrupt extra leaves
			// Global.photo_editor_bitmap null and the image view empty.
			byte[] byteArray = getIntent().getByteArrayExtra("bitmap_image");
			if (byteArray != null) {
				Global.photo_editor_bitmap = BitmapFactory.decodeByteArray(
						byteArray, 0, byteArray.length);
			}

			// Covers both a failed decode and a field that was never set, so setImageBitmap is
			// reached only with a real bitmap.
			if (Global.photo_editor_bitmap != null) {

				iv_crop_img.setImageBitmap(Global.photo_editor_bitmap);

			}

		} else {
			// No image handed over: let the user pick one from the gallery
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			// Request code 100 is the value onActivityResult checks; both must change together.
			startActivityForResult(i, 100);

		}

	}

	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;

	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;

	/**
	 * Single dispatcher for every registered view. Each crop_N case rewrites all 22 thumbnail
	 * backgrounds, puts the matching overlay on iv_efct and stores "N" in Global.efect. Adding a
	 * thumbnail therefore means a new case plus one more reset line in every existing case. The
	 * NewApi suppression covers the setBackground(Drawable) calls, which exist from API level 16.
	 */
	@SuppressLint({ "InlinedApi", "ShowToast", "NewApi" })
	@Override
	public void onClick(View v) {

		// Switching on R.id values works because resource ids in an application module are
		// compile-time constants.
		switch (v.getId()) {

		// Overlay "mus", selection "1". Here the overlay is set before the borders, while the
		// other cases set the borders first; the order has no effect, because both only change
		// view state and nothing reads it in between.
		case R.id.crop_1:

			iv_efct.setBackground(getResources().getDrawable(R.drawable.mus));

			crop_1.setBackgroundResource(R.drawable.special_border);

			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);

			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);
			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);

			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);
			// The selection is stored as the decimal string of the thumbnail number, so crop_10
			// stores "10", not the int 10.
			Global.efect = "1";

			break;

		// Overlay "hrt_glass", selection "2". From here on, each case resets the borders first,
		// then swaps the overlay and records the number.
		case R.id.crop_2:
			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.special_border);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);

			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);
			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);

			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);

			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.hrt_glass));
			Global.efect = "2";

			break;
		// Overlay "glass", selection "3"; same three steps as crop_2.
		case R.id.crop_3:
			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.special_border);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);

			crop_13.setBackgroundResource(R.drawable.bg_efect);
			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);

			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);

			iv_efct.setBackground(getResources().getDrawable(R.drawable.glass));
			Global.efect = "3";

			break;
		// Overlay "ns", selection "4".
		case R.id.crop_4:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.special_border);
			crop_5.setBackgroundResource(R.drawable.bg_efect);

			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);

			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);

			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);

			iv_efct.setBackground(getResources().getDrawable(R.drawable.ns));
			Global.efect = "4";

			break;
		// Overlay "girl_hair", selection "5".
		case R.id.crop_5:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.special_border);
			crop_6.setBackgroundResource(R.drawable.bg_efect);

			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);
			crop_14.setBackgroundResource(R.drawable.bg_efect);

			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);

			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);

			iv_efct.setBackground(getResources().getDrawable(R.drawable.girl_hair));
			Global.efect = "5";

			break;
		// Overlay "nose_gogle", selection "6".
		case R.id.crop_6:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.special_border);

			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);
			crop_14.setBackgroundResource(R.drawable.bg_efect);

			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);

			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);

			iv_efct.setBackground(getResources().getDrawable(R.drawable.nose_gogle));
			Global.efect = "6";

			break;

		// Overlay "wig1", selection "7".
		case R.id.crop_7:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.special_border);

			crop_8.setBackgroundResource(R.drawable.bg_efect);

			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);
			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);

			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);

			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);
			iv_efct.setBackground(getResources().getDrawable(R.drawable.wig1));
			Global.efect = "7";

			break;
		// Overlay "wig4", selection "8". The drawable numbering does not follow the thumbnail
		// numbering, so the pairing can only be read from each case.
		case R.id.crop_8:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.special_border);
			crop_9.setBackgroundResource(R.drawable.bg_efect);

			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);
			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);

			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);

			iv_efct.setBackground(getResources().getDrawable(R.drawable.wig4));
			Global.efect = "8";

			break;

		// Overlay "wig5", selection "9".
		case R.id.crop_9:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);

			crop_9.setBackgroundResource(R.drawable.special_border);

			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);
			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);

			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);

			iv_efct.setBackground(getResources().getDrawable(R.drawable.wig5));
			Global.efect = "9";

			break;

		// Overlay "wig7", selection "10", the first two-character value stored in Global.efect.
		case R.id.crop_10:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);

			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.special_border);

			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);
			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);

			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);

			iv_efct.setBackground(getResources().getDrawable(R.drawable.wig7));
			Global.efect = "10";

			break;
		// Overlay "simple_glas", selection "11".
		case R.id.crop_11:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.special_border);
			crop_12.setBackgroundResource(R.drawable.bg_efect);

			crop_13.setBackgroundResource(R.drawable.bg_efect);
			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);

			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);
			iv_efct.setBackground(getResources().getDrawable(
					R.drawable.simple_glas));
			Global.efect = "11";

			break;
		// Overlay "wg2", selection "12".
		case R.id.crop_12:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.special_border);

			crop_13.setBackgroundResource(R.drawable.bg_efect);

			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);

			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);
			iv_efct.setBackground(getResources().getDrawable(R.drawable.wg2));
			Global.efect = "12";

			break;
		// Overlay "wg3", selection "13".
		case R.id.crop_13:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.special_border);

			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);

			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);
			iv_efct.setBackground(getResources().getDrawable(R.drawable.wg3));
			Global.efect = "13";

			break;
		// Overlay "fc1", selection "14".
		case R.id.crop_14:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);

			crop_14.setBackgroundResource(R.drawable.special_border);

			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);

			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);
			iv_efct.setBackground(getResources().getDrawable(R.drawable.fc1));
			Global.efect = "14";

			break;
		// Overlay "teeth", selection "15".
		case R.id.crop_15:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);
			crop_14.setBackgroundResource(R.drawable.bg_efect);

			crop_15.setBackgroundResource(R.drawable.special_border);

			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.bg_efect);

			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);
			iv_efct.setBackground(getResources().getDrawable(R.drawable.teeth));
			Global.efect = "15";

			break;
		// Overlay "t1", selection "16".
		case R.id.crop_16:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);

			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);

			crop_16.setBackgroundResource(R.drawable.special_border);

			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);

			crop_22.setBackgroundResource(R.drawable.bg_efect);

			iv_efct.setBackground(getResources().getDrawable(R.drawable.t1));
			Global.efect = "16";

			break;
		// Overlay "t21", selection "17".
		case R.id.crop_17:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);

			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.special_border);

			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);

			iv_efct.setBackground(getResources().getDrawable(R.drawable.t21));
			Global.efect = "17";

			break;
		// Overlay "dh1", selection "18".
		case R.id.crop_18:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);

			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.special_border);

			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);
			iv_efct.setBackground(getResources().getDrawable(R.drawable.dh1));
			Global.efect = "18";

			break;
		// Overlay "pi1", selection "19".
		case R.id.crop_19:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);

			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.special_border);

			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);
			iv_efct.setBackground(getResources().getDrawable(R.drawable.pi1));
			Global.efect = "19";

			break;
		// Overlay "pi2", selection "20".
		case R.id.crop_20:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);

			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.special_border);

			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.bg_efect);
			iv_efct.setBackground(getResources().getDrawable(R.drawable.pi2));
			Global.efect = "20";

			break;
		// Overlay "pi3", selection "21".
		case R.id.crop_21:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);

			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.special_border);

			crop_22.setBackgroundResource(R.drawable.bg_efect);
			iv_efct.setBackground(getResources().getDrawable(R.drawable.pi3));
			Global.efect = "21";

			break;
		// Overlay "pi4", selection "22", the last thumbnail. Every case from crop_1 to crop_22
		// writes all 22 backgrounds.
		case R.id.crop_22:

			crop_1.setBackgroundResource(R.drawable.bg_efect);
			crop_2.setBackgroundResource(R.drawable.bg_efect);
			crop_3.setBackgroundResource(R.drawable.bg_efect);
			crop_4.setBackgroundResource(R.drawable.bg_efect);
			crop_5.setBackgroundResource(R.drawable.bg_efect);
			crop_6.setBackgroundResource(R.drawable.bg_efect);
			crop_7.setBackgroundResource(R.drawable.bg_efect);
			crop_8.setBackgroundResource(R.drawable.bg_efect);
			crop_9.setBackgroundResource(R.drawable.bg_efect);
			crop_10.setBackgroundResource(R.drawable.bg_efect);
			crop_11.setBackgroundResource(R.drawable.bg_efect);
			crop_12.setBackgroundResource(R.drawable.bg_efect);
			crop_13.setBackgroundResource(R.drawable.bg_efect);

			crop_14.setBackgroundResource(R.drawable.bg_efect);
			crop_15.setBackgroundResource(R.drawable.bg_efect);
			crop_16.setBackgroundResource(R.drawable.bg_efect);
			crop_17.setBackgroundResource(R.drawable.bg_efect);
			crop_18.setBackgroundResource(R.drawable.bg_efect);
			crop_19.setBackgroundResource(R.drawable.bg_efect);
			crop_20.setBackgroundResource(R.drawable.bg_efect);
			crop_21.setBackgroundResource(R.drawable.bg_efect);
			crop_22.setBackgroundResource(R.drawable.special_border);
			iv_efct.setBackground(getResources().getDrawable(R.drawable.pi4));
			Global.efect = "22";

			break;

		// Ends the screen the same way onBackPressed does, without passing a result back.
		case R.id.iv_back:
			finish();

			break;

		// Capture path. Enabling the drawing cache and then building it renders rl_effects, with
		// photo and overlay, into a bitmap. That bitmap belongs to the view's cache, so
		// Global.photo_editor_bitmap shares it with rl_effects rather than holding a separate
		// copy. If the view has no size, getDrawingCache returns null, and that null is what
		// saveImageToGallery receives here.
		case R.id.iv_save_img:

			rl_effects.setDrawingCacheEnabled(true);
			rl_effects.buildDrawingCache();
			Global.photo_editor_bitmap = rl_effects.getDrawingCache();

			// Writing to the gallery is left entirely to Conts; this activity does not check
			// whether it succeeded.
			Conts.saveImageToGallery(SpecialEffectActiivty.this,
					Global.photo_editor_bitmap);

			// Each save tap builds a new interstitial from the application context stored in init
			// and starts loading it at once.
			InterstitialAd interstitial = new InterstitialAd(context);

			interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

			AdRequest adRequestFull = new AdRequest.Builder().build();
			interstitial.loadAd(adRequestFull);
			// The load finishes asynchronously, so the listener attached right after loadAd gets
			// onAdLoaded later, and the ad is shown only once it has arrived. If the load fails,
			// nothing is shown and saving is unaffected.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();

					if (interstitial.isLoaded()) {
						interstitial.show();
					}

				}
			});

			break;

		// Uses the same capture steps as save, but checks for a null bitmap before writing,
		// because compressing a null would throw.
		case R.id.iv_share_img:

			rl_effects.setDrawingCacheEnabled(true);
			rl_effects.buildDrawingCache();
			Global.photo_editor_bitmap = rl_effects.getDrawingCache();

			if (Global.photo_editor_bitmap != null) {
				OutputStream output;

				// Find the SD Card path
				File filepath = Environment.getExternalStorageDirectory();

				// Create a new folder in SD Card
				File dir = new File(filepath.getAbsolutePath()
						+ "/ExcelPhotoScape/");
				// mkdirs returns false both when the folder already exists and when it cannot be
				// made. If it could not be made, opening the file below fails with
				// FileNotFoundException, which the catch handles.
				dir.mkdirs();

				// Create a new file for output file
				File file = new File(dir, System.currentTimeMillis() + ".png");
				try {
					// PNG is lossless, so the quality argument of 100 has no effect;
					// Bitmap.compress ignores quality for PNG.
					output = new FileOutputStream(file);
					Global.photo_editor_bitmap.compress(
							Bitmap.CompressFormat.PNG, 100, output);

					// The stream is flushed and closed before the Uri is built, so the app
					// receiving the share reads a complete file.
					output.flush();
					output.close();

					Uri uri = Uri.fromFile(file);

					// Conts chooses the share target and sends the file Uri together with a fixed
					// store-page text and the application context.
					Conts.Share(
							Conts.getShareApplication(),
							uri,
							"https://play.google.com/store/apps/details?id=com.example.photoeditor&hl=en",
							getApplicationContext());

				} catch (FileNotFoundException e) {
					// Open and write failures are only printed to the stack trace; the user gets
					// no message in this case.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			} else {
				// Shown when the drawing cache produced no bitmap, for example when the container
				// had not been laid out yet.
				Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;

		}

	}

	/**
	 * Handles only the gallery pick started in init, with request code 100, and only when it
	 * finished with RESULT_OK. A cancelled pick leaves iv_crop_img empty. The picked image is
	 * shown on screen but not stored in Global.photo_editor_bitmap; save and share still capture
	 * it, because they read the rendered container.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 100 && resultCode == RESULT_OK) {

			try {
				Uri selectedImage = data.getData();
				// Asks the media store for the DATA column, which holds the image's file-system
				// path.
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				// On an empty cursor moveToFirst returns false and getString then throws. If the
				// column is absent, getColumnIndex returns -1, which also throws. Both land in the
				// catch below, as do a null Intent or a null cursor.
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String single_path = cursor.getString(columnIndex);

				imageLoader.displayImage("file://" + single_path,
						iv_crop_img);

				// Closing after displayImage is enough, because the path has already been copied
				// out of the cursor into a string.
				cursor.close();

			} catch (Exception e) {
				// Any failure while resolving or loading the picked image ends in this one generic
				// message, and the view stays empty.
				Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG)
						.show();
			}

		}

	}

	/**
	 * Finishes directly, like the on-screen back button, so both exits leave Global.efect and
	 * Global.photo_editor_bitmap holding their last values.
	 */
	@Override
	public void onBackPressed() {

		finish();

	}

}
