/*
 * Lays up to nine picked photos out as tiles in a strip. A tapped tile can be zoomed, nudged,
 * mirrored, swapped, deleted or sent to an effect screen, and the whole strip can be rendered to a
 * bitmap to save or share. Photos arrive through a multiple-pick result under request code 200,
 * which appends their paths to dataT and reloads tiles 1 to n from it, while effect output comes
 * back under request code 300 into the tile tapped last. Each tile tap records the selection in
 * SELECT_IMAGE, selected_index, selected_tile and effect_target and snapshots the tile into the
 * static bitmap, and the tools in onClick all read that shared state. Every activity result clears
 * the snapshot, so tools that need it want a fresh tile tap first.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import Utils.Conts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressLint({ "InlinedApi", "NewApi", "ClickableViewAccessibility" })
public class FilmStrip extends Activity implements View.OnClickListener {
	// Toolbar buttons. init binds each one to this activity's onClick, where a switch on the view
	// id picks the action; the iv_filmstrip case does nothing.
	ImageView iv_back, iv_share_img, iv_save_img, iv_filmstrip,
			iv_left_in, iv_top_in, iv_edit, iv_swap, iv_blck_clr,
			iv_zoom_in, iv_zoom_out, iv_left_horizontal,
			iv_right_horizontal, iv_gallery,
			iv_top_vertical, iv_bottom_vertical, iv_flip_horizontal,
			iv_flip_vertical, iv_delete_img;

	// Image views of the nine tiles. iv_image_k sits inside relative_list_k, goes with
	// selected_index k-1, and after each pick result shows dataT entry k-1.
	ImageView iv_image_1, iv_image_2, iv_image_3, iv_image_4, iv_image_5,
			iv_image_6, iv_image_7, iv_image_8, iv_image_9;

	// Clickable tile containers, whose ids are the case labels that select a tile. A pick result
	// makes the first dataT.size() of them visible, and a delete hides the selected one.
	RelativeLayout relative_list_1, relative_list_2, relative_list_3,
			relative_list_4, relative_list_5, relative_list_6,
			relative_list_7, relative_list_8, relative_list_9;

	// myGallery is the strip whose orientation iv_left_in and iv_top_in switch. linear_layout is
	// the edit tool panel: iv_edit shows it, and share, save, the layout buttons, the effect
	// button and the add button hide it.
	LinearLayout myGallery, linear_layout;

	// Static application context set in init. The static share method, its toast and the
	// interstitial ad all use it, so init must run before any of them.
	static Context context;

	// SELECT_IMAGE holds the id name of the selected container, "relative_list_1" to
	// "relative_list_9". The tool cases compare it against all nine, and "" matches none, so those
	// tools do nothing until a tile is tapped. MYSWAP_SELECT_IMAGE is "yes" while a swap is armed
	// and "" otherwise. Both are static and outlive this instance, but onCreate clears only the
	// swap flag.
	public static String SELECT_IMAGE = "", MYSWAP_SELECT_IMAGE = "";

	// Image view of the last tapped tile; the request 300 result is drawn into it. It stays null
	// until a tile is tapped.
	ImageView effect_target;

	// Zero-based dataT index of the last tapped tile, so tile k gives k-1. Only the delete case
	// reads it.
	int selected_index = 0;

	// Built in init with the image loader. It receives dataT after each pick result and is cleared
	// after an effect result.
	GalleryAdapter adapter;

	// These are string flags, "0" or "1", kept static so other screens can read them.
	// The effect screen reads com.telsavik.excelphotoscape.FilmStrip.FromFilmStrip, which is set to
	// "1" just before it is opened.
	public static String add_img = "0", add_img_1 = "0", img = "0",
			Swap_enable = "0", FromFilmStrip = "0";

	// Container of the last tapped tile. Delete hides it and shows a toast instead while it is
	// still null.
	RelativeLayout selected_tile;

	// The view with id scroler, which share and save measure, lay out and draw into a bitmap.
	View strip_view;

	// Universal Image Loader singleton configured in initImageLoader; it loads each tile from its
	// file path.
	ImageLoader imageLoader;

	// Renders v into a new ARGB_8888 bitmap the size of its measured width and height, passes that
	// bitmap to Conts.saveImageToGallery and returns it. The context argument is used only for the
	// gallery save. A measured width or height of 0 makes Bitmap.createBitmap throw before
	// anything is saved.
	public static Bitmap saveBitmapFromView(Context context, View v) {
		v.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(),
				v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		// Laying the view out at (0, 0) with its measured size makes drawing start at the bitmap's
		// top-left corner, whatever the view's position on screen.
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.draw(c);
		Conts.saveImageToGallery(context, b);
		return b;
	}

	// Renders the view to a PNG on external storage and opens the share flow for it.
	public static Bitmap shareBitmapFromView(View v) {
		// The same render as saveBitmapFromView: measure, allocate a bitmap of the measured size,
		// lay the view out at the origin, then draw it into the bitmap.
		v.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(),
				v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.draw(c);

		if (b != null) {
			// The PNG goes in an ExcelPhotoScape folder at the root of external storage. mkdirs
			// simply returns false when the folder already exists, and the millisecond timestamp
			// gives each share its own file name.
			File filepath = Environment.getExternalStorageDirectory();
			File dir = new File(filepath.getAbsolutePath()
					+ "/ExcelPhotoScape/");
			dir.mkdirs();
			File file = new File(dir, System.currentTimeMillis() + ".png");
			OutputStream output;
			try {
				output = new FileOutputStream(file);
				// PNG is lossless, so the quality argument of 100 does not change the output.
				b.compress(Bitmap.CompressFormat.PNG, 100, output);
				output.flush();
				output.close();
				// A file Uri for the written PNG is passed to Conts.Share, together with the share
				// target from Conts.getShareApplication, a fixed link text and the static
				// application context.
				Uri uri = Uri.fromFile(file);
				Conts.Share(
						Conts.getShareApplication(),
						uri,
						"https://play.google.com/store/apps/details?id=com.telsavik.excelphotoscape&hl=en",
						context);
			} catch (FileNotFoundException e) {
				// If the file cannot be created or written, the error is only printed. Nothing is
				// shared, and the rendered bitmap is still returned.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "No Image", Toast.LENGTH_SHORT).show();
		}
		return b;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tile a swap was armed with belongs to an earlier instance, so no swap is pending here.
		MYSWAP_SELECT_IMAGE = "";
		// requestWindowFeature has to come before setContentView; calling it once content has been
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.filmstrip_activity);
		// Opens the multiple-pick screen at once with the PhotoEditor extra set to "9". Its result
		// comes back to onActivityResult under request code 200. That result can only be delivered
		// after onCreate returns, and by then init below has created dataT and bound the tiles.
		Intent i = new Intent("ACTION_MULTIPLE_PICK");
		i.putExtra("PhotoEditor", "9");
		startActivityForResult(i, 200);
		ImageView iv_qtrace = (ImageView) findViewById(R.id.iv_qtrace);
		// The tutorial icon opens a fixed video page through ACTION_VIEW.
		iv_qtrace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
			}
		});
		// initImageLoader must run before init, because init hands imageLoader to the
		// GalleryAdapter.
		initImageLoader();
		init();
	}

	private void initImageLoader() {

		// Tiles are decoded as RGB_565, at two bytes per pixel and with no alpha, instead of four,
		// so a 1000 by 1000 tile takes 2 MB rather than 4 MB. EXACTLY_STRETCHED scales the decoded
		// image to the target view's size, and cacheOnDisc turns on the loader's disk cache.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache());

		ImageLoaderConfiguration config = builder.build();

		// getInstance returns the process-wide loader, so this configuration is the one every
		// other ImageLoader user in the app sees.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	ArrayList<CustomGallery> dataT, dataT_edit;

	private void init() {

		// The application context outlives this activity. That matters here because the field is
		// static and static methods read it.
		context = getApplicationContext();

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_share_img = (ImageView) findViewById(R.id.iv_share_img);
		iv_save_img = (ImageView) findViewById(R.id.iv_save_img);
		iv_filmstrip = (ImageView) findViewById(R.id.iv_filmstrip);
		iv_left_in = (ImageView) findViewById(R.id.iv_left_in);
		iv_top_in = (ImageView) findViewById(R.id.iv_top_in);
		iv_edit = (ImageView) findViewById(R.id.iv_edit);
		iv_swap = (ImageView) findViewById(R.id.iv_swap);
		iv_blck_clr = (ImageView) findViewById(R.id.iv_blck_clr);
		myGallery = (LinearLayout) findViewById(R.id.mygallery);
		strip_view = findViewById(R.id.scroler);

		iv_zoom_in = (ImageView) findViewById(R.id.iv_zoom_in);
		iv_zoom_out = (ImageView) findViewById(R.id.iv_zoom_out);
		iv_left_horizontal = (ImageView) findViewById(R.id.iv_left_horizontal);
		iv_right_horizontal = (ImageView) findViewById(R.id.iv_right_horizontal);

		iv_gallery = (ImageView) findViewById(R.id.iv_gallery);

		iv_top_vertical = (ImageView) findViewById(R.id.iv_top_vertical);
		iv_bottom_vertical = (ImageView) findViewById(R.id.iv_bottom_vertical);

		iv_flip_horizontal = (ImageView) findViewById(R.id.iv_flip_horizontal);
		iv_flip_vertical = (ImageView) findViewById(R.id.iv_flip_vertical);

		linear_layout = (LinearLayout) findViewById(R.id.linear_layout);

		iv_delete_img = (ImageView) findViewById(R.id.iv_delete_img);

		iv_image_1 = (ImageView) findViewById(R.id.iv_image_1);
		iv_image_2 = (ImageView) findViewById(R.id.iv_image_2);
		iv_image_3 = (ImageView) findViewById(R.id.iv_image_3);
		iv_image_4 = (ImageView) findViewById(R.id.iv_image_4);
		iv_image_5 = (ImageView) findViewById(R.id.iv_image_5);
		iv_image_6 = (ImageView) findViewById(R.id.iv_image_6);
		iv_image_7 = (ImageView) findViewById(R.id.iv_image_7);
		iv_image_8 = (ImageView) findViewById(R.id.iv_image_8);
		iv_image_9 = (ImageView) findViewById(R.id.iv_image_9);

		// dataT holds picked paths in pick order. Pick results only append to it, and the delete
		// case is the only place entries are removed.
		dataT = new ArrayList<CustomGallery>();
		dataT_edit = new ArrayList<CustomGallery>();

		// This one Matrix is shared by every flip and is reset with each new snapshot. Each preScale
		// stacks on the earlier ones, so a second flip on the same axis undoes the first.
		mat = new Matrix();

		// The edit panel starts hidden. Only iv_edit shows it, and only once a tile has been
		// snapshotted.
		linear_layout.setVisibility(View.GONE);

		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);

		relative_list_1 = (RelativeLayout) findViewById(R.id.relative_list_1);
		relative_list_2 = (RelativeLayout) findViewById(R.id.relative_list_2);
		relative_list_3 = (RelativeLayout) findViewById(R.id.relative_list_3);
		relative_list_4 = (RelativeLayout) findViewById(R.id.relative_list_4);
		relative_list_5 = (RelativeLayout) findViewById(R.id.relative_list_5);
		relative_list_6 = (RelativeLayout) findViewById(R.id.relative_list_6);
		relative_list_7 = (RelativeLayout) findViewById(R.id.relative_list_7);
		relative_list_8 = (RelativeLayout) findViewById(R.id.relative_list_8);
		relative_list_9 = (RelativeLayout) findViewById(R.id.relative_list_9);

		// All buttons and all nine tile containers route to the single onClick below, which tells
		// them apart by view id.
		iv_back.setOnClickListener(this);
		iv_share_img.setOnClickListener(this);
		iv_save_img.setOnClickListener(this);
		iv_filmstrip.setOnClickListener(this);
		iv_left_in.setOnClickListener(this);
		iv_top_in.setOnClickListener(this);
		iv_edit.setOnClickListener(this);
		iv_swap.setOnClickListener(this);
		iv_blck_clr.setOnClickListener(this);

		iv_zoom_in.setOnClickListener(this);
		iv_zoom_out.setOnClickListener(this);
		iv_left_horizontal.setOnClickListener(this);
		iv_right_horizontal.setOnClickListener(this);

		iv_top_vertical.setOnClickListener(this);
		iv_bottom_vertical.setOnClickListener(this);

		iv_flip_horizontal.setOnClickListener(this);
		iv_flip_vertical.setOnClickListener(this);

		iv_gallery.setOnClickListener(this);

		// Taps land on the container, not on the image view inside it, which is why the tile cases
		// use relative_list ids.
		relative_list_1.setOnClickListener(this);
		relative_list_2.setOnClickListener(this);
		relative_list_3.setOnClickListener(this);
		relative_list_4.setOnClickListener(this);
		relative_list_5.setOnClickListener(this);
		relative_list_6.setOnClickListener(this);
		relative_list_7.setOnClickListener(this);
		relative_list_8.setOnClickListener(this);
		relative_list_9.setOnClickListener(this);

		iv_delete_img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case acts on the selection fields set by the tile cases at the end. The tool cases
		// test SELECT_IMAGE against all nine names, and because it holds one value, at most one
		// block runs per tap.
		switch (v.getId()) {
		case R.id.iv_back:
			// Opens HomeActivity without finishing this activity, whereas onBackPressed just
			// finishes.
			Intent i = new Intent(FilmStrip.this, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		case R.id.iv_share_img:
			// The edit panel is hidden before the strip is rendered and shared.
			linear_layout.setVisibility(View.GONE);
			strip_view.setDrawingCacheEnabled(true);
			strip_view.buildDrawingCache();
			// The static method writes the PNG and starts sharing by itself, so its return value
			// is not needed here.
			shareBitmapFromView(strip_view);
			break;
		case R.id.iv_save_img:
			linear_layout.setVisibility(View.GONE);
			strip_view.setDrawingCacheEnabled(true);
			strip_view.buildDrawingCache();
			// Saves through Conts.saveImageToGallery, with this activity as the context.
			saveBitmapFromView(this, strip_view);
			break;
		case R.id.iv_filmstrip:
			break;
		case R.id.iv_left_in:
			linear_layout.setVisibility(View.GONE);
			// Horizontal orientation lays the tiles side by side, and iv_top_in below stacks them.
			// Only the container changes, so tile images, the selection and per-tile zoom and
			// scroll stay as they were.
			myGallery.setOrientation(LinearLayout.HORIZONTAL);

			break;
		case R.id.iv_top_in:
			linear_layout.setVisibility(View.GONE);
			myGallery.setOrientation(LinearLayout.VERTICAL);
			break;
		case R.id.iv_edit:
			// bitmap is non-null only after a tile has been tapped since the last activity result,
			// so the edit panel needs a current selection.
			if (bitmap != null) {
				linear_layout.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(getApplicationContext(), "Select Image",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_swap:
			// my_first_img is set by a tile tap while no swap is armed and cleared once a swap
			// completes, so a tile has to be tapped before each swap.
			if (my_first_img == null) {
				Toast.makeText(getApplicationContext(),
						"Please Select Image", Toast.LENGTH_SHORT).show();
			} else {
				// the next tile clicked swaps its image with the selected one
				MYSWAP_SELECT_IMAGE = "yes";
			}

			break;
		case R.id.iv_blck_clr:
			linear_layout.setVisibility(View.GONE);
			if (bitmap != null) {
				// The flag is written on the FilmStrip class in com.telsavik.excelphotoscape; this
				// class's own static flag of the same name is left as it was.
				com.telsavik.excelphotoscape.FilmStrip.FromFilmStrip = "1";
				// The selected tile is passed as a cache-file path in the intent. The result comes
				// back under request code 300.
				Intent send = new Intent("ACTION_SEND");

				// The image sent is the snapshot of the selected tile at the view's size, with its
				// drawable stretched to fill it, not the original photo file.
				send.putExtra("bitmap_image", PhotoEditor.tempFileImage(this, bitmap, "name"));
				startActivityForResult(send, 300);
			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_zoom_in:

			if (SELECT_IMAGE.equals("relative_list_1")) {

				// Scale is a property of the image view, not of its picture. It therefore stays
				// when the tile's drawable is swapped, flipped or reloaded, it is ignored by the
				// snapshot, which uses the view's laid-out size, and it shows in the share and
				// save renders.
				float x = iv_image_1.getScaleX();
				float y = iv_image_1.getScaleY();

				// Each tap adds 0.1 to both factors, scaling about the view's pivot, which by
				// default is its centre; three taps from 1.0 give about 1.3. The float is widened
				// to double for the addition and narrowed back, so small rounding builds up over
				// many taps.
				iv_image_1.setScaleX((float) (x + 0.1));
				iv_image_1.setScaleY((float) (y + 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_2")) {

				float x = iv_image_2.getScaleX();
				float y = iv_image_2.getScaleY();

				iv_image_2.setScaleX((float) (x + 0.1));
				iv_image_2.setScaleY((float) (y + 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_3")) {

				float x = iv_image_3.getScaleX();
				float y = iv_image_3.getScaleY();

				iv_image_3.setScaleX((float) (x + 0.1));
				iv_image_3.setScaleY((float) (y + 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_4")) {

				float x = iv_image_4.getScaleX();
				float y = iv_image_4.getScaleY();

				iv_image_4.setScaleX((float) (x + 0.1));
				iv_image_4.setScaleY((float) (y + 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_5")) {

				float x = iv_image_5.getScaleX();
				float y = iv_image_5.getScaleY();

				iv_image_5.setScaleX((float) (x + 0.1));
				iv_image_5.setScaleY((float) (y + 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_6")) {

				float x = iv_image_6.getScaleX();
				float y = iv_image_6.getScaleY();

				iv_image_6.setScaleX((float) (x + 0.1));
				iv_image_6.setScaleY((float) (y + 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_7")) {

				float x = iv_image_7.getScaleX();
				float y = iv_image_7.getScaleY();

				iv_image_7.setScaleX((float) (x + 0.1));
				iv_image_7.setScaleY((float) (y + 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_8")) {

				float x = iv_image_8.getScaleX();
				float y = iv_image_8.getScaleY();

				iv_image_8.setScaleX((float) (x + 0.1));
				iv_image_8.setScaleY((float) (y + 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_9")) {

				float x = iv_image_9.getScaleX();
				float y = iv_image_9.getScaleY();

				iv_image_9.setScaleX((float) (x + 0.1));
				iv_image_9.setScaleY((float) (y + 0.1));
			}

			break;
		case R.id.iv_zoom_out:

			// Each tap subtracts 0.1 and no lower bound is applied. Ten taps from 1.0 reach about
			// 0, where the image shrinks to nothing, and further taps make the factors negative,
			// which draws the image mirrored.
			if (SELECT_IMAGE.equals("relative_list_1")) {

				float x = iv_image_1.getScaleX();
				float y = iv_image_1.getScaleY();

				iv_image_1.setScaleX((float) (x - 0.1));
				iv_image_1.setScaleY((float) (y - 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_2")) {

				float x = iv_image_2.getScaleX();
				float y = iv_image_2.getScaleY();

				iv_image_2.setScaleX((float) (x - 0.1));
				iv_image_2.setScaleY((float) (y - 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_3")) {

				float x = iv_image_3.getScaleX();
				float y = iv_image_3.getScaleY();

				iv_image_3.setScaleX((float) (x - 0.1));
				iv_image_3.setScaleY((float) (y - 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_4")) {

				float x = iv_image_4.getScaleX();
				float y = iv_image_4.getScaleY();

				iv_image_4.setScaleX((float) (x - 0.1));
				iv_image_4.setScaleY((float) (y - 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_5")) {

				float x = iv_image_5.getScaleX();
				float y = iv_image_5.getScaleY();

				iv_image_5.setScaleX((float) (x - 0.1));
				iv_image_5.setScaleY((float) (y - 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_6")) {

				float x = iv_image_6.getScaleX();
				float y = iv_image_6.getScaleY();

				iv_image_6.setScaleX((float) (x - 0.1));
				iv_image_6.setScaleY((float) (y - 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_7")) {

				float x = iv_image_7.getScaleX();
				float y = iv_image_7.getScaleY();

				iv_image_7.setScaleX((float) (x - 0.1));
				iv_image_7.setScaleY((float) (y - 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_8")) {

				float x = iv_image_8.getScaleX();
				float y = iv_image_8.getScaleY();

				iv_image_8.setScaleX((float) (x - 0.1));
				iv_image_8.setScaleY((float) (y - 0.1));
			}

			if (SELECT_IMAGE.equals("relative_list_9")) {

				float x = iv_image_9.getScaleX();
				float y = iv_image_9.getScaleY();

				iv_image_9.setScaleX((float) (x - 0.1));
				iv_image_9.setScaleY((float) (y - 0.1));
			}

			break;
		case R.id.iv_left_horizontal:

			// scrollBy moves the view's content offset, not the view itself. A positive x shifts
			// the drawn image one pixel left inside its tile, so ten taps shift it ten pixels.
			// Nothing resets the offset, so it survives swaps and reloads of that tile.
			if (SELECT_IMAGE.equals("relative_list_1")) {
				iv_image_1.scrollBy(1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_2")) {
				iv_image_2.scrollBy(1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_3")) {
				iv_image_3.scrollBy(1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_4")) {
				iv_image_4.scrollBy(1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_5")) {
				iv_image_5.scrollBy(1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_6")) {
				iv_image_6.scrollBy(1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_7")) {
				iv_image_7.scrollBy(1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_8")) {
				iv_image_8.scrollBy(1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_9")) {
				iv_image_9.scrollBy(1, 0);
			}

			break;
		case R.id.iv_right_horizontal:
			// A negative x shifts the image one pixel right per tap, undoing iv_left_horizontal
			// one step at a time.
			if (SELECT_IMAGE.equals("relative_list_1")) {
				iv_image_1.scrollBy(-1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_2")) {
				iv_image_2.scrollBy(-1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_3")) {
				iv_image_3.scrollBy(-1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_4")) {
				iv_image_4.scrollBy(-1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_5")) {
				iv_image_5.scrollBy(-1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_6")) {
				iv_image_6.scrollBy(-1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_7")) {
				iv_image_7.scrollBy(-1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_8")) {
				iv_image_8.scrollBy(-1, 0);
			}

			if (SELECT_IMAGE.equals("relative_list_9")) {
				iv_image_9.scrollBy(-1, 0);
			}

			break;
		case R.id.iv_top_vertical:
			// A positive y shifts the image one pixel up per tap.
			if (SELECT_IMAGE.equals("relative_list_1")) {
				iv_image_1.scrollBy(0, 1);
			}

			if (SELECT_IMAGE.equals("relative_list_2")) {
				iv_image_2.scrollBy(0, 1);
			}

			if (SELECT_IMAGE.equals("relative_list_3")) {
				iv_image_3.scrollBy(0, 1);
			}

			if (SELECT_IMAGE.equals("relative_list_4")) {
				iv_image_4.scrollBy(0, 1);
			}

			if (SELECT_IMAGE.equals("relative_list_5")) {
				iv_image_5.scrollBy(0, 1);
			}

			if (SELECT_IMAGE.equals("relative_list_6")) {
				iv_image_6.scrollBy(0, 1);
			}

			if (SELECT_IMAGE.equals("relative_list_7")) {
				iv_image_7.scrollBy(0, 1);
			}

			if (SELECT_IMAGE.equals("relative_list_8")) {
				iv_image_8.scrollBy(0, 1);
			}

			if (SELECT_IMAGE.equals("relative_list_9")) {
				iv_image_9.scrollBy(0, 1);
			}

			break;
		case R.id.iv_bottom_vertical:
			// A negative y shifts the image one pixel down per tap, undoing iv_top_vertical one
			// step at a time.
			if (SELECT_IMAGE.equals("relative_list_1")) {
				iv_image_1.scrollBy(0, -1);
			}

			if (SELECT_IMAGE.equals("relative_list_2")) {
				iv_image_2.scrollBy(0, -1);
			}

			if (SELECT_IMAGE.equals("relative_list_3")) {
				iv_image_3.scrollBy(0, -1);
			}

			if (SELECT_IMAGE.equals("relative_list_4")) {
				iv_image_4.scrollBy(0, -1);
			}

			if (SELECT_IMAGE.equals("relative_list_5")) {
				iv_image_5.scrollBy(0, -1);
			}

			if (SELECT_IMAGE.equals("relative_list_6")) {
				iv_image_6.scrollBy(0, -1);
			}

			if (SELECT_IMAGE.equals("relative_list_7")) {
				iv_image_7.scrollBy(0, -1);
			}

			if (SELECT_IMAGE.equals("relative_list_8")) {
				iv_image_8.scrollBy(0, -1);
			}

			if (SELECT_IMAGE.equals("relative_list_9")) {
				iv_image_9.scrollBy(0, -1);
			}

			break;
		case R.id.iv_flip_horizontal:

			// preScale(1, -1) negates y, so this case mirrors the snapshot top to bottom, despite
			// its name. The source is bitmap, taken from the same tile tap that set SELECT_IMAGE,
			// so the flipped picture belongs to the selected tile.
			if (SELECT_IMAGE.equals("relative_list_1")) {
				if (bitmap != null) {

					// width and height span the whole snapshot, so createBitmap transforms all of
					// it. A pure mirror keeps the size, so a 300 by 200 snapshot gives a 300 by
					// 200 result, and filter false copies pixels without smoothing.
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(1, -1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, false);

					// The tile now shows the new bitmap, while bitmap stays the unflipped
					// snapshot. The next flip therefore starts from the snapshot again, with the
					// accumulated matrix.
					iv_image_1.setImageBitmap(flippedBitmap);

				} else {
					// This toast appears when the selected tile has no snapshot, as after any
					// activity result until a tile is tapped again.
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_2")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(1, -1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, false);

					iv_image_2.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_3")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(1, -1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, false);
					iv_image_3.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_4")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(1, -1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, false);
					iv_image_4.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_5")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(1, -1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, false);
					iv_image_5.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_6")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(1, -1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, false);
					iv_image_6.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}

			}

			if (SELECT_IMAGE.equals("relative_list_7")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(1, -1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, false);
					iv_image_7.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}

			}

			if (SELECT_IMAGE.equals("relative_list_8")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(1, -1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, false);
					iv_image_8.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_9")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(1, -1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, false);
					iv_image_9.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			break;
		case R.id.iv_flip_vertical:
			// preScale(-1, 1) negates x, mirroring left to right, and filter true lets
			// createBitmap smooth the result. Because mat is shared with the other flip, one tap
			// of each negates both axes, which equals turning the snapshot 180 degrees; one more
			// tap of either then leaves a single mirror.
			if (SELECT_IMAGE.equals("relative_list_1")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(-1, 1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, true);
					
					iv_image_1.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_2")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(-1, 1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, true);
					
					iv_image_2.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_3")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(-1, 1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, true);
					
					iv_image_3.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_4")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(-1, 1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, true);
					iv_image_4.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_5")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(-1, 1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, true);
					iv_image_5.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_6")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(-1, 1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, true);
					iv_image_6.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_7")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(-1, 1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, true);
					iv_image_7.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_8")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(-1, 1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, true);
					iv_image_8.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (SELECT_IMAGE.equals("relative_list_9")) {
				if (bitmap != null) {
					
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(-1, 1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, true);
					iv_image_9.setImageBitmap(flippedBitmap);
				} else {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.iv_gallery:

			System.out.println("MY DATA T " + dataT.size());

			linear_layout.setVisibility(View.GONE);
			// Nine photos fill all nine tiles, so this is the cap.
			if (dataT.size() >= 9) {
				Toast.makeText(getApplicationContext(), "Max 9 Images",
						Toast.LENGTH_SHORT).show();
			} else {
				add_img = "1";
				add_img_1 = "1";
				Intent i_gallery = new Intent("ACTION_MULTIPLE_PICK");
				// 9 - dataT.size() is computed before the text is appended, so with 4 photos the
				// extra reads "5_PHOTO". The result again arrives under request code 200 and is
				// appended to dataT.
				i_gallery.putExtra("PhotoEditor", 9 - dataT.size()
						+ "_PHOTO");
				startActivityForResult(i_gallery, 200);
			}
			break;
		case R.id.iv_delete_img:
			if (selected_tile != null) {
				try {
					// remove runs before the tile is hidden. If selected_index is past the end of
					// dataT, the exception is swallowed and the tile stays visible. Removing
					// shifts later entries down one index while tiles keep their fixed indices,
					// and the next pick result rebinds tiles 1 to n to the shortened list.
					dataT.remove(selected_index);
					selected_tile
							.setVisibility(View.GONE);

				} catch (Exception e) {

				}
			} else {
				Toast.makeText(getApplicationContext(), "Select Image",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.relative_list_1:

			// Each tile case follows the same steps: record the selection, then either complete an
			// armed swap or remember this tile as the swap source, then snapshot the tile's
			// current drawable into bitmap.
			selected_index = 0;

			selected_tile = ((RelativeLayout) findViewById(R.id.relative_list_1));
			SELECT_IMAGE = "relative_list_1";
			effect_target = (ImageView) findViewById(R.id.iv_image_1);

			// Armed swap: this tile and select_img exchange drawables, and the swap disarms.
			// Tapping the source tile itself leaves both unchanged, because each gets back its own
			// drawable.
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {

				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_1.getDrawable();
				// Any exception from setImageDrawable is discarded, and the tiles keep whatever
				// was already set.
				try {
					iv_image_1.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				}catch (Exception e){

				}
				// With the source cleared, iv_swap shows a toast until another unarmed tile tap
				// sets a new source.
				my_first_img = null;

			} else {
				// Unarmed tap: this tile's drawable and view become the source for the next swap.
				my_first_img = iv_image_1.getDrawable();

				select_img = iv_image_1;

			}

			// The snapshot is taken after any swap, so it holds the image this tile ends up with.
			// Width and height come from the view's layout, not the photo, and a 0 in either makes
			// createBitmap throw.
			convertToBitmap(iv_image_1.getDrawable(), iv_image_1.getWidth(),
					iv_image_1.getHeight());

			break;

		case R.id.relative_list_2:

			// The index is the tile number minus one, matching the dataT entry this tile was
			// loaded from.
			selected_index = 1;

			selected_tile = ((RelativeLayout) findViewById(R.id.relative_list_2));
			effect_target = (ImageView) findViewById(R.id.iv_image_2);
			SELECT_IMAGE = "relative_list_2";

			if (MYSWAP_SELECT_IMAGE.equals("yes")) {

				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_2.getDrawable();
				
				try {
					iv_image_2.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				}catch (Exception e){

				}

				my_first_img = null;

			} else {
				my_first_img = iv_image_2.getDrawable();
				select_img = iv_image_2;

			}

			convertToBitmap(iv_image_2.getDrawable(), iv_image_2.getWidth(),
					iv_image_2.getHeight());

			break;

		case R.id.relative_list_3:
			selected_index = 2;
			selected_tile = ((RelativeLayout) findViewById(R.id.relative_list_3));
			effect_target = (ImageView) findViewById(R.id.iv_image_3);
			SELECT_IMAGE = "relative_list_3";

			if (MYSWAP_SELECT_IMAGE.equals("yes")) {

				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_3.getDrawable();
				try {
					iv_image_3.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				}catch (Exception e){

				}
				my_first_img = null;

			} else {
				my_first_img = iv_image_3.getDrawable();
				select_img = iv_image_3;

			}

			convertToBitmap(iv_image_3.getDrawable(), iv_image_3.getWidth(),
					iv_image_3.getHeight());
			
			break;

		case R.id.relative_list_4:
			selected_index = 3;
			selected_tile = ((RelativeLayout) findViewById(R.id.relative_list_4));
			effect_target = (ImageView) findViewById(R.id.iv_image_4);
			SELECT_IMAGE = "relative_list_4";

			if (MYSWAP_SELECT_IMAGE.equals("yes")) {

				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_4.getDrawable();
				try {
					iv_image_4.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				}catch (Exception e){

				}
				my_first_img = null;

			} else {
				my_first_img = iv_image_4.getDrawable();
				select_img = iv_image_4;

			}

			convertToBitmap(iv_image_4.getDrawable(), iv_image_4.getWidth(),
					iv_image_4.getHeight());

			break;

		case R.id.relative_list_5:
			selected_index = 4;
			selected_tile = ((RelativeLayout) findViewById(R.id.relative_list_5));
			effect_target = (ImageView) findViewById(R.id.iv_image_5);
			SELECT_IMAGE = "relative_list_5";

			if (MYSWAP_SELECT_IMAGE.equals("yes")) {

				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_5.getDrawable();
				try {
					iv_image_5.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				}catch (Exception e){

				}
				my_first_img = null;

			} else {
				my_first_img = iv_image_5.getDrawable();
				select_img = iv_image_5;

			}

			convertToBitmap(iv_image_5.getDrawable(), iv_image_5.getWidth(),
					iv_image_5.getHeight());

			break;

		case R.id.relative_list_6:
			selected_index = 5;
			selected_tile = ((RelativeLayout) findViewById(R.id.relative_list_6));
			effect_target = (ImageView) findViewById(R.id.iv_image_6);
			SELECT_IMAGE = "relative_list_6";

			if (MYSWAP_SELECT_IMAGE.equals("yes")) {

				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_6.getDrawable();
				try {
					iv_image_6.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				}catch (Exception e){

				}
				my_first_img = null;

			} else {
				my_first_img = iv_image_6.getDrawable();
				select_img = iv_image_6;

			}

			convertToBitmap(iv_image_6.getDrawable(), iv_image_6.getWidth(),
					iv_image_6.getHeight());

			break;

		case R.id.relative_list_7:
			selected_index = 6;
			selected_tile = ((RelativeLayout) findViewById(R.id.relative_list_7));
			effect_target = (ImageView) findViewById(R.id.iv_image_7);
			SELECT_IMAGE = "relative_list_7";

			if (MYSWAP_SELECT_IMAGE.equals("yes")) {

				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_7.getDrawable();
				try {
					iv_image_7.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				}catch (Exception e){

				}
				my_first_img = null;

			} else {
				my_first_img = iv_image_7.getDrawable();
				select_img = iv_image_7;

			}

			convertToBitmap(iv_image_7.getDrawable(), iv_image_7.getWidth(),
					iv_image_7.getHeight());

			break;

		case R.id.relative_list_8:
			selected_index = 7;
			selected_tile = ((RelativeLayout) findViewById(R.id.relative_list_8));
			effect_target = (ImageView) findViewById(R.id.iv_image_8);
			SELECT_IMAGE = "relative_list_8";

			if (MYSWAP_SELECT_IMAGE.equals("yes")) {

				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_8.getDrawable();
				try {
					iv_image_8.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				}catch (Exception e){

				}
				my_first_img = null;

			} else {
				my_first_img = iv_image_8.getDrawable();
				select_img = iv_image_8;

			}

			convertToBitmap(iv_image_8.getDrawable(), iv_image_8.getWidth(),
					iv_image_8.getHeight());

			break;

		case R.id.relative_list_9:
			// Index 8 is the highest dataT entry the nine tiles can show.
			selected_index = 8;
			selected_tile = ((RelativeLayout) findViewById(R.id.relative_list_9));
			effect_target = (ImageView) findViewById(R.id.iv_image_9);
			SELECT_IMAGE = "relative_list_9";

			if (MYSWAP_SELECT_IMAGE.equals("yes")) {

				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_9.getDrawable();
				try {

					iv_image_9.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);

				}catch (Exception e){

				}
				my_first_img = null;

			} else {
				my_first_img = iv_image_9.getDrawable();
				select_img = iv_image_9;

			}

			convertToBitmap(iv_image_9.getDrawable(), iv_image_9.getWidth(),
					iv_image_9.getHeight());

			break;
		}
	}

	// Static, so the snapshot is shared across instances of this class and outlives this one.
	static Bitmap bitmap;
	
	// Scratch values for the flip cases. flippedBitmap holds the most recent flip result shown in
	// a tile.
	int width;
	int height;
	Matrix mat;
	Bitmap flippedBitmap;

	
	// select_img is the image view of the swap source. my_first_img is its drawable at the time it
	// was tapped, and my_second_img is the drawable taken from the swap target.
	ImageView select_img;
	Drawable my_second_img, my_first_img, temp, temp1, temp2;
	
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The snapshot is cleared for every result, including cancelled ones and unknown request
		// codes, so edit, flip and effect need a fresh tile tap after any return here.
		bitmap = null;

		// Effect result: the image is read from Global.Filter_bitmap, not from the returned
		// intent, and drawn into effect_target, the tile tapped before the effect screen opened.
		if (requestCode == 300 && resultCode == RESULT_OK) {
			adapter.clear();
			System.out.println("BITMAP " + Global.Filter_bitmap.getWidth()
					+ " " + Global.Filter_bitmap.getHeight());
			effect_target.setImageBitmap(Global.Filter_bitmap);
		} else if (requestCode == 200 && resultCode == RESULT_OK) {

			// The picked paths are appended in order after those already in dataT. For example, 3
			// earlier photos plus 2 new ones give a size of 5, and the size-5 block below loads
			// all five tiles.
			String[] all_path = data.getStringArrayExtra("all_path");

			// The result has to carry the all_path array; a null array makes this loop throw.
			for (String string : all_path) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = string;

				dataT.add(item);
			}

			adapter.addAll(dataT);

			adapter.notifyDataSetChanged();

			// Exactly one size block runs, since each tests for equality; a size of 0 or above 9
			// matches none and no tile changes. Each block reloads every shown tile from its file,
			// replacing any flip, swap or effect in it, while zoom and scroll remain because they
			// belong to the views.
			if (dataT.size() == 1) {
				relative_list_1.setVisibility(View.VISIBLE);
				imageLoader.displayImage("file://"
						+ dataT.get(0).sdcardPath, iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								// Until the photo decodes, the tile shows the launcher icon, so a
								// tap during loading snapshots that icon.
								iv_image_1
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			// Two photos show tiles 1 and 2. Each later block extends the same pattern by one
			// tile, with tile k loading dataT entry k-1.
			if (dataT.size() == 2) {
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://"
						+ dataT.get(0).sdcardPath, iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

				imageLoader.displayImage("file://"
						+ dataT.get(1).sdcardPath, iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

			}

			if (dataT.size() == 3) {
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://"
						+ dataT.get(0).sdcardPath, iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(1).sdcardPath, iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(2).sdcardPath, iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			if (dataT.size() == 4) {
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://"
						+ dataT.get(0).sdcardPath, iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(1).sdcardPath, iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(2).sdcardPath, iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(3).sdcardPath, iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			if (dataT.size() == 5) {
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);
				relative_list_5.setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://"
						+ dataT.get(0).sdcardPath, iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(1).sdcardPath, iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(2).sdcardPath, iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(3).sdcardPath, iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(4).sdcardPath, iv_image_5,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_5
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});

			}

			if (dataT.size() == 6) {
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);
				relative_list_5.setVisibility(View.VISIBLE);
				relative_list_6.setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://"
						+ dataT.get(0).sdcardPath, iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(1).sdcardPath, iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(2).sdcardPath, iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(3).sdcardPath, iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(4).sdcardPath, iv_image_5,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_5
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(5).sdcardPath, iv_image_6,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_6
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			if (dataT.size() == 7) {
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);
				relative_list_5.setVisibility(View.VISIBLE);
				relative_list_6.setVisibility(View.VISIBLE);
				relative_list_7.setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://"
						+ dataT.get(0).sdcardPath, iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(1).sdcardPath, iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(2).sdcardPath, iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(3).sdcardPath, iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(4).sdcardPath, iv_image_5,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_5
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(5).sdcardPath, iv_image_6,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_6
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(6).sdcardPath, iv_image_7,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_7
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			if (dataT.size() == 8) {
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);
				relative_list_5.setVisibility(View.VISIBLE);
				relative_list_6.setVisibility(View.VISIBLE);
				relative_list_7.setVisibility(View.VISIBLE);
				relative_list_8.setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://"
						+ dataT.get(0).sdcardPath, iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(1).sdcardPath, iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(2).sdcardPath, iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(3).sdcardPath, iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(4).sdcardPath, iv_image_5,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_5
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(5).sdcardPath, iv_image_6,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_6
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(6).sdcardPath, iv_image_7,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_7
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(7).sdcardPath, iv_image_8,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_8
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			// With nine photos every tile is shown, and from then on iv_gallery answers with a
			// toast instead of opening the picker.
			if (dataT.size() == 9) {
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);
				relative_list_5.setVisibility(View.VISIBLE);
				relative_list_6.setVisibility(View.VISIBLE);
				relative_list_7.setVisibility(View.VISIBLE);
				relative_list_8.setVisibility(View.VISIBLE);
				relative_list_9.setVisibility(View.VISIBLE);

				imageLoader.displayImage("file://"
						+ dataT.get(0).sdcardPath, iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(1).sdcardPath, iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(2).sdcardPath, iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(3).sdcardPath, iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(4).sdcardPath, iv_image_5,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_5
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(5).sdcardPath, iv_image_6,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_6
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(6).sdcardPath, iv_image_7,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_7
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(7).sdcardPath, iv_image_8,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_8
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://"
						+ dataT.get(8).sdcardPath, iv_image_9,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_9
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}

			// Each successful pick creates and requests a new interstitial with the static
			// application context. Cancelled picks and effect results request no ad.
			final InterstitialAd interstitial = new InterstitialAd(context);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			AdRequest adRequestFull = new AdRequest.Builder().build();
			interstitial.loadAd(adRequestFull);
			// Loading finishes asynchronously after loadAd, so the listener set here still gets
			// the callback, and show only runs once isLoaded confirms the ad is ready.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}
			});
		}
	}

	// Draws the drawable into a new bitmap of the given size and keeps it as the current selection.
	public Bitmap convertToBitmap(Drawable drawable, int widthPixels,
			int heightPixels) {
		// The snapshot has the view's size, and setBounds below stretches the drawable to fill it.
		// For example, a 240 by 240 tile gives a 240 by 240 ARGB_8888 bitmap of 230,400 bytes,
		// whatever the photo's own size.
		bitmap = Bitmap.createBitmap(widthPixels, heightPixels,
				Bitmap.Config.ARGB_8888);
		// The snapshot already shows the tile's flips, so none are applied to it again.
		mat.reset();
		Canvas canvas = new Canvas(bitmap);
		// A tile without a drawable makes this line throw a NullPointerException.
		drawable.setBounds(0, 0, widthPixels, heightPixels);
		drawable.draw(canvas);
		return bitmap;
	}
	
	// Picks a decode step from the image's reported size and a requested size. Both sides within
	// the request gives 1. Otherwise a landscape image divides its height by reqHeight and a
	// portrait or square image divides its width by reqWidth, rounding to the nearest whole
	// number.
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// For example, 4000 by 3000 against 1000 by 750 is landscape, so the result is round(3000
		// / 750) = 4, while 800 by 1200 against 400 by 400 gives round(800 / 400) = 2.
		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and width
			if (width > height) {
				// The result can be 0: 2000 by 400 against 1000 by 1000 gives round(0.4) = 0, and
				// BitmapFactory treats any value below 1 as 1.
				inSampleSize = Math.round((float)height / (float)reqHeight);
			} else {
				inSampleSize = Math.round((float)width / (float)reqWidth);
			}

		}
		return inSampleSize;
	}

	@Override
	public void onBackPressed() {
		// Finishes this activity and reveals whatever is under it in the task, while iv_back opens
		// HomeActivity instead.
		finish();
	}
}
