/*
 * Runs a collage screen. On creation it asks a multi-pick activity for photos, and when the paths
 * come back it loads one to seven of them into cells laid over a frame layout, using a shared
 * Universal Image Loader instance. Tapping a cell records it as the selected cell, which the
 * delete button then hides. Tapping one of ten thumbnails highlights that thumbnail, clears the
 * others and sets the matching pattern as the frame's background. Share and save both capture the
 * frame's drawing cache as a bitmap: share writes it to the media store and offers the Uri to a
 * filtered chooser, while save passes it to Conts.
 */
package com.telsavik.excelphotoscape;

import PhotoLib.CollageView;
import PhotoLib.MultiTouchListener;

import Utils.Conts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.telsavik.excelphotoscape1.GalleryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick handles the toolbar buttons, the ten pattern thumbnails and the delete button by
 * switching on the view id. The collage cells use their own anonymous listeners instead.
 */
public class ScrapeBukActivity extends Activity implements OnClickListener {
	ImageView iv_back;
	ImageView iv_share_img, iv_save_img, iv_delete_img;
	/**
	 * Set in init to the application context rather than to this activity, so the static reference
	 * does not keep the activity object reachable after it is destroyed.
	 */
	static Context context;
	/**
	 * The frame that holds the collage cells. Its background shows the chosen pattern, and its
	 * drawing cache is what share and save capture, so anything drawn inside it ends up in the
	 * output image.
	 */
	FrameLayout rl_main;
	/**
	 * Pattern thumbnails. At most one of them carries the special_border highlight after any
	 * pattern tap.
	 */
	ImageView iv_pattern, iv_pattern_1, iv_pattern_2, iv_pattern_3,
			iv_pattern_4, iv_pattern_5, iv_pattern_6, iv_pattern_7,
			iv_pattern_8, iv_pattern_9, iv_pattern_10;
	/**
	 * Process-wide loader obtained in initImageLoader. Every displayImage call in onActivityResult
	 * goes through it.
	 */
	ImageLoader imageLoader;
	Bitmap bitmap;

	/**
	 * The picker request is started here, but its result is delivered only after onCreate has
	 * returned. By then initImageLoader and init have run, so the loader and the cell listeners
	 * exist when the paths arrive.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView. Requesting one after the
		// content is set makes the framework throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scrapbuk);
		
		// pick the images for the collage
		Intent i=new Intent("ACTION_MULTIPLE_PICK");
		// The action is a plain custom string, so it resolves to whichever installed activity
		// declares it in its intent filter. That activity reads the extra; its meaning is not
		// visible here.
		i.putExtra("PhotoEditor","7");
		// Request code 200 selects the multi-path branch of onActivityResult. A cancelled pick
		// returns a result other than RESULT_OK, so no cell is filled.
		startActivityForResult(i, 200);
		
		// This icon opens a fixed web video address with ACTION_VIEW. The system picks whichever
		// installed app handles that URI.
		ImageView qtraceView = (ImageView) findViewById(R.id.iv_qtrace);
		 qtraceView.setOnClickListener(new OnClickListener() {
		 
		 @Override
		 public void onClick(View v) {
		 startActivity(new Intent(Intent.ACTION_VIEW,
		 Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
		 }
		 });

		// The order matters: init passes imageLoader to the GalleryAdapter constructor. If init
		// ran first, the adapter would receive a null loader.
		initImageLoader();
		init();
	}

	/**
	 * Configures the shared loader. Images are decoded as RGB_565 at 2 bytes per pixel instead of
	 * 4, so a 1000 by 1000 photo takes about 2 MB instead of 4 MB. EXACTLY_STRETCHED scales each
	 * image to the target view's size. The weak memory cache lets the garbage collector reclaim
	 * cached bitmaps under memory pressure, and cacheOnDisc keeps a copy on disk for reloads.
	 */
	private void initImageLoader() {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache());

		ImageLoaderConfiguration config = builder.build();
		// getInstance returns one loader per process. The configuration passed to init therefore
		// applies to every screen that uses the loader, not just this one.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Both are created in init.
	 */
	Handler handler;
	GalleryAdapter adapter;

	/**
	 * Target view for the single-path result handled under request code 100 in onActivityResult.
	 */
	ImageView imgSinglePick;
	Button btnGalleryPick;

