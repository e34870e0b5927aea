/*
 * Shows one photo with 22 overlay thumbnails. Tapping a thumbnail paints its drawable as the
 * background of the collage view, gives only that thumbnail the selected border, and stores its
 * number as a string in Global.efect. The photo comes from one of two places. If the launching
 * intent has extras, init decodes the "bitmap_image" byte array into Global.photo_editor_bitmap.
 * Otherwise init starts a gallery pick, and onActivityResult loads the chosen file through the
 * Universal Image Loader. onCreate must run initImageLoader before init because both later paths
 * use imageLoader. Save and share both snapshot the rl_effects layout through its drawing cache
 * into Global.photo_editor_bitmap; save hands it to Conts and shows an interstitial ad, while
 * share writes a PNG to external storage and hands its file URI to Conts.Share.
 */
package com.telsavik.excelphotoscape;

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
import com.telsavik.excelphotoscape1.GalleryAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A single onClick handles every registered button, so each clickable view's id must have its own
 * case in the switch below; a view registered with this listener but left out of the switch is
 * silently ignored.
 */
public class SpecialEffectActiivty extends Activity implements View.OnClickListener {
	/**
	 * crop_1 to crop_22 are the overlay thumbnails, and the selected one is the only thumbnail
	 * with the special_border background. iv_share_img starts the share path; iv_save_img,
	 * declared further down, starts the save path.
	 */
	ImageView spl_efct, crop_1, crop_2, crop_3, crop_4, crop_5, crop_6,
			crop_7, crop_8, crop_9, crop_10, crop_11, crop_12, crop_13, crop_14,
			crop_15, crop_16, crop_17, crop_18, crop_19, crop_20, crop_21,
			crop_22, iv_focus, iv_text, iv_effects, iv_adjust, iv_frame,
			iv_mix, iv_apply_img,iv_orientation,iv_horizontal_active,iv_vertical_active,iv_share_img;
	Bitmap bmp, croppedImage;
	/**
	 * iv_efct is bound to the collageView1 layout view, which also gets the MultiTouchListener.
	 * Each thumbnail case replaces its background drawable, so the chosen overlay is drawn behind
	 * whatever the collage view shows.
	 */
	CollageView collageView, iv_efct;
	/**
	 * rl_effects is the container that save and share capture through its drawing cache, so
	 * everything visible inside it ends up in the saved or shared image.
	 */
	RelativeLayout relative_layout_2, rl_effects;
	/**
	 * iv_crop_img shows the photo itself, either set directly from Global.photo_editor_bitmap or
	 * filled asynchronously by imageLoader after a gallery pick. iv_back and the system back key
	 * both just finish the activity.
	 */
	ImageView iv_back, iv_crop, iv_undo, iv_crop_img, iv_save_img, iv_enhance;
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	ArrayList<CustomGallery> dataT;
	GalleryAdapter adapter;
	/**
	 * The static field holds the application context, not the activity, so holding it statically
	 * does not keep this activity alive after it finishes. The interstitial ad on the save path is
	 * built with it.
	 */
	static Context context;
	/**
	 * Holds the process-wide ImageLoader singleton once initImageLoader has configured it;
	 * onActivityResult uses it to load the picked file asynchronously into iv_crop_img.
	 */
	ImageLoader imageLoader;
	String from_cam;

	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;

