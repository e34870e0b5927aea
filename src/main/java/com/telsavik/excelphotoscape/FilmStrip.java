/*
 * Builds a strip of up to nine picked photos and lets the user select one cell to zoom, nudge,
 * flip, swap, filter or hide. It then renders the strip view to a bitmap, either to save to the
 * gallery or to share as a PNG. onCreate opens a multi-pick screen with request 200, and
 * onActivityResult appends the returned paths to dataT and reloads cells 1 to n from it; the
 * gallery button reuses that same path to add more. Tapping a cell records it in SELECT_IMAGE,
 * selected_index, selected_tile and effect_target, and draws its current image into the static
 * bitmap through convertToBitmap, which also resets the shared flip matrix. The tool cases of
 * onClick act on that selection: zoom, nudge and flip read SELECT_IMAGE, and flip, edit and filter
 * also need bitmap to be non-null. Every onActivityResult call sets bitmap to null, so a cell must
 * be tapped again after any returning screen before those tools work.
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
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
import com.telsavik.excelphotoscape1.CustomGallery;
import com.telsavik.excelphotoscape1.GalleryAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * One onClick serves every view registered in init and dispatches on the view id: the nine cell
 * cases set the selection, and the tool cases act on whatever was selected last.
 */
@SuppressLint({ "InlinedApi", "NewApi", "ClickableViewAccessibility" })
public class FilmStrip extends Activity implements OnClickListener{
	// iv_image_1 to iv_image_9 are the cell images, each inside the relative_list container with
	// the same number. Zoom and nudge change these views' scale and scroll, flips replace their
	// bitmap, and delete hides the container instead. The other views here are toolbar buttons
	// routed to onClick.
	ImageView iv_back, iv_share_img, iv_save_img, iv_filmstrip, iv_left_in,
			iv_top_in, iv_edit, iv_swap, iv_blck_clr, iv_zoom_in, iv_zoom_out,
			iv_left_horizontal, iv_right_horizontal, iv_gallery,
			iv_top_vertical, iv_bottom_vertical, iv_flip_horizontal,
			iv_flip_vertical, iv_image_1, iv_image_2, iv_image_3, iv_image_4,
			iv_image_5, iv_image_6, iv_image_7, iv_image_8, iv_image_9,iv_delete_img;
	ImageView imageView, imageView1;
	// Built in init with the shared imageLoader. onActivityResult hands it dataT after each pick
	// and clears it after a filter result.
	GalleryAdapter adapter;
	ImageLoader imageLoader;
	// Picked file paths in pick order. Its size decides how many cells onActivityResult shows and
	// how many more photos the gallery button may ask for, and entry i is loaded into cell i+1 on
	// each reload.
	ArrayList<CustomGallery> dataT;
	ArrayList<CustomGallery> dataT_edit;
	// Cell containers, each registered as a click target. selected_tile holds the last tapped one
	// and stays null until the first tap.
	RelativeLayout relative_list_1, relative_list_2, relative_list_3,selected_tile,
			relative_list_4, relative_list_5, relative_list_6, relative_list_7,
			relative_list_8, relative_list_9;
	// linear_layout is the edit panel: iv_edit shows it and most other tools hide it. myGallery
	// holds the cells, and iv_left_in and iv_top_in switch its orientation.
	LinearLayout linear_layout, myGallery;
	// One matrix is shared by every flip and is reset with each new snapshot. Each preScale composes
	// with the earlier flips of that snapshot, so pressing the same flip twice gives it back unflipped.
	Matrix mat;
	// The view that the save and share tools render into a bitmap.
	View strip_view;
	// Size of the snapshot, read again on every flip press.
	int width, height;
	// Zero-based position of the tapped cell, always one less than its cell number. Delete removes
	// the dataT entry at this index.
	int selected_index = 0;
	// Result of the latest flip, which is also what the selected cell now shows.
	Bitmap flippedBitmap;
	// Name of the selected container, such as "relative_list_4", or empty before any tap. Zoom,
	// nudge and flip compare it with all nine names, so at most one branch runs per press. It is
	// static, so it keeps its value across instances, and onCreate does not reset it.
	public static String SELECT_IMAGE = "";
	// Set to "yes" by iv_swap and cleared by the next cell tap, which performs the swap.
	public static String MYSWAP_SELECT_IMAGE = "";
	// String flags that hold "0" or "1". Within this class only add_img, add_img_1 and
	// FromFilmStrip are ever written, each set to "1" by the gallery or filter tool, and none of
	// these fields is read here.
	public static String add_img = "0", add_img_1 = "0", img = "0",
			Swap_enable = "0", FromFilmStrip = "0";
	// Application context saved by init. It is static so that the static shareBitmapFromView can
	// share and show toasts, which means sharing works only after init has run.
	static Context context;
	// Snapshot of the last tapped cell at the cell's on-screen size, written by convertToBitmap.
	// It is null until a tap, and every onActivityResult call sets it to null again; flip, edit
	// and filter check it before doing anything.
	static Bitmap bitmap;
	// select_img is the cell chosen first for a swap. effect_target is the last tapped cell, which
	// receives the filter result.
	ImageView select_img,effect_target;
	// my_first_img is the drawable of the last cell tapped with no swap armed, and iv_swap will
	// not arm while it is null. my_second_img holds the other cell's drawable while a swap runs.
	Drawable my_first_img, my_second_img, temp, temp1, temp2;