	/**
	 * Looks up the toolbar, thumbnail and collage views, and wires their listeners. Every later
	 * handler depends on these fields being set here.
	 */
	private void init() {
		context = getApplicationContext();
		handler = new Handler();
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

		// Each of the seven cells gets its own MultiTouchListener instance rather than sharing
		// one, so whatever state a listener keeps belongs to a single cell.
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

		// All of these go to this activity's onClick, which tells them apart by view id.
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

		// Each cell's click listener stores that cell in selected_cell, replacing any earlier
		// choice. The delete button acts on whichever cell was tapped last.
		findViewById(R.id.collageView1).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Besides recording the selection, the first cell's listener passes the
						// cell to its own BringtoFront method.
						selected_cell = (CollageView) findViewById(R.id.collageView1);
						((CollageView) findViewById(R.id.collageView1))
								.BringtoFront(((CollageView) findViewById(R.id.collageView1)));
					}
				});
		findViewById(R.id.collageView2).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView2);

					}
				});
		findViewById(R.id.collageView3).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView3);
					}
				});
		findViewById(R.id.collageView4).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView4);
					}
				});
		findViewById(R.id.collageView5).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView5);
					}
				});
		findViewById(R.id.collageView6).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView6);
					}
				});
		findViewById(R.id.collageView7).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						selected_cell = (CollageView) findViewById(R.id.collageView7);
					}
				});
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap sized from its layout params. The params must
	 * hold explicit positive pixel sizes: MATCH_PARENT is -1 and WRAP_CONTENT is -2, and
	 * createBitmap throws on non-positive sizes. For example, params of 400 by 300 give a 400 by
	 * 300 bitmap of 480,000 bytes, at 4 bytes per pixel.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		int width = v.getLayoutParams().width;
		int height = v.getLayoutParams().height;

		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		// The view is laid out again at its current bounds before drawing, so draw has valid
		// coordinates even if no layout pass has run.
		v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		v.draw(c);

		return b;
	}
	
	/**
	 * Builds a chooser limited to the apps whose package names appear in packageNames. Each
	 * matching app's intent carries the image Uri and the link text. Any exception, including the
	 * empty-list case below, is caught and only printed, so the caller gets no signal that nothing
	 * was shown.
	 */
	@SuppressLint("DefaultLocale")
	void Share(List<String> packageNames, Uri screenshotUri, String link,
			Context context) {

		try {
			Intent share;

			List<Intent> targetedShareIntents = new ArrayList<Intent>();

			// This generic image send intent is used only to ask the package manager which
			// activities can receive an image. The intents actually sent are built per match in
			// the loop.
			share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");

			PackageManager pManager = context.getPackageManager();
			// Returns one entry per activity, so a package with two image-receiving activities
			// appears twice. Each match gets its own intent, restricted only by package.
			List<ResolveInfo> resInfo = pManager.queryIntentActivities(share, 0);

			if (!resInfo.isEmpty()) {

				// only offer the share targets whose package is listed in packageNames
				for (ResolveInfo resolveInfo : resInfo) {

					Intent targetedShare = new Intent(Intent.ACTION_SEND);
					targetedShare.setType("image/*");
					// Package names are compared in lower case, so entries in packageNames must
					// also be lower case to match.
					if (packageNames.contains(resolveInfo.activityInfo.packageName
							.toLowerCase())) {
						targetedShare.putExtra(Intent.EXTRA_STREAM,
								screenshotUri);
						targetedShare.putExtra(Intent.EXTRA_TEXT, link);
						targetedShare
								.setPackage(resolveInfo.activityInfo.packageName
										.toLowerCase());
						targetedShareIntents.add(targetedShare);
					}
				}

				// The first matching intent becomes the chooser's main target, and the rest go
				// into the extra array. For example, if the query returns three activities and two
				// of their packages are listed, the first match is the target and the second is
				// the single initial intent. If nothing matched, remove(0) throws
				// IndexOutOfBoundsException, which the catch prints.
				Intent chooserIntent = Intent.createChooser(
						targetedShareIntents.remove(0), "Share");

				// The remaining targeted intents are passed as extra entries, so the chooser lists
				// only the packages named in packageNames.
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetedShareIntents.toArray(new Parcelable[] {}));
				// The caller passes the application context. Starting an activity from a context
				// that is not an Activity requires FLAG_ACTIVITY_NEW_TASK, or the framework
				// throws.
				chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(chooserIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the bitmap to the device's media store under the title "Title" and returns its
	 * content Uri, or null when the media store refuses it. This Uri is what share targets
	 * receive, since the in-memory bitmap cannot be passed to another app.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		// Each call inserts a new media-store entry, so sharing the same collage twice stores two
		// copies.
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		// The media store answers null when it cannot take the picture; there is then no Uri.
		return path != null ? Uri.parse(path) : null;
	}

	/**
	 * Routes every click registered with this activity by view id. An id with no matching case
	 * does nothing.
	 */
	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			// Returns to HomeActivity by starting it with the flags set just below.
			Intent i = new Intent(ScrapeBukActivity.this, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		case R.id.iv_share_img:

			// With the drawing cache enabled, getDrawingCache renders the frame, including its
			// pattern background and every visible cell, into a bitmap owned by the view. It
			// returns null when the frame cannot be rendered, for example when it has zero size.
			rl_main.setDrawingCacheEnabled(true);
			Bitmap bitmap = rl_main.getDrawingCache();
			if (bitmap != null) {
				// The cached bitmap is written to the media store right away, because share
				// targets need a content Uri rather than an in-memory bitmap. A null Uri means the
				// store refused the image, and only a toast is shown.
				Uri uri = getImageUri(getApplicationContext(), bitmap);
				if (uri != null)
					Share(Conts.getShareApplication(),
							uri,
							"https://play.google.com/store/apps/details?id=com.telsavik.excelphotoscape&hl=en",
							getApplicationContext());
				else
					Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_save_img:
			// Here the cache is built explicitly before it is read. The resulting bitmap goes to
			// Conts, and a null bitmap leads only to the "No Image" toast.
			rl_main.setDrawingCacheEnabled(true);
			rl_main.buildDrawingCache();
			 bitmap = rl_main.getDrawingCache();
			if (bitmap != null) {
				Conts.saveImageToGallery(this, bitmap);
			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Each pattern case follows the same rule: the tapped thumbnail gets special_border, the
		// other nine get no_border, and the frame background switches to the pattern with the same
		// number. Exactly one thumbnail stays highlighted, and the background always matches it.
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
			// Any of the ten patterns shown in the frame becomes part of the shared or saved
			// image, because the capture renders the frame's background.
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
		// In this and the next few cases the background is set between the border calls. Order
		// makes no visible difference, because the views redraw only after this handler returns.
		case R.id.iv_pattern_3:
			iv_pattern_1.setBackgroundResource(R.drawable.no_border);
			iv_pattern_2.setBackgroundResource(R.drawable.no_border);
			iv_pattern_3.setBackgroundResource(R.drawable.special_border);
			iv_pattern_4.setBackgroundResource(R.drawable.no_border);
			iv_pattern_5.setBackgroundResource(R.drawable.no_border);
			iv_pattern_6.setBackgroundResource(R.drawable.no_border);
			iv_pattern_7.setBackgroundResource(R.drawable.no_border);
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

		// Hiding with GONE removes the cell from layout, so it no longer appears in later
		// captures. Clearing the selection afterwards means a second tap asks the user to select a
		// cell instead of acting on a hidden one.
		case R.id.iv_delete_img:
			if (selected_cell != null) {
				selected_cell.setVisibility(View.GONE);
				selected_cell = null;
			} else {
				Toast.makeText(getApplicationContext(), "Select Image",
						Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}
	/**
	 * Declared as ImageView, yet it holds CollageView cells; the assignments compile only because
	 * CollageView is an ImageView subtype. It is null until a cell is tapped and again after a
	 * delete.
	 */
	ImageView selected_cell;

	String action;

	/**
	 * Dispatches on request code. Results other than RESULT_OK are ignored, so a cancelled pick
	 * leaves the cells as the layout defined them.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Single-path result: the adapter is emptied, and the one returned path is shown in
		// imgSinglePick.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			adapter.clear();
			String single_path = data.getStringExtra("single_path");
			imageLoader.displayImage("file://" + single_path, imgSinglePick);
		} else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {

			// The picker returns its selection as a string array under "all_path". Each entry is
			// wrapped in a CustomGallery below so that the order of picking is kept.
			String[] all_path = data.getStringArrayExtra("all_path");

			ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

			// The list index matches the picker's order: path k is later loaded into cell k+1.
			for (String string : all_path) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = string;

				dataT.add(item);
			}
			// Prints the number of returned paths to standard output.
			System.out.println("DATA SIZE " + dataT.size());

			// Only counts from one to seven match a branch below. A count of zero, or more than
			// seven, makes no cell visible and loads nothing.
			if (dataT.size() == 1) {
				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);
				// Each cell is made visible before its load starts, so the placeholder set in
				// onLoadingStarted is seen while the image decodes.
				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						((CollageView) findViewById(R.id.collageView1)),
						new SimpleImageLoadingListener() {

							// When loading starts, the launcher icon is put into the cell as a
							// placeholder. The loader replaces it with the decoded photo once
							// loading completes.
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView1))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);

							}
						});
			}
			// Two paths: cells one and two are shown and filled in picking order. The remaining
			// cells keep the visibility the layout gave them.
			if (dataT.size() == 2) {
				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);
				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						((CollageView) findViewById(R.id.collageView1)),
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
						((CollageView) findViewById(R.id.collageView2)),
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

			// Three paths fill cells one to three. Each load runs on its own, so the cells can
			// finish in any order.
			if (dataT.size() == 3) {
				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView3).setVisibility(View.VISIBLE);
				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						((CollageView) findViewById(R.id.collageView1)),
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
						((CollageView) findViewById(R.id.collageView2)),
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
						((CollageView) findViewById(R.id.collageView3)),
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
			// Four paths fill cells one to four, with the same placeholder and ordering rules as
			// above.
			if (dataT.size() == 4) {
				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView3).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView4).setVisibility(View.VISIBLE);
				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						((CollageView) findViewById(R.id.collageView1)),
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
						((CollageView) findViewById(R.id.collageView2)),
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
						((CollageView) findViewById(R.id.collageView3)),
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
						((CollageView) findViewById(R.id.collageView4)),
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
			// Five paths fill cells one to five. Each load gets its own listener, bound to its own
			// cell.
			if (dataT.size() == 5) {
				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView3).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView4).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView5).setVisibility(View.VISIBLE);
				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						((CollageView) findViewById(R.id.collageView1)),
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
						((CollageView) findViewById(R.id.collageView2)),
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
						((CollageView) findViewById(R.id.collageView3)),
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
						((CollageView) findViewById(R.id.collageView4)),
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
						((CollageView) findViewById(R.id.collageView5)),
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
			// Six paths fill cells one to six.
			if (dataT.size() == 6) {
				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView3).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView4).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView5).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView6).setVisibility(View.VISIBLE);
				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						((CollageView) findViewById(R.id.collageView1)),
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
						((CollageView) findViewById(R.id.collageView2)),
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
						((CollageView) findViewById(R.id.collageView3)),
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
						((CollageView) findViewById(R.id.collageView4)),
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
						((CollageView) findViewById(R.id.collageView5)),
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
						((CollageView) findViewById(R.id.collageView6)),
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
			// Seven paths use every cell. This is the largest count handled, because the layout
			// defines seven collage cells.
			if (dataT.size() == 7) {
				findViewById(R.id.collageView1).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView2).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView3).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView4).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView5).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView6).setVisibility(View.VISIBLE);
				findViewById(R.id.collageView7).setVisibility(View.VISIBLE);
				imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						((CollageView) findViewById(R.id.collageView1)),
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
						((CollageView) findViewById(R.id.collageView2)),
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
						((CollageView) findViewById(R.id.collageView3)),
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
						((CollageView) findViewById(R.id.collageView4)),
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
						((CollageView) findViewById(R.id.collageView5)),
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
						((CollageView) findViewById(R.id.collageView6)),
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
						((CollageView) findViewById(R.id.collageView7)),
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
	 * Back closes this screen directly with finish. Unlike the toolbar back button, it does not
	 * start HomeActivity.
	 */
	@Override
	public void onBackPressed() {
		
		finish();
		
	}
}