	// Remember some things for zooming
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts requestWindowFeature before content is added to the window, so this
		// line must stay above setContentView or the call throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_spl_effect);
		// The help button is found and wired here, separately from init, with its own anonymous
		// listener rather than the shared switch in onClick.
		ImageView iv_qtrace = (ImageView) findViewById(R.id.iv_qtrace);
		iv_qtrace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens a fixed web address with ACTION_VIEW, so the system picks whichever
				// installed app handles that link; the activity stays on the back stack
				// underneath.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.youtube.com/watch?v=JHGUm05cqiY"));
				startActivity(i);
			}
		});

		// initImageLoader must come first: init builds the GalleryAdapter with imageLoader, and a
		// gallery pick started inside init comes back to onActivityResult, which calls
		// imageLoader.displayImage. Swapping these two calls would pass a null loader to the
		// adapter.
		initImageLoader();
		init();

	}

	/**
	 * Sets up the shared ImageLoader singleton with default display options and a weak-reference
	 * memory cache. Every later displayImage call without its own options uses these defaults.
	 */
	private void initImageLoader() {
		// The defaults cache on disc, scale with EXACTLY_STRETCHED so the decoded image is
		// stretched to fill the target view's size, and decode in RGB_565, which uses 2 bytes per
		// pixel instead of 4 and drops alpha. For example, a 1000x1000 image takes about 2 MB
		// instead of 4 MB.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// WeakMemoryCache keeps decoded bitmaps only through weak references, so the garbage
		// collector can reclaim them under memory pressure, and a reload may then decode from the
		// disc cache again.
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache());

		ImageLoaderConfiguration config = builder.build();
		// getInstance returns the single library-wide loader, and init applies this configuration
		// to it. Any other screen that reaches the same loader sees these same defaults.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Binds every view and click listener, makes the collage view respond to touch, then chooses
	 * the photo source. If the launching intent carries extras, the photo is shown immediately; if
	 * it carries none, a gallery pick is started and the photo arrives later in onActivityResult.
	 */
	private void init() {
		rl_effects = (RelativeLayout) findViewById(R.id.rl_effects);
		iv_save_img = (ImageView) findViewById(R.id.iv_save_img);
		iv_save_img.setOnClickListener(this);
		// Stored before any click can happen, so the interstitial built on the save path always
		// finds a non-null context once init has run.
		context = this.getApplicationContext();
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
		// All 22 thumbnails share this activity as listener; their cases in onClick keep the
		// selection exclusive by resetting the other 21 each time.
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

		// The touch listener goes on the same collageView1 view held in iv_efct, so dragging or
		// pinching applies to the view whose background carries the chosen overlay.
		findViewById(R.id.collageView1).setOnTouchListener(
				new MultiTouchListener());
		// Passes 0 to the collage view's border setter once, before any overlay has been chosen.
		iv_efct.setBorder(0);
		// The adapter receives the loader configured just before, which is why initImageLoader has
		// to run before init.
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		iv_back.setOnClickListener(this);

		// An intent with any extras takes this branch even if "bitmap_image" is missing. In that
		// case no gallery pick starts and whatever bitmap Global already holds is shown.
		if (getIntent().getExtras() != null) {
			// The photo arrives as an encoded byte array and is decoded here. If decodeByteArray
			// cannot read the bytes it returns null, which also clears the previous Global bitmap.
			byte[] byteArray = getIntent().getByteArrayExtra("bitmap_image");
			if (byteArray != null) {
				Global.photo_editor_bitmap = BitmapFactory.decodeByteArray(
						byteArray, 0, byteArray.length);
			}
			// This null check covers both a missing extra and a failed decode. In either case
			// iv_crop_img keeps whatever the layout gave it.
			if (Global.photo_editor_bitmap != null) {
				iv_crop_img.setImageBitmap(Global.photo_editor_bitmap);
			}
		} else {

			// Without extras there is no photo to show, so the user is sent straight to the media
			// store picker. Request code 100 is the value onActivityResult checks, so the two
			// numbers must stay equal.
			Intent galleryIntent = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(galleryIntent, 100);
		}

	}

	/**
	 * The lint suppressions cover View.setBackground, which exists only from API 16, and a Toast
	 * created inline. Every thumbnail case follows the same three steps: reset all 22 thumbnail
	 * backgrounds with one set to special_border, paint the chosen drawable on iv_efct, and record
	 * its number in Global.efect.
	 */
	@SuppressLint({"InlinedApi","ShowToast","NewApi"})
	@Override
	public void onClick(View v) {
		// The switch keys on the clicked view's id. Case order has no effect, and ids not listed
		// here, such as the help button's, do nothing here.
		switch (v.getId()) {
		// Back finishes the activity without saving; the overlay choice remains in Global.efect
		// because that field lives outside this activity.
		case R.id.iv_back:
			finish();
			break;
		// Thumbnail 1 paints mus and stores "1". Unlike the other cases it sets the collage
		// background before resetting borders; the order does not matter because the steps touch
		// different views.
		case R.id.crop_1:

			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.mus));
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

			// Global.efect holds the number as a String, so code reading it must compare strings:
			// "1" here, through "22" for crop_22.
			Global.efect = "1";
			break;
		// Thumbnail 10 gets special_border, the other 21 get bg_efect, the collage view shows
		// wig7, and Global.efect becomes "10".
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
			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.wig7));
			Global.efect = "10";
			break;
		// Thumbnail 11: exclusive highlight on crop_11, simple_glas behind the collage view,
		// Global.efect "11".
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
		// Thumbnail 12: exclusive highlight on crop_12, wg2 as collage background, Global.efect
		// "12".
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
			iv_efct.setBackground(getResources().getDrawable(
					R.drawable.wg2));
			Global.efect = "12";
			break;
		// Thumbnail 13: crop_13 bordered, others reset, wg3 as collage background, Global.efect
		// "13".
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
			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.wg3));
			Global.efect = "13";
			break;
		// Thumbnail 14: crop_13 goes back to bg_efect and crop_14 gets special_border, so a
		// previous selection of 13 is cleared. The collage view shows fc1 and Global.efect becomes
		// "14".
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
			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.fc1));
			Global.efect = "14";
			break;
		// Thumbnail 15: exclusive highlight, teeth drawable on the collage view, Global.efect
		// "15".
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
			iv_efct.setBackground(getResources().getDrawable(
					R.drawable.teeth));
			Global.efect = "15";
			break;
		// Thumbnail 16: exclusive highlight, t1 drawable, Global.efect "16".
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
			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.t1));
			Global.efect = "16";
			break;
		// Thumbnail 17: exclusive highlight, t21 drawable, Global.efect "17".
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
			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.t21));
			Global.efect = "17";
			break;
		// Thumbnail 18: exclusive highlight, dh1 drawable, Global.efect "18".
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
			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.dh1));
			Global.efect = "18";
			break;
		// Thumbnail 19: exclusive highlight, pi1 drawable, Global.efect "19".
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
			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.pi1));
			Global.efect = "19";
			break;
		// Thumbnail 2: exclusive highlight, hrt_glass drawable, Global.efect "2". Cases appear in
		// id-name order rather than numeric order, so thumbnail 2 sits between 19 and 20.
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
			iv_efct.setBackground(getResources().getDrawable(
					R.drawable.hrt_glass));
			Global.efect = "2";
			break;
		// Thumbnail 20: exclusive highlight, pi2 drawable, Global.efect "20".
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
			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.pi2));
			Global.efect = "20";
			break;
		// Thumbnail 21: exclusive highlight, pi3 drawable, Global.efect "21".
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
			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.pi3));
			Global.efect = "21";
			break;
		// Thumbnail 22, the last: exclusive highlight, pi4 drawable, Global.efect "22". Adding a
		// thumbnail 23 would mean adding a reset line to every case, not just a new case.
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
			iv_efct.setBackground(getResources()
					.getDrawable(R.drawable.pi4));
			Global.efect = "22";
			break;
		// Thumbnail 3: exclusive highlight, glass drawable, Global.efect "3".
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
			iv_efct.setBackground(getResources().getDrawable(
					R.drawable.glass));
			Global.efect = "3";
			break;
		// Thumbnail 4: exclusive highlight, ns drawable, Global.efect "4".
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
			iv_efct.setBackground(getResources().getDrawable(
					R.drawable.ns));
			Global.efect = "4";
			break;
		// Thumbnail 5: exclusive highlight, girl_hair drawable, Global.efect "5".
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
			iv_efct.setBackground(getResources().getDrawable(
					R.drawable.girl_hair));
			Global.efect = "5";
			break;
		// Thumbnail 6: exclusive highlight, nose_gogle drawable, Global.efect "6".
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
			iv_efct.setBackground(getResources().getDrawable(
					R.drawable.nose_gogle));
			Global.efect = "6";
			break;
		// Thumbnail 7: exclusive highlight, wig1 drawable, Global.efect "7".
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
			iv_efct.setBackground(getResources().getDrawable(
					R.drawable.wig1));
			Global.efect = "7";
			break;
		// Thumbnail 8: exclusive highlight, wig4 drawable, Global.efect "8".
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
			iv_efct.setBackground(getResources().getDrawable(
					R.drawable.wig4));
			Global.efect = "8";
			break;
		// Thumbnail 9: exclusive highlight, wig5 drawable, Global.efect "9".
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
			iv_efct.setBackground(getResources().getDrawable(
					R.drawable.wig5));
			Global.efect = "9";
			break;

		// Save captures what rl_effects currently shows, stores it in Global.photo_editor_bitmap,
		// passes it to Conts.saveImageToGallery, and then requests an interstitial ad.
		case R.id.iv_save_img:
			// The drawing cache must be enabled and built before getDrawingCache returns a bitmap
			// of the layout. Without these two calls the result can be null.
			rl_effects.setDrawingCacheEnabled(true);
			rl_effects.buildDrawingCache();
			// This overwrites the shared Global bitmap with the cache bitmap that the view itself
			// owns, so other code reading Global afterwards sees this snapshot.
			Global.photo_editor_bitmap = rl_effects.getDrawingCache();
			Conts.saveImageToGallery(this, Global.photo_editor_bitmap);
			final InterstitialAd interstitial;
			// The ad is built with the static application context stored in init, and the
			// interstitial lives only in this local variable and the listener that captures it.
			interstitial = new InterstitialAd(context);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			AdRequest adRequestFull = new AdRequest.Builder().build();
			interstitial.loadAd(adRequestFull);
			// The ad is shown only from the loaded callback and only after isLoaded confirms it.
			// If loading fails nothing is shown and the save has already happened.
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
		// Share takes the same drawing-cache snapshot as save, then writes it to disk because
		// Conts.Share is given a file URI rather than the bitmap.
		case R.id.iv_share_img:
			rl_effects.setDrawingCacheEnabled(true);
			rl_effects.buildDrawingCache();
			Global.photo_editor_bitmap = rl_effects.getDrawingCache();
			// A null snapshot skips the file write entirely and ends in the toast below.
			if (Global.photo_editor_bitmap != null) {
				// Images go into an ExcelPhotoScape folder at the root of external storage; mkdirs
				// leaves an existing folder as it is and its boolean result is not checked.
				File filepath = Environment.getExternalStorageDirectory();
				File dir = new File(filepath.getAbsolutePath() + "/ExcelPhotoScape/");
				dir.mkdirs();
				// The file is named after the current time in milliseconds, for example
				// <millis>.png, so each share writes a new file and earlier ones stay on disk.
				File file = new File(dir, System.currentTimeMillis() + ".png");
				FileOutputStream output;
				try {
					output = new FileOutputStream(file);

					// PNG is lossless, so the quality value 100 has no effect on the output. The
					// stream is flushed and closed before the URI is built, so the file is
					// complete when it is shared.
					Global.photo_editor_bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
					output.flush();
					output.close();
					Uri uri = Uri.fromFile(file);

					// The URI and a fixed store link are passed together to Conts.Share, along
					// with the target returned by Conts.getShareApplication and the application
					// context.
					Conts.Share(Conts.getShareApplication(), uri,"https://play.google.com/store/apps/details?id=com.telsavik.excelphotoscape&hl=en" ,getApplicationContext());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}
			} else {
				// This branch runs only when the view produced no drawing cache.
				Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_SHORT).show();
			}

			break;

		}

	}

	/**
	 * Handles the gallery pick started by init. It looks up the picked image's file path in the
	 * media store and loads that file into iv_crop_img through imageLoader.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only the pick with request code 100 that returned RESULT_OK is handled; a cancelled pick
		// leaves iv_crop_img unchanged and the activity stays open.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

			try {
				// Any failure in this block, such as a null data intent, a null cursor or an empty
				// result, raises an exception that the catch below turns into a toast.
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				// The query on a single picked URI is expected to return one row, so only the
				// first row is read.
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String single_path = cursor.getString(columnIndex);
				imageLoader.displayImage("file://" + single_path, iv_crop_img);

				// The cursor is closed only on the success path. If an exception is thrown before
				// this line, the cursor stays open.
				cursor.close();

			} catch (Exception e) {
				// Every failure in the block ends in this single long toast; the exception is not
				// logged.
				Toast.makeText(SpecialEffectActiivty.this,
						"Something went wrong", Toast.LENGTH_LONG).show();
			}

		}

	}

	/**
	 * Pressing back just finishes the activity. Global.photo_editor_bitmap and Global.efect keep
	 * their last values.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

}