	// Renders a view into an ARGB_8888 bitmap of its measured size, passes it to
	// Conts.saveImageToGallery with the given context, and returns it. Measuring, then laying the
	// view out at the origin, gives the bitmap its size and puts the view's top left at the
	// bitmap's top left; the view keeps that layout until its next layout pass.
	public static Bitmap saveBitmapFromView(Context context, View v) {
		v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(),
				v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.draw(c);
		Conts.saveImageToGallery(context, b);
		return b;
	}

	// Same rendering as saveBitmapFromView, but writes the result as a PNG under ExcelPhotoScape
	// on external storage and shares that file instead.
	public static Bitmap shareBitmapFromView(View v) {
		v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(),
				v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.draw(c);
		Uri uri;
		if (b != null) {
			// Files go to an ExcelPhotoScape folder under external storage. mkdirs runs on every
			// share and leaves an existing folder as it is.
			File filepath = Environment.getExternalStorageDirectory();
			File dir = new File(filepath.getAbsolutePath() + "/ExcelPhotoScape/");
			dir.mkdirs();
			// The name is the current millisecond count, so each share writes a new file instead
			// of overwriting the previous one.
			File file = new File(dir, System.currentTimeMillis() + ".png");
			OutputStream fOut;
			try {
				fOut = new FileOutputStream(file);
				// PNG is lossless, so the quality value of 100 does not change the output.
				b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.flush();
				fOut.close();
				uri = Uri.fromFile(file);
				// Sharing uses the static context set by init, together with the target returned
				// by Conts.getShareApplication and a fixed link string.
				Conts.Share(
						Conts.getShareApplication(),uri,
						"https://play.google.com/store/apps/details?id=com.example.photoeditor&hl=en",context);
			} catch (FileNotFoundException e) {
				// A write failure is only printed: no share starts, and the rendered bitmap is
				// still returned.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// This toast also relies on the static context.
			Toast.makeText(context, "No Image", Toast.LENGTH_SHORT).show();
		}
		return b;
	}

	// Sets up the screen, then asks for photos at once, so the first pick starts before the user
	// touches anything.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tile a swap was armed with belongs to an earlier instance, so no swap is pending here.
		MYSWAP_SELECT_IMAGE = "";
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.filmstrip_activity);
		// Opens the multi-pick screen with "9" in the PhotoEditor extra. Its result arrives in
		// onActivityResult under request 200, the same code the gallery button uses, so both picks
		// append to dataT the same way. Starting it before init is fine, because the result is
		// delivered only after onCreate has returned.
		Intent i = new Intent("ACTION_MULTIPLE_PICK");
		i.putExtra("PhotoEditor", "9");
		startActivityForResult(i, 200);

