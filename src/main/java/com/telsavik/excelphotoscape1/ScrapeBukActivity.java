/*
 * Builds a collage screen: on start it opens an image picker, and when the picker returns, each
 * chosen file is loaded through a shared image loader into the next of seven collage views.
 * Buttons swap the frame's background pattern, hide the last-tapped collage view, or snapshot the
 * whole frame through its drawing cache to save or share it. Sharing stores the snapshot in the
 * media store, then opens a chooser limited to packages listed by Conts. The loader is set up in
 * onCreate before any picker result can arrive, and selected_cell links the views' click handlers
 * to the delete button.
 */
package com.telsavik.excelphotoscape1;

import PhotoLib.CollageView;
import PhotoLib.MultiTouchListener;

import Utils.Conts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ScrapeBukActivity extends Activity implements View.OnClickListener {
	/**
	 * Assigned the application context in init. Being static, it outlives this activity, and
	 * holding the application context rather than the activity keeps the field from pinning this
	 * screen in memory.
	 */
	static Context context;
	/**
	 * selected_cell is the collage view tapped last, or null when nothing is selected or right
	 * after a delete; the delete button acts only on it. imgSinglePick is the display target for a
	 * request-100 result.
	 */
	ImageView imgSinglePick, selected_cell;
	Bitmap bitmap;
	Button btnGalleryPick;
	String action;
	/**
	 * Set in initImageLoader to the library's shared singleton; it must be initialised before
	 * displayImage runs in onActivityResult.
	 */
	ImageLoader imageLoader;
	FrameLayout rl_main;
	GalleryAdapter adapter;
	Handler handler;
	/**
	 * Toolbar buttons and the ten pattern thumbnails; onClick tells them apart by view id.
	 */
	ImageView iv_back, iv_share_img, iv_save_img, iv_pattern,
			iv_delete_img, iv_pattern_1, iv_pattern_2, iv_pattern_3,
			iv_pattern_4, iv_pattern_5, iv_pattern_6, iv_pattern_7,
			iv_pattern_8, iv_pattern_9, iv_pattern_10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, otherwise the framework throws
		// an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scrapbuk);

		// The picker's answer returns to onActivityResult under request code 200.
		// startActivityForResult returns at once and the result is delivered only after onCreate
		// has finished, so initImageLoader and init below have already set imageLoader and adapter
		// by then.
		Intent i = new Intent("ACTION_MULTIPLE_PICK");
		i.putExtra("PhotoEditor", "7");
		startActivityForResult(i, 200);

		// Opens a fixed web address with ACTION_VIEW, leaving the system to choose which installed
		// app shows it.
		ImageView iv_qtrace = (ImageView) findViewById(R.id.iv_qtrace);
		iv_qtrace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
			}
		});

		initImageLoader();
		init();

	}

	/**
	 * Default display options keep a disc cache, stretch each image to the exact target size and
	 * decode as RGB_565, which uses 2 bytes per pixel against 4 for ARGB_8888, so a 1000x1000
	 * image takes 2,000,000 bytes instead of 4,000,000. WeakMemoryCache lets the garbage collector
	 * reclaim cached bitmaps under memory pressure.
	 */
	private void initImageLoader() {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions).memoryCache(
				new WeakMemoryCache());

		ImageLoaderConfiguration config = builder.build();
		// getInstance hands back one process-wide loader; Universal Image Loader ignores a second
		// init with a warning once it holds a configuration, so only the first configuration in
		// the process takes effect.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Binds every view and listener. It must run after setContentView, because findViewById finds
	 * nothing before the layout is inflated, and after initImageLoader, since the adapter is built
	 * with imageLoader.
	 */
	private void init() {
		context = getApplicationContext();
		handler = new Handler();
		// The adapter gets the loader and single-pick mode; within this class it is only ever
		// cleared, when a request-100 result arrives.
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		adapter.setMultiplePick(false);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_share_img = (ImageView) findViewById(R.id.iv_share_img);
		iv_save_img = (ImageView) findViewById(R.id.iv_save_img);
		iv_pattern = (ImageView) findViewById(R.id.iv_pattern);
		iv_delete_img = (ImageView) findViewById(R.id.iv_delete_img);
		rl_main = (FrameLayout) findViewById(R.id.rl_main);

		iv_pattern_1 = (ImageView) findViewById(R.id.iv_pattern_1);
		iv_pattern_2 = (ImageView) findViewById(R.id.iv_pattern_2);
		iv_pattern_3 = (ImageView) findViewById(R.id.iv_pattern_3);
		iv_pattern_4 = (ImageView) findViewById(R.id.iv_pattern_4);
		iv_pattern_5 = (ImageView) findViewById(R.id.iv_pattern_5);
		iv_pattern_6 = (ImageView) findViewById(R.id.iv_pattern_6);
		iv_pattern_7 = (ImageView) findViewById(R.id.iv_pattern_7);
		iv_pattern_8 = (ImageView) findViewById(R.id.iv_pattern_8);
		iv_pattern_9 = (ImageView) findViewById(R.id.iv_pattern_9);
		iv_pattern_10 = (ImageView) findViewById(R.id.iv_pattern_10);
		// Each collage view gets its own MultiTouchListener instance rather than sharing one
		// object among the seven.
		findViewById(R.id.collageView1).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView2).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView3).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView4).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView5).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView6).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView7).setOnTouchListener(
				new MultiTouchListener());

		// All toolbar buttons and pattern thumbnails route to this activity's onClick, which
		// switches on the view id.
		iv_back.setOnClickListener(this);
		iv_share_img.setOnClickListener(this);
		iv_save_img.setOnClickListener(this);
		iv_pattern.setOnClickListener(this);

		iv_pattern_1.setOnClickListener(this);
		iv_pattern_2.setOnClickListener(this);
		iv_pattern_3.setOnClickListener(this);
		iv_pattern_4.setOnClickListener(this);
		iv_pattern_5.setOnClickListener(this);
		iv_pattern_6.setOnClickListener(this);
		iv_pattern_7.setOnClickListener(this);
		iv_pattern_8.setOnClickListener(this);
		iv_pattern_9.setOnClickListener(this);
		iv_pattern_10.setOnClickListener(this);
		iv_delete_img.setOnClickListener(this);

		// Tapping a collage view marks it as the one the delete button removes
		findViewById(R.id.collageView1).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only this first view's handler also calls BringtoFront on itself; views
						// 2 to 7 just become the selection.
						selected_cell = (CollageView) findViewById(R.id.collageView1);
						((CollageView) findViewById(R.id.collageView1))
								.BringtoFront((CollageView) findViewById(R.id.collageView1));
					}
				});

		// Tapping another view replaces the previous selection, so at most one view is ever
		// waiting for the delete button.
		findViewById(R.id.collageView2).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView2);
					}
				});
		findViewById(R.id.collageView3).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView3);
					}
				});
		findViewById(R.id.collageView4).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView4);
					}
				});
		findViewById(R.id.collageView5).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView5);
					}
				});
		findViewById(R.id.collageView6).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView6);
					}
				});
		findViewById(R.id.collageView7).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView7);
					}
				});
	}

	/**
	 * Renders v into a new ARGB_8888 bitmap sized from its layout params, not its measured size,
	 * so the params must hold positive pixel values; createBitmap throws IllegalArgumentException
	 * for zero or negative sizes such as MATCH_PARENT's -1. Example: params of 300 by 200 give a
	 * 300x200 bitmap of 240,000 bytes.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v
				.getLayoutParams().height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		// Laying the view out at its current bounds leaves its position unchanged; draw then
		// paints it into the canvas from the bitmap's top-left corner.
		v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		v.draw(c);
		return b;
	}

	/**
	 * Builds a chooser limited to the apps whose package names appear in packageNames, each with
	 * the image and link attached. Any exception is printed and swallowed, so a failed share shows
	 * nothing to the user.
	 */
	void Share(List<String> packageNames, Uri screenshotUri, String link,
			Context context) {
		try {

			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			// This intent serves only the package query; each match below gets its own fresh
			// intent so that extras and target package are never shared between entries.
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("image/*");
			List<ResolveInfo> resInfo = context.getPackageManager()
					.queryIntentActivities(share, 0);
			// When no installed app accepts the type, nothing is started and no message is shown.
			if (!resInfo.isEmpty()) {
				for (ResolveInfo info : resInfo) {
					Intent targetedShare = new Intent(
							android.content.Intent.ACTION_SEND);
					targetedShare.setType("image/*");

					// The installed package name is lower-cased before the lookup, so entries in
					// packageNames must be lower-case to ever match.
					if (packageNames.contains(info.activityInfo.packageName
							.toLowerCase())) {

						// Each targeted intent carries both the image Uri and the link text; which
						// extra a receiving app uses is up to that app.
						targetedShare.putExtra(Intent.EXTRA_STREAM,
								screenshotUri);
						targetedShare.putExtra(Intent.EXTRA_TEXT, link);
						targetedShare.setPackage(info.activityInfo.packageName
								.toLowerCase());
						targetedShareIntents.add(targetedShare);
					}
				}
				// The first targeted intent becomes the chooser's main entry and the rest go in as
				// EXTRA_INITIAL_INTENTS. Example: with matches A, B and C, remove(0) takes A and
				// leaves B and C as extra entries. With no match, remove(0) throws
				// IndexOutOfBoundsException and the catch below only prints it.
				Intent chooserIntent = Intent.createChooser(targetedShareIntents
						.remove(0), "Share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetedShareIntents.toArray(new Parcelable[] {}));
				// Needed because onClick passes the application context, which is not an activity;
				// starting an activity from such a context without FLAG_ACTIVITY_NEW_TASK can
				// throw AndroidRuntimeException.
				chooserIntent
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(chooserIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes inImage into the media store under the title "Title" and hands back the content Uri
	 * of the new entry. Each call adds another entry, so sharing twice stores two copies.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		// The media store answers null when it cannot take the picture; there is then no Uri.
		return path != null ? Uri.parse(path) : null;
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Starts HomeActivity. With CLEAR_TOP, if a HomeActivity already sits in this task, the
		// activities above it, this one included, are closed and it comes forward.
		case R.id.iv_back:
			Intent i = new Intent(ScrapeBukActivity.this, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		// GONE takes the view out of layout as well as out of sight, though it stays a child of
		// rl_main with its image. Clearing the reference means a second press without a new tap
		// shows the toast instead of acting on the hidden view. Example: tap collageView3, press
		// delete, and view 3 disappears; press delete again and "Select Image" appears.
		case R.id.iv_delete_img:
			if (selected_cell != null) {
				selected_cell.setVisibility(View.GONE);
				selected_cell = null;
			} else {
				Toast.makeText(getApplicationContext(), "Select Image",
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Every pattern case follows one rule: the pressed thumbnail gets special_border, the
		// other nine get no_border, and rl_main's background becomes the matching pattern
		// drawable, so exactly one thumbnail is highlighted at a time. Example: pressing thumbnail
		// 4 borders only it and shows pattern_4 behind the collage.
		case R.id.iv_pattern_1:
			iv_pattern_1.setBackgroundResource(R.drawable.special_border);
			iv_pattern_2.setBackgroundResource(R.drawable.no_border);
			iv_pattern_3.setBackgroundResource(R.drawable.no_border);
			iv_pattern_4.setBackgroundResource(R.drawable.no_border);
			iv_pattern_5.setBackgroundResource(R.drawable.no_border);
			iv_pattern_6.setBackgroundResource(R.drawable.no_border);
			iv_pattern_7.setBackgroundResource(R.drawable.no_border);
			iv_pattern_8.setBackgroundResource(R.drawable.no_border);
			iv_pattern_9.setBackgroundResource(R.drawable.no_border);
			iv_pattern_10.setBackgroundResource(R.drawable.no_border);
			rl_main.setBackgroundResource(R.drawable.pattern_1);
			break;

		case R.id.iv_pattern_2:

			iv_pattern_1.setBackgroundResource(R.drawable.no_border);

			iv_pattern_2.setBackgroundResource(R.drawable.special_border);
			iv_pattern_3.setBackgroundResource(R.drawable.no_border);
			iv_pattern_4.setBackgroundResource(R.drawable.no_border);
			iv_pattern_5.setBackgroundResource(R.drawable.no_border);
			iv_pattern_6.setBackgroundResource(R.drawable.no_border);
			iv_pattern_7.setBackgroundResource(R.drawable.no_border);
			iv_pattern_8.setBackgroundResource(R.drawable.no_border);
			iv_pattern_9.setBackgroundResource(R.drawable.no_border);
			iv_pattern_10.setBackgroundResource(R.drawable.no_border);
			rl_main.setBackgroundResource(R.drawable.pattern_2);
			break;

		case R.id.iv_pattern_3:
			iv_pattern_1.setBackgroundResource(R.drawable.no_border);
			iv_pattern_2.setBackgroundResource(R.drawable.no_border);
			iv_pattern_3.setBackgroundResource(R.drawable.special_border);
			iv_pattern_4.setBackgroundResource(R.drawable.no_border);
			iv_pattern_5.setBackgroundResource(R.drawable.no_border);
			iv_pattern_6.setBackgroundResource(R.drawable.no_border);
			iv_pattern_7.setBackgroundResource(R.drawable.no_border);
			// Setting the background before the last three borders makes no visible difference;
			// all these changes are drawn together on the next frame after this handler returns.
			rl_main.setBackgroundResource(R.drawable.pattern_3);
			iv_pattern_8.setBackgroundResource(R.drawable.no_border);
			iv_pattern_9.setBackgroundResource(R.drawable.no_border);
			iv_pattern_10.setBackgroundResource(R.drawable.no_border);
			break;

		case R.id.iv_pattern_4:

			iv_pattern_1.setBackgroundResource(R.drawable.no_border);
			iv_pattern_2.setBackgroundResource(R.drawable.no_border);
			iv_pattern_3.setBackgroundResource(R.drawable.no_border);
			iv_pattern_4.setBackgroundResource(R.drawable.special_border);
			iv_pattern_5.setBackgroundResource(R.drawable.no_border);
			iv_pattern_6.setBackgroundResource(R.drawable.no_border);
			iv_pattern_7.setBackgroundResource(R.drawable.no_border);
			rl_main.setBackgroundResource(R.drawable.pattern_4);
			iv_pattern_8.setBackgroundResource(R.drawable.no_border);
			iv_pattern_9.setBackgroundResource(R.drawable.no_border);
			iv_pattern_10.setBackgroundResource(R.drawable.no_border);
			break;

		case R.id.iv_pattern_5:

			iv_pattern_1.setBackgroundResource(R.drawable.no_border);
			iv_pattern_2.setBackgroundResource(R.drawable.no_border);
			iv_pattern_3.setBackgroundResource(R.drawable.no_border);
			iv_pattern_4.setBackgroundResource(R.drawable.no_border);
			iv_pattern_5.setBackgroundResource(R.drawable.special_border);
			iv_pattern_6.setBackgroundResource(R.drawable.no_border);
			iv_pattern_7.setBackgroundResource(R.drawable.no_border);
			rl_main.setBackgroundResource(R.drawable.pattern_5);
			iv_pattern_8.setBackgroundResource(R.drawable.no_border);
			iv_pattern_9.setBackgroundResource(R.drawable.no_border);
			iv_pattern_10.setBackgroundResource(R.drawable.no_border);
			break;

		case R.id.iv_pattern_6:

			iv_pattern_1.setBackgroundResource(R.drawable.no_border);
			iv_pattern_2.setBackgroundResource(R.drawable.no_border);
			iv_pattern_3.setBackgroundResource(R.drawable.no_border);
			iv_pattern_4.setBackgroundResource(R.drawable.no_border);
			iv_pattern_5.setBackgroundResource(R.drawable.no_border);
			iv_pattern_6.setBackgroundResource(R.drawable.special_border);
			iv_pattern_7.setBackgroundResource(R.drawable.no_border);
			rl_main.setBackgroundResource(R.drawable.pattern_6);
			iv_pattern_8.setBackgroundResource(R.drawable.no_border);
			iv_pattern_9.setBackgroundResource(R.drawable.no_border);
			iv_pattern_10.setBackgroundResource(R.drawable.no_border);
			break;

		case R.id.iv_pattern_7:

			iv_pattern_1.setBackgroundResource(R.drawable.no_border);
			iv_pattern_2.setBackgroundResource(R.drawable.no_border);
			iv_pattern_3.setBackgroundResource(R.drawable.no_border);
			iv_pattern_4.setBackgroundResource(R.drawable.no_border);
			iv_pattern_5.setBackgroundResource(R.drawable.no_border);
			iv_pattern_6.setBackgroundResource(R.drawable.no_border);
			iv_pattern_7.setBackgroundResource(R.drawable.special_border);
			rl_main.setBackgroundResource(R.drawable.pattern_7);
			iv_pattern_8.setBackgroundResource(R.drawable.no_border);
			iv_pattern_9.setBackgroundResource(R.drawable.no_border);
			iv_pattern_10.setBackgroundResource(R.drawable.no_border);
			break;
		case R.id.iv_pattern_8:
			iv_pattern_1.setBackgroundResource(R.drawable.no_border);
			iv_pattern_2.setBackgroundResource(R.drawable.no_border);
			iv_pattern_3.setBackgroundResource(R.drawable.no_border);
			iv_pattern_4.setBackgroundResource(R.drawable.no_border);
			iv_pattern_5.setBackgroundResource(R.drawable.no_border);
			iv_pattern_6.setBackgroundResource(R.drawable.no_border);
			iv_pattern_7.setBackgroundResource(R.drawable.no_border);
			iv_pattern_8.setBackgroundResource(R.drawable.special_border);
			iv_pattern_9.setBackgroundResource(R.drawable.no_border);
			iv_pattern_10.setBackgroundResource(R.drawable.no_border);
			rl_main.setBackgroundResource(R.drawable.pattern_8);
			break;
		case R.id.iv_pattern_9:
			iv_pattern_1.setBackgroundResource(R.drawable.no_border);
			iv_pattern_2.setBackgroundResource(R.drawable.no_border);
			iv_pattern_3.setBackgroundResource(R.drawable.no_border);
			iv_pattern_4.setBackgroundResource(R.drawable.no_border);
			iv_pattern_5.setBackgroundResource(R.drawable.no_border);
			iv_pattern_6.setBackgroundResource(R.drawable.no_border);
			iv_pattern_7.setBackgroundResource(R.drawable.no_border);
			iv_pattern_8.setBackgroundResource(R.drawable.no_border);
			iv_pattern_9.setBackgroundResource(R.drawable.special_border);
			iv_pattern_10.setBackgroundResource(R.drawable.no_border);
			rl_main.setBackgroundResource(R.drawable.pattern_9);
			break;
		case R.id.iv_pattern_10:
			iv_pattern_1.setBackgroundResource(R.drawable.no_border);
			iv_pattern_2.setBackgroundResource(R.drawable.no_border);
			iv_pattern_3.setBackgroundResource(R.drawable.no_border);
			iv_pattern_4.setBackgroundResource(R.drawable.no_border);
			iv_pattern_5.setBackgroundResource(R.drawable.no_border);
			iv_pattern_6.setBackgroundResource(R.drawable.no_border);
			iv_pattern_7.setBackgroundResource(R.drawable.no_border);
			iv_pattern_8.setBackgroundResource(R.drawable.no_border);
			iv_pattern_9.setBackgroundResource(R.drawable.no_border);
			iv_pattern_10.setBackgroundResource(R.drawable.special_border);
			rl_main.setBackgroundResource(R.drawable.pattern_10);
			break;
		// With caching on, buildDrawingCache renders rl_main, its background pattern and its
		// visible collage views into a bitmap owned by the view. getDrawingCache answers null when
		// the view has no size or the cache would be too large to allocate.
		case R.id.iv_save_img:
			rl_main.setDrawingCacheEnabled(true);
			rl_main.buildDrawingCache();
			Bitmap bitmap = rl_main.getDrawingCache();

			if (bitmap != null) {
				// Conts receives the view's own cache bitmap, not a copy made here.
				Conts.saveImageToGallery(ScrapeBukActivity.this, bitmap);
			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_share_img:
			// No explicit buildDrawingCache call is made here: with caching on, getDrawingCache
			// builds or rebuilds the cache itself whenever the cached image is out of date.
			rl_main.setDrawingCacheEnabled(true);
			Bitmap bitmap1 = rl_main.getDrawingCache();

			if (bitmap1 != null) {
				// The cache bitmap is passed on as-is. getImageUri stores it before Share runs.
				Uri bmpUri = getImageUri(getApplicationContext(), bitmap1);
				// Without a Uri there is nothing to attach, so the chooser is skipped and the user
				// sees "Image Not Saved".
				if (bmpUri != null)
					Share(
							Conts.getShareApplication(),
							bmpUri,
							"https://play.google.com/store/apps/details?id=com.telsavik.excelphotoscape&hl=en",
							getApplicationContext());
				else
					Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}

			break;
		}
	}

	/**
	 * Acts only when the picker reported RESULT_OK; a cancelled pick falls through both branches
	 * and leaves every collage view as it was.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

			adapter.clear();

			String single_path = data.getStringExtra("single_path");

			imageLoader.displayImage("file://" + single_path, imgSinglePick);

		} else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {

			// A request-200 result, the one onCreate asks for, carries every chosen path under
			// "all_path". Each is wrapped in a CustomGallery holding it in sdcardPath, keeping the
			// picker's order.
			String[] all_path = data.getStringArrayExtra("all_path");

			ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

			for (String string : all_path) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = string;

				dataT.add(item);
			}

			// System.out output ends up in logcat under the System.out tag.
			System.out.println("DATA SIZE " + dataT.size());

			// Show one collage view per picked image (up to seven)
			if (dataT.size() == 1) {

				// At most one of the size blocks below matches. Picking n images, from 1 to 7,
				// makes collageView1 to collageViewN visible and loads path i into view i+1.
				// Example: 3 paths show views 1 to 3 and dataT.get(2) goes to collageView3, while
				// views 4 to 7 are not touched. Any other count, 0 or 8 for instance, matches no
				// block and nothing changes.
				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);

				// displayImage works asynchronously: it returns at once, and the decoded bitmap is
				// set on the view later, on the main thread.
				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						(CollageView) findViewById(R.id.collageView1),
						new SimpleImageLoadingListener() {
							// Putting ic_launcher in the view when loading starts shows a
							// placeholder until the decoded file replaces it; the super call keeps
							// the base listener's handling.
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView1))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			// Same as the one-image case extended to two views; each load gets its own listener so
			// the placeholder lands in the view being filled.
			if (dataT.size() == 2) {

				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						(CollageView) findViewById(R.id.collageView1),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView1))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
						(CollageView) findViewById(R.id.collageView2),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView2))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			if (dataT.size() == 3) {

				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView3).setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						(CollageView) findViewById(R.id.collageView1),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView1))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
						(CollageView) findViewById(R.id.collageView2),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView2))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
						(CollageView) findViewById(R.id.collageView3),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView3))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			// Four images fill views 1 to 4, in the same order as the smaller cases.
			if (dataT.size() == 4) {

				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView3).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView4).setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						(CollageView) findViewById(R.id.collageView1),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView1))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
						(CollageView) findViewById(R.id.collageView2),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView2))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
						(CollageView) findViewById(R.id.collageView3),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView3))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
						(CollageView) findViewById(R.id.collageView4),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView4))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			if (dataT.size() == 5) {

				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView3).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView4).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView5).setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						(CollageView) findViewById(R.id.collageView1),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView1))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
						(CollageView) findViewById(R.id.collageView2),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView2))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
						(CollageView) findViewById(R.id.collageView3),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView3))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
						(CollageView) findViewById(R.id.collageView4),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView4))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(4).sdcardPath,
						(CollageView) findViewById(R.id.collageView5),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView5))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			// Six images fill views 1 to 6; collageView7 is left as it was.
			if (dataT.size() == 6) {

				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView3).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView4).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView5).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView6).setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						(CollageView) findViewById(R.id.collageView1),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView1))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
						(CollageView) findViewById(R.id.collageView2),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView2))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
						(CollageView) findViewById(R.id.collageView3),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView3))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
						(CollageView) findViewById(R.id.collageView4),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView4))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(4).sdcardPath,
						(CollageView) findViewById(R.id.collageView5),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView5))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(5).sdcardPath,
						(CollageView) findViewById(R.id.collageView6),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView6))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			// Seven images use every collage view; this is the largest count any block handles.
			if (dataT.size() == 7) {

				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView3).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView4).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView5).setVisibility(View.VISIBLE);

				findViewById(R.id.collageView6).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView7).setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						(CollageView) findViewById(R.id.collageView1),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView1))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
						(CollageView) findViewById(R.id.collageView2),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView2))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
						(CollageView) findViewById(R.id.collageView3),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView3))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
						(CollageView) findViewById(R.id.collageView4),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView4))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(4).sdcardPath,
						(CollageView) findViewById(R.id.collageView5),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView5))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(5).sdcardPath,
						(CollageView) findViewById(R.id.collageView6),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView6))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://" + dataT.get(6).sdcardPath,
						(CollageView) findViewById(R.id.collageView7),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView7))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}
		}
	}

	/**
	 * Back only finishes this activity and returns to whatever lies below it in the task, unlike
	 * iv_back, which starts HomeActivity.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