		// This button has its own listener, outside the onClick switch, and opens a fixed video
		// link in a viewing app.
		ImageView qtraceView = (ImageView) findViewById(R.id.iv_qtrace);
		qtraceView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.youtube.com/watch?v=example0000")));
			}
		});
		// initImageLoader has to run before init, because init passes imageLoader to the
		// GalleryAdapter. Reversing the two calls would give the adapter null.
		initImageLoader();
		init();
	}

	// Configures the ImageLoader used by onActivityResult. Images are cached on disk, stretched to
	// fill the target view, decoded as RGB_565 at two bytes per pixel instead of four, and kept in
	// a weak memory cache that the garbage collector can empty. ImageLoader.getInstance returns
	// one process-wide loader, so this configuration is shared with any other screen that uses it.
	private void initImageLoader() {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions).memoryCache(
				new WeakMemoryCache());

		ImageLoaderConfiguration config = builder.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);

	}

	private void init() {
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
		iv_delete_img	=	(ImageView) findViewById(R.id.iv_delete_img);
		iv_image_1 = (ImageView) findViewById(R.id.iv_image_1);
		iv_image_2 = (ImageView) findViewById(R.id.iv_image_2);
		iv_image_3 = (ImageView) findViewById(R.id.iv_image_3);
		iv_image_4 = (ImageView) findViewById(R.id.iv_image_4);
		iv_image_5 = (ImageView) findViewById(R.id.iv_image_5);
		iv_image_6 = (ImageView) findViewById(R.id.iv_image_6);
		iv_image_7 = (ImageView) findViewById(R.id.iv_image_7);
		iv_image_8 = (ImageView) findViewById(R.id.iv_image_8);
		iv_image_9 = (ImageView) findViewById(R.id.iv_image_9);
		dataT = new ArrayList<CustomGallery>();
		dataT_edit = new ArrayList<CustomGallery>();
		// The lists and the matrix are new for each instance. mat must exist before any cell tap
		// or flip press, since both call into it.
		mat = new Matrix();
		// The edit panel starts hidden, and iv_edit shows it only once a cell snapshot exists.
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
		
		
		
		// Every view registered here goes to the onClick switch by id. A new button needs both a
		// registration here and a matching case there.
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
	
	// Dispatches on the clicked view's id. The cell cases record the selection and take a
	// snapshot. The tool cases then read SELECT_IMAGE or bitmap, and when no cell has been tapped
	// they do nothing or show a toast.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			Intent i = new Intent(FilmStrip.this,HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		// Removes the tapped cell's entry from dataT and hides its container. Example: with three
		// photos, tapping cell 2 and deleting removes dataT[1], so dataT keeps the first and third
		// paths, the gallery button then allows seven more, and the next reload puts the third
		// path into cell 2. The selection is kept, so a second delete press removes whatever entry
		// now sits at that index.
		case R.id.iv_delete_img:
				// selected_tile stays null until a cell has been tapped, which is what the "Select
				// Image" message relies on.
				if(selected_tile!=null){
					try{
						// The try block swallows the IndexOutOfBoundsException that remove throws
						// when selected_index is past the end of the list.
						dataT.remove(selected_index);
						selected_tile.setVisibility(View.GONE);
					}catch(Exception e){}
				}else{
					Toast.makeText(getApplicationContext(),"Select Image", Toast.LENGTH_SHORT).show();
				}
				break;
		case R.id.iv_share_img:
				 // Hides the edit panel, then renders strip_view and shares it as a PNG file.
				 linear_layout.setVisibility(View.GONE);
				 strip_view.setDrawingCacheEnabled(true);
				 strip_view.buildDrawingCache();
				 shareBitmapFromView(strip_view);
				 break;
		case R.id.iv_gallery:
			System.out.println("MY DATA T "+dataT.size());
			linear_layout.setVisibility(View.GONE);
			// Nine is the cap because there are nine cells. Example: with four photos the picker
			// gets "5_PHOTO", and its request 200 result appends the new paths to dataT and
			// reloads every cell.
			if(dataT.size()>=9){
				Toast.makeText(getApplicationContext(),	"Max 9 Images", Toast.LENGTH_SHORT).show();
			}else{
				add_img = "1";
				add_img_1 = "1";
				Intent i1 = new Intent("ACTION_MULTIPLE_PICK");
				i1.putExtra("PhotoEditor",(9-dataT.size())+"_PHOTO");
				startActivityForResult(i1, 200);
			}
			
			break;
		case R.id.iv_save_img:
			    // Hides the edit panel, then renders strip_view and saves it through
			    // saveBitmapFromView, with this activity as the context.
			    linear_layout.setVisibility(View.GONE);
				strip_view.setDrawingCacheEnabled(true);
				strip_view.buildDrawingCache();
				saveBitmapFromView(this, strip_view);
				break;
		case R.id.iv_swap:
			// A swap takes three taps. First tap a cell, which stores its drawable in
			// my_first_img; then press this button to arm MYSWAP_SELECT_IMAGE; then tap the second
			// cell, which exchanges the two drawables. my_first_img is null before the first tap
			// and after each swap, and at those times this button only shows a toast.
			if (my_first_img == null) {
				Toast.makeText(getApplicationContext(),	"Please Select Image", Toast.LENGTH_SHORT).show();
			} else {
				MYSWAP_SELECT_IMAGE = "yes";
			}

			break;
		case R.id.iv_edit:
			// The edit panel needs a snapshot, so it stays hidden until a cell has been tapped
			// since the last returning screen.
			if(bitmap != null){
				linear_layout.setVisibility(View.VISIBLE);
			}else{
				Toast.makeText(getApplicationContext(),	"Select Image", Toast.LENGTH_SHORT).show();
				
			}
			
			break;
		case R.id.iv_blck_clr:
			linear_layout.setVisibility(View.GONE);
			// Needs a snapshot of the tapped cell. FromFilmStrip is set to "1" before the filter
			// screen starts.
			if( bitmap != null){
				FromFilmStrip = "1";
				// The selected cell is passed to the filter screen as a cache-file path in the
				// "bitmap_image" extra. Its result comes back as request 300 and is read from
				// Global.Filter_bitmap.
				Intent j = new Intent("ACTION_SEND");
				j.putExtra("bitmap_image", PhotoEditor.tempFileImage(this, bitmap, "name"));
				startActivityForResult(j, 300);
			}else{
				Toast.makeText(getApplicationContext(),"No Image", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.iv_left_in:
			// Lays the cells out in a row. The selection and each cell's zoom and offset stay as
			// they are.
			linear_layout.setVisibility(View.GONE);
			myGallery.setOrientation(LinearLayout.HORIZONTAL);
			break;
		case R.id.iv_top_in:
			// Lays the cells out in a column, with the same selection and per-cell state kept.
			linear_layout.setVisibility(View.GONE);
			myGallery.setOrientation(LinearLayout.VERTICAL);
			break;
		// Zoom in adds 0.1 to the selected cell image's x and y scale. These are view properties,
		// so the bitmap, the snapshot and dataT are untouched. The sum is taken in double and cast
		// back to float, so 1.0 becomes 1.1 and then 1.2. With SELECT_IMAGE empty no branch
		// matches and the press does nothing.
		case R.id.iv_zoom_in:
			if (SELECT_IMAGE.equals("relative_list_1")) {
				float x = iv_image_1.getScaleX();
				float y = iv_image_1.getScaleY();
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
		// Zoom out subtracts 0.1 from both scales with no lower bound. From 1.0, ten presses bring
		// the scale to about 0, where the image vanishes, and the next press gives a negative
		// scale, which draws the image mirrored.
		case R.id.iv_zoom_out:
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
		// Each press scrolls the selected cell's content by one pixel. A positive x scroll shifts
		// the drawing left, so the image moves one pixel left inside its cell.
		case R.id.iv_left_horizontal:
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
		// Scrolls by minus one pixel, moving the image one pixel right, so one press here cancels
		// one press of iv_left_horizontal.
		case R.id.iv_right_horizontal:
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
		// A positive y scroll shifts the drawing up, so the image moves one pixel up inside the
		// cell.
		case R.id.iv_top_vertical:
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
		// Moves the image one pixel down, undoing one press of iv_top_vertical.
		case R.id.iv_bottom_vertical:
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
		// Negates y in the shared matrix and redraws the snapshot through it, so the cell shows
		// the image mirrored top to bottom at the same width and height, copied without smoothing.
		// Each press rebuilds from the snapshot, not from what the cell currently shows, so the
		// earlier flips since the last tap are carried only by the matrix.
		case R.id.iv_flip_horizontal:
			if (SELECT_IMAGE.equals("relative_list_1")) {
				if (bitmap != null) {
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					mat.preScale(1, -1);
					flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, false);
					iv_image_1.setImageBitmap(flippedBitmap);
					
				} else {
					Toast.makeText(getApplicationContext(),	"Select Image", Toast.LENGTH_SHORT).show();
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
		// Negates x instead, which mirrors left to right, and smooths while drawing. Both flip
		// tools compose into the same mat, so pressing iv_flip_horizontal and then this one gives
		// scale(-1, -1), which shows the snapshot turned 180 degrees.
		case R.id.iv_flip_vertical:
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

		// A cell tap sets all the selection state: selected_index 0 for cell 1, plus
		// selected_tile, SELECT_IMAGE and effect_target. If a swap is armed, this tap consumes it.
		// Otherwise this cell becomes the first half of a later swap, through my_first_img and
		// select_img.
		case R.id.relative_list_1:
			selected_index = 0;
			selected_tile	=	(RelativeLayout) findViewById(R.id.relative_list_1);
			SELECT_IMAGE = "relative_list_1";
			effect_target = (ImageView) findViewById(R.id.iv_image_1);
			// Example: tap cell 1 showing A, press iv_swap, then tap cell 3 showing C. Cell 3 now
			// shows A and cell 1 shows C, and the snapshot is taken of cell 3. dataT keeps its
			// order, so the next reload puts the images back. Any exception from the two
			// setImageDrawable calls is ignored, and the swap still ends.
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_1.getDrawable();
				try {
					iv_image_1.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				} catch (Exception e) {}
				my_first_img = null;
			} else {
				my_first_img = iv_image_1.getDrawable();
				
				select_img = iv_image_1;
			}
			// The snapshot is taken after any swap, so it holds the image the cell now shows, at
			// its laid-out size. It needs the cell to have a drawable and a nonzero width and
			// height, and it resets mat.
			convertToBitmap(iv_image_1.getDrawable(),
					iv_image_1.getWidth(), iv_image_1.getHeight());
			break;

		// Cells 2 to 9 repeat the cell 1 steps, each with selected_index one less than its cell
		// number and with its own container and image.
		case R.id.relative_list_2:
			selected_index = 1;
			selected_tile	=	(RelativeLayout) findViewById(R.id.relative_list_2);
			effect_target = (ImageView) findViewById(R.id.iv_image_2);
			SELECT_IMAGE = "relative_list_2";
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_2.getDrawable();
				try {
					iv_image_2.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				} catch (Exception e) {}
				my_first_img = null;
			} else {
				my_first_img = iv_image_2.getDrawable();
				
				select_img = iv_image_2;
			}
			convertToBitmap(iv_image_2.getDrawable(),
					iv_image_2.getWidth(), iv_image_2.getHeight());
			break;

		case R.id.relative_list_3:
			selected_index = 2;
			selected_tile	=	(RelativeLayout) findViewById(R.id.relative_list_3);
			effect_target = (ImageView) findViewById(R.id.iv_image_3);
			SELECT_IMAGE = "relative_list_3";
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_3.getDrawable();
				try {
					iv_image_3.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				} catch (Exception e) {}
				my_first_img = null;
			} else {
				my_first_img = iv_image_3.getDrawable();
				
				select_img = iv_image_3;
			}
			convertToBitmap(iv_image_3.getDrawable(),
					iv_image_3.getWidth(), iv_image_3.getHeight());
			break;

		case R.id.relative_list_4:
			selected_index = 3;
			selected_tile	=	(RelativeLayout) findViewById(R.id.relative_list_4);
			effect_target = (ImageView) findViewById(R.id.iv_image_4);
			SELECT_IMAGE = "relative_list_4";
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_4.getDrawable();
				try {
					iv_image_4.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				} catch (Exception e) {}
				my_first_img = null;
			} else {
				my_first_img = iv_image_4.getDrawable();
				
				select_img = iv_image_4;
			}
			convertToBitmap(iv_image_4.getDrawable(),
					iv_image_4.getWidth(), iv_image_4.getHeight());
			break;

		case R.id.relative_list_5:
			selected_index = 4;
			selected_tile	=	(RelativeLayout) findViewById(R.id.relative_list_5);
			effect_target = (ImageView) findViewById(R.id.iv_image_5);
			SELECT_IMAGE = "relative_list_5";
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_5.getDrawable();
				try {
					iv_image_5.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				} catch (Exception e) {}
				my_first_img = null;
			} else {
				my_first_img = iv_image_5.getDrawable();
				
				select_img = iv_image_5;
			}

			convertToBitmap(iv_image_5.getDrawable(),
					iv_image_5.getWidth(), iv_image_5.getHeight());
			break;

		case R.id.relative_list_6:
			selected_index = 5;
			selected_tile	=	(RelativeLayout) findViewById(R.id.relative_list_6);
			effect_target = (ImageView) findViewById(R.id.iv_image_6);
			SELECT_IMAGE = "relative_list_6";
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_6.getDrawable();
				try {
					iv_image_6.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				} catch (Exception e) {}
				my_first_img = null;
			} else {
				my_first_img = iv_image_6.getDrawable();
				
				select_img = iv_image_6;
			}

			convertToBitmap(iv_image_6.getDrawable(),
					iv_image_6.getWidth(), iv_image_6.getHeight());
			break;

		case R.id.relative_list_7:
			selected_index = 6;
			selected_tile	=	(RelativeLayout) findViewById(R.id.relative_list_7);
			effect_target = (ImageView) findViewById(R.id.iv_image_7);
			SELECT_IMAGE = "relative_list_7";
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_7.getDrawable();
				try {
					iv_image_7.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				} catch (Exception e) {}
				my_first_img = null;
			} else {
				my_first_img = iv_image_7.getDrawable();
				
				select_img = iv_image_7;
			}

			convertToBitmap(iv_image_7.getDrawable(),
					iv_image_7.getWidth(), iv_image_7.getHeight());
			break;

		case R.id.relative_list_8:
			selected_index = 7;
			selected_tile	=	(RelativeLayout) findViewById(R.id.relative_list_8);
			effect_target = (ImageView) findViewById(R.id.iv_image_8);
			SELECT_IMAGE = "relative_list_8";
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_8.getDrawable();
				try {
					iv_image_8.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				} catch (Exception e) {}
				my_first_img = null;
			} else {
				my_first_img = iv_image_8.getDrawable();
				
				select_img = iv_image_8;
			}

			convertToBitmap(iv_image_8.getDrawable(),
					iv_image_8.getWidth(), iv_image_8.getHeight());
			break;

		case R.id.relative_list_9:
			selected_index = 8;
			selected_tile	=	(RelativeLayout) findViewById(R.id.relative_list_9);
			effect_target = (ImageView) findViewById(R.id.iv_image_9);
			SELECT_IMAGE = "relative_list_9";
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = iv_image_9.getDrawable();
				try {
					iv_image_9.setImageDrawable(my_first_img);
					select_img.setImageDrawable(my_second_img);
				} catch (Exception e) {}
				my_first_img = null;
			} else {
				my_first_img = iv_image_9.getDrawable();
				
				select_img = iv_image_9;
			}

			convertToBitmap(iv_image_9.getDrawable(),
					iv_image_9.getWidth(), iv_image_9.getHeight());
			break;

		}

	}

	// Handles the filter screen under request 300 and the picker under request 200. A cancelled
	// result or any other code only clears the snapshot.
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Because the snapshot is cleared here whatever the result, flip, edit and filter report
		// no image until a cell is tapped again.
		bitmap = null;
		if (requestCode == 300 && resultCode == RESULT_OK) {
			adapter.clear();
			System.out.println("BITMAP "+Global.Filter_bitmap.getWidth()+" "+Global.Filter_bitmap.getHeight());
			// Shows the filtered image in the last tapped cell; effect_target is set on each
			// cell tap.
			effect_target.setImageBitmap(Global.Filter_bitmap);

		} else if (requestCode == 200 && resultCode == RESULT_OK) {
			// The all_path extra is read as a string array. Each path becomes a CustomGallery with
			// only sdcardPath set and is appended after the entries already held, so paths from
			// earlier picks keep their positions.
			String[] all_path = data.getStringArrayExtra("all_path");
			for (String string : all_path) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = string;
				dataT.add(item);

			}
			// The whole of dataT, including older entries, is passed to the adapter each time.
			adapter.addAll(dataT);
			adapter.notifyDataSetChanged();
			
			if(dataT.size()==1){
				relative_list_1.setVisibility(View.VISIBLE);
				imageLoader.displayImage("file://" +dataT.get(0).sdcardPath,iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								// When loading starts, the launcher icon is shown as a
								// placeholder; the decoded image, built with the defaults from
								// initImageLoader, then replaces it.
								iv_image_1.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}
			if(dataT.size()==2){
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				imageLoader.displayImage("file://" +dataT.get(0).sdcardPath,iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(1).sdcardPath,iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}
			if(dataT.size()==3){
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				imageLoader.displayImage("file://" +dataT.get(0).sdcardPath,iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(1).sdcardPath,iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(2).sdcardPath,iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}
			if(dataT.size()==4){
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);
				
				imageLoader.displayImage("file://" +dataT.get(0).sdcardPath,iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(1).sdcardPath,iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(2).sdcardPath,iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(3).sdcardPath,iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}
			if(dataT.size()==5){
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);
				relative_list_5.setVisibility(View.VISIBLE);
				
				imageLoader.displayImage("file://" +dataT.get(0).sdcardPath,iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(1).sdcardPath,iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(2).sdcardPath,iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(3).sdcardPath,iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(4).sdcardPath,iv_image_5,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_5.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}
			if(dataT.size()==6){
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);
				relative_list_5.setVisibility(View.VISIBLE);
				relative_list_6.setVisibility(View.VISIBLE);
				
				imageLoader.displayImage("file://" +dataT.get(0).sdcardPath,iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(1).sdcardPath,iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(2).sdcardPath,iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(3).sdcardPath,iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(4).sdcardPath,iv_image_5,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_5.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(5).sdcardPath,iv_image_6,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_6.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}
			if(dataT.size()==7){
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);
				relative_list_5.setVisibility(View.VISIBLE);
				relative_list_6.setVisibility(View.VISIBLE);
				relative_list_7.setVisibility(View.VISIBLE);
				
				imageLoader.displayImage("file://" +dataT.get(0).sdcardPath,iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(1).sdcardPath,iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(2).sdcardPath,iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(3).sdcardPath,iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(4).sdcardPath,iv_image_5,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_5.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(5).sdcardPath,iv_image_6,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_6.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(6).sdcardPath,iv_image_7,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_7.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}
			if(dataT.size()==8){
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);
				relative_list_5.setVisibility(View.VISIBLE);
				relative_list_6.setVisibility(View.VISIBLE);
				relative_list_7.setVisibility(View.VISIBLE);
				relative_list_8.setVisibility(View.VISIBLE);
				
				imageLoader.displayImage("file://" +dataT.get(0).sdcardPath,iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(1).sdcardPath,iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(2).sdcardPath,iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(3).sdcardPath,iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(4).sdcardPath,iv_image_5,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_5.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(5).sdcardPath,iv_image_6,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_6.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(6).sdcardPath,iv_image_7,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_7.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(7).sdcardPath,iv_image_8,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_8.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}
			
			// Nine is the highest count handled, which matches the limit the gallery button
			// enforces before starting another pick.
			if(dataT.size()==9){
				relative_list_1.setVisibility(View.VISIBLE);
				relative_list_2.setVisibility(View.VISIBLE);
				relative_list_3.setVisibility(View.VISIBLE);
				relative_list_4.setVisibility(View.VISIBLE);
				relative_list_5.setVisibility(View.VISIBLE);
				relative_list_6.setVisibility(View.VISIBLE);
				relative_list_7.setVisibility(View.VISIBLE);
				relative_list_8.setVisibility(View.VISIBLE);
				relative_list_9.setVisibility(View.VISIBLE);
				
				imageLoader.displayImage("file://" +dataT.get(0).sdcardPath,iv_image_1,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_1.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(1).sdcardPath,iv_image_2,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_2.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(2).sdcardPath,iv_image_3,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_3.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(3).sdcardPath,iv_image_4,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_4.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(4).sdcardPath,iv_image_5,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_5.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(5).sdcardPath,iv_image_6,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_6.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(6).sdcardPath,iv_image_7,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_7.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(7).sdcardPath,iv_image_8,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_8.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
				imageLoader.displayImage("file://" +dataT.get(8).sdcardPath,iv_image_9,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								iv_image_9.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}
						});
			}
			
			 // After each successful pick a new interstitial ad is created with the static
			 // application context, loaded, and shown from its onAdLoaded callback. A load that
			 // fails never reaches that callback, so nothing is shown.
			 final InterstitialAd interstitial = new InterstitialAd(context);
			 interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			 AdRequest adRequestFull = new AdRequest.Builder().build();
			 interstitial.loadAd(adRequestFull);
			 interstitial.setAdListener(new AdListener() {
			        @Override
			        public void onAdLoaded() {
			            super.onAdLoaded();
			            if (interstitial.isLoaded()) 
			                interstitial.show();    
			        }
			    });
		}

	}

	// Draws the drawable stretched over a new ARGB_8888 bitmap of the given size, stores it in the
	// static bitmap and returns it; the cell cases ignore the return value and use the field.
	// Example: a 300 by 200 cell gives a 300 by 200 snapshot of 240,000 bytes at four bytes per
	// pixel. A width or height of zero makes Bitmap.createBitmap throw, and a null drawable fails
	// at setBounds.
	public Bitmap convertToBitmap(Drawable drawable, int widthPixels,int heightPixels) {
		bitmap = Bitmap.createBitmap(widthPixels, heightPixels,Bitmap.Config.ARGB_8888);
		// The snapshot already shows the cell's flips, so none are applied to it again.
		mat.reset();
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, widthPixels, heightPixels);
		drawable.draw(canvas);
		return bitmap;
	}

	// Computes a decode sample factor from a bounds-only decode. It returns 1 when the image fits
	// within reqWidth by reqHeight; otherwise it returns the rounded ratio of the shorter side to
	// its requested size. Examples: 4000 by 3000 against 1000 by 1000 gives round(3000 / 1000) =
	// 3, and 3000 by 4000 uses the width and also gives 3. 1500 by 1000 exceeds only in width and
	// gives round(1000 / 1000) = 1. 3000 by 400 gives round(0.4) = 0, which BitmapFactory treats
	// as 1.
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}
	
	// Back only closes this screen, unlike iv_back, which starts HomeActivity.
	@Override
	public void onBackPressed() {
		finish();
	}

}
