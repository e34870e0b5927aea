/*
 * Runs a collage screen: the user picks a grid of three to six cells, fills it with photos from a
 * picker activity, and can then move, swap, replace, save or share the result. A grid icon tap
 * records the layout name in GRID and, while vis_flag is 0, starts a multi-pick with request code
 * 200. onActivityResult appends the returned paths to dataT, shows the matching layout, loads each
 * path into a cell through the shared ImageLoader and sets vis_flag. Later grid icon taps go to
 * changeGrid, which lays the same dataT paths into another layout with no new pick. Cell taps go
 * through onClick, where my_select_collageview, select_img, my_first_img and MYSWAP_SELECT_IMAGE
 * carry the current selection and any pending swap from one tap to the next.
 */
package com.telsavik.excelphotoscape;

import PhotoLib.CollageView;
import PhotoLib.MultiTouchListener;

import Utils.Conts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.telsavik.excelphotoscape1.GalleryAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Activity that keeps all eight grid layouts inflated together from grid_activity and switches
 * between them by visibility. It is its own click listener for the grid icons, the tool icons and
 * all 32 cells, while container taps and touch gestures get separate listeners in init.
 */
@SuppressLint("CutPasteId")
public class GridLayout extends Activity implements OnClickListener {

	/**
	 * Top bar icons, the eight grid thumbnails and the cell tools; iv_grid_1 to iv_grid_8 carry
	 * the chosen-layout highlight in their background, and their number matches layout_grid_1 to 8
	 * and the changeGrid cases.
	 */
	ImageView iv_back, iv_share_img, iv_save_img, iv_grid_1, iv_grid_2,
			iv_grid_3, iv_grid_4, iv_grid_5, iv_grid_6, iv_grid_7, iv_grid_8,
			iv_swap_images, iv_center_images, iv_add_img,iv_delet_layout;
	/**
	 * Containers around the cells; a tap on one only records the matching CollageView in
	 * my_select_collageview. relativ_1 to 3 belong to grid 1, r_1 to r_3 to grid 2, r_4 to r_6 to
	 * grid 3, r_7 to r_10 to grid 4, r_11 to r_14 to grid 5, r_15 to r_17 and six_1 to grid 6,
	 * r_18 to r_22 to grid 7, relativ_8_1 to 8_6 to grid 8. add_layout holds the tools shown once
	 * a cell is tapped.
	 */
	RelativeLayout relativ_1, relativ_2, relativ_3, r_1, r_2, r_3, r_4, r_5,
			r_6, r_7, r_8, r_9, r_10, r_11, r_12, r_13, r_14, r_15, r_16, r_17,
			r_18, r_19, r_20, r_21, r_22, six_1, relativ_8_1, relativ_8_2,
			relativ_8_3, relativ_8_4, relativ_8_5, relativ_8_6, add_layout;

	/**
	 * Roots of the eight grid layouts; onActivityResult and changeGrid make exactly one of them
	 * VISIBLE and set the seven others to GONE, and save and share capture the one named by GRID.
	 */
	LinearLayout layout_grid_1, layout_grid_2, layout_grid_3, layout_grid_4,
			layout_grid_8;
	/**
	 * Grids 5 to 7 have RelativeLayout roots, the others LinearLayout; save and share use only the
	 * View drawing cache, so the root type makes no difference to them.
	 */
	RelativeLayout layout_grid_5, layout_grid_6, layout_grid_7;
	/**
	 * Thumbnail strip; a cell tap makes it INVISIBLE, which keeps its space in the layout, and
	 * iv_delet_layout makes it VISIBLE again.
	 */
	HorizontalScrollView horizontal_layout;
	/**
	 * myBitmap receives each capture made for saving, bitmap each capture made for sharing. bitmap
	 * keeps its value between share taps, so a share while GRID names no layout reuses the last
	 * capture, if one was made.
	 */
	Bitmap myBitmap, bitmap;
	/**
	 * Swap flag: "yes" after the swap icon is pressed while a swap source is held, "" otherwise.
	 * The next tap on a cell reads it, clears it and performs the exchange. It is static, which is
	 * why onCreate resets it.
	 */
	public static String MYSWAP_SELECT_IMAGE = "";

	/**
	 * Static, but onCreate sets it back to 0, since the dataT it stands for belongs to one instance.
	 * It is 0 until a multi-pick has filled a grid, and after that it records the last grid number
	 * filled by onActivityResult.
	 */
	static int vis_flag = 0;

	/**
	 * Name of the chosen layout, such as "layout_grid_4", written by the grid icons and compared
	 * as a string in save, share and onActivityResult. It starts empty and, while empty, save
	 * writes nothing. Being static it outlives one instance, and onCreate does not reset it.
	 */
	public static String GRID = "";
	/**
	 * Set to "1" by every grid icon tap, before the layout change or the picker start.
	 */
	public static String FROM_GRID = "";
	/**
	 * Set in init to the application context rather than the activity, so this static field does
	 * not hold a reference to one screen instance.
	 */
	static Context context;
	/**
	 * Action strings sent as implicit intents; startActivityForResult needs an activity whose
	 * intent filter declares the same action, otherwise the platform finds no target.
	 */
	private static final String ACTION_MULTIPLE_PICK = "ACTION_MULTIPLE_PICK";
	/**
	 * Action for choosing one image for the selected cell; its reply comes back with request code
	 * 100.
	 */
	private static final String ACTION_PICK = "ACTION_PICK";
	/**
	 * Paths returned by multi-picks, in the order the picker gave them; index i feeds the cell
	 * whose leading digit is i + 1 in whichever layout is shown. onActivityResult appends and
	 * nothing in this class removes entries, so the size is the total over all multi-picks of this
	 * instance. That size chooses the layout family: 3 for grids 1 to 3, 4 for grids 4 to 6, 5 for
	 * grid 7, 6 for grid 8.
	 */
	ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();
	/**
	 * Gallery adapter created in single-pick mode in init and cleared when a single-image reply
	 * arrives.
	 */
	GalleryAdapter adapter;
	ImageLoader imageLoader;

	/**
	 * Builds the screen in a fixed order: the window feature and content view first, then
	 * initImageLoader, then init. init looks views up by id, so it needs the content view, and it
	 * hands imageLoader to the GalleryAdapter, so the loader has to be configured before it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new instance has no pictures and no selected cell, so nothing held from an earlier one
		// may be swapped or regridded.
		vis_flag = 0;
		MYSWAP_SELECT_IMAGE = "";
		// Removes the title bar; this request has to come before setContentView, because the
		// window rejects feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflates the one layout that contains all eight grids and both tool bars; every
		// findViewById in init depends on it.
		setContentView(R.layout.grid_activity);

		// Extra icon whose tap hands a fixed web address to whatever app handles ACTION_VIEW for
		// it.
		ImageView qtraceView = (ImageView) findViewById(R.id.iv_qtrace);
		qtraceView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent carries no flags, so the opened app starts on top of this activity,
				// which stays on the back stack.
				GridLayout.this.startActivity(new Intent(Intent.ACTION_VIEW , Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));;
			}
		});

		// Has to run before init, which passes imageLoader into the GalleryAdapter.
		initImageLoader();
		init();

	}

	/**
	 * Configures the shared ImageLoader: images are cached on disc, scaled to the exact target
	 * view size, and decoded as RGB_565, two bytes per pixel instead of four for ARGB_8888, so a
	 * 1000 by 1000 photo needs about 2 MB instead of about 4 MB. WeakMemoryCache holds cached
	 * bitmaps through weak references, letting the garbage collector drop them when memory runs
	 * low.
	 */
	private void initImageLoader() {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// The builder needs a Context; this activity is passed here, while the adapter in init
		// gets the application context.
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions).memoryCache(
				new WeakMemoryCache());

		ImageLoaderConfiguration config = builder.build();
		// getInstance returns the process-wide singleton, the same object later handed to
		// GalleryAdapter and used for every cell load.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	CollageView CenterImage;

	/**
	 * Looks up every view and wires three kinds of handler: container taps set
	 * my_select_collageview directly, each CollageView gets its own MultiTouchListener for
	 * gestures and this activity as its click listener, and the icons route to onClick. It must
	 * run after setContentView, since each lookup needs the inflated tree.
	 */
	private void init() {

		// The static field receives the application context, not this activity, so it does not tie
		// the field to one screen instance.
		context = getApplicationContext();

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_share_img = (ImageView) findViewById(R.id.iv_share_img);
		iv_save_img = (ImageView) findViewById(R.id.iv_save_img);

		// Grid thumbnails; each one's click case in onClick sets GRID to the layout with the same
		// number.
		iv_grid_1 = (ImageView) findViewById(R.id.iv_grid_1);
		iv_grid_2 = (ImageView) findViewById(R.id.iv_grid_2);
		iv_grid_3 = (ImageView) findViewById(R.id.iv_grid_3);
		iv_grid_4 = (ImageView) findViewById(R.id.iv_grid_4);
		iv_grid_5 = (ImageView) findViewById(R.id.iv_grid_5);
		iv_grid_6 = (ImageView) findViewById(R.id.iv_grid_6);
		iv_grid_7 = (ImageView) findViewById(R.id.iv_grid_7);
		iv_grid_8 = (ImageView) findViewById(R.id.iv_grid_8);

		// Swap arms a pending exchange between two cells; center moves the selected cell to its
		// parent's top-left corner.
		iv_swap_images = (ImageView) findViewById(R.id.iv_swap_images);
		iv_center_images = (ImageView) findViewById(R.id.iv_center_images);

		// horizontal_layout and add_layout are toggled against each other: a cell tap shows
		// add_layout and hides the strip, iv_delet_layout does the reverse.
		horizontal_layout = (HorizontalScrollView) findViewById(R.id.horizontal_layout);
		add_layout = (RelativeLayout) findViewById(R.id.add_layout);
		layout_grid_1 = (LinearLayout) findViewById(R.id.layout_grid_1);
		layout_grid_2 = (LinearLayout) findViewById(R.id.layout_grid_2);
		layout_grid_3 = (LinearLayout) findViewById(R.id.layout_grid_3);
		layout_grid_4 = (LinearLayout) findViewById(R.id.layout_grid_4);
		layout_grid_5 = (RelativeLayout) findViewById(R.id.layout_grid_5);
		layout_grid_6 = (RelativeLayout) findViewById(R.id.layout_grid_6);
		layout_grid_7 = (RelativeLayout) findViewById(R.id.layout_grid_7);
		layout_grid_8 = (LinearLayout) findViewById(R.id.layout_grid_8);

		// Containers of grid 1's three cells.
		relativ_1 = (RelativeLayout) findViewById(R.id.relativ_1);
		relativ_2 = (RelativeLayout) findViewById(R.id.relativ_2);
		relativ_3 = (RelativeLayout) findViewById(R.id.relativ_3);

		// Containers of grids 2 to 7, numbered r_1 to r_22 across those grids; six_1 sits among
		// grid 6's, and the listeners below show which cell each one selects.
		r_1 = (RelativeLayout) findViewById(R.id.r_1);
		r_2 = (RelativeLayout) findViewById(R.id.r_2);
		r_3 = (RelativeLayout) findViewById(R.id.r_3);
		r_4 = (RelativeLayout) findViewById(R.id.r_4);
		r_5 = (RelativeLayout) findViewById(R.id.r_5);
		r_6 = (RelativeLayout) findViewById(R.id.r_6);
		r_7 = (RelativeLayout) findViewById(R.id.r_7);
		r_8 = (RelativeLayout) findViewById(R.id.r_8);
		r_9 = (RelativeLayout) findViewById(R.id.r_9);
		r_10 = (RelativeLayout) findViewById(R.id.r_10);
		r_11 = (RelativeLayout) findViewById(R.id.r_11);
		r_12 = (RelativeLayout) findViewById(R.id.r_12);
		r_13 = (RelativeLayout) findViewById(R.id.r_13);
		r_14 = (RelativeLayout) findViewById(R.id.r_14);
		r_15 = (RelativeLayout) findViewById(R.id.r_15);
		r_16 = (RelativeLayout) findViewById(R.id.r_16);
		r_17 = (RelativeLayout) findViewById(R.id.r_17);
		// six_1 selects collageView4_6, the fourth cell of grid 6, where the r_ numbering skips.
		six_1 = (RelativeLayout) findViewById(R.id.six_1);
		r_18 = (RelativeLayout) findViewById(R.id.r_18);
		r_19 = (RelativeLayout) findViewById(R.id.r_19);
		r_20 = (RelativeLayout) findViewById(R.id.r_20);
		r_21 = (RelativeLayout) findViewById(R.id.r_21);
		r_22 = (RelativeLayout) findViewById(R.id.r_22);

		// Containers of grid 8's six cells.
		relativ_8_1 = (RelativeLayout) findViewById(R.id.relativ_8_1);
		relativ_8_2 = (RelativeLayout) findViewById(R.id.relativ_8_2);
		relativ_8_3 = (RelativeLayout) findViewById(R.id.relativ_8_3);
		relativ_8_4 = (RelativeLayout) findViewById(R.id.relativ_8_4);
		relativ_8_5 = (RelativeLayout) findViewById(R.id.relativ_8_5);
		relativ_8_6 = (RelativeLayout) findViewById(R.id.relativ_8_6);

		// Container listeners only record which CollageView the center tool and a single-image
		// pick will act on. Unlike a tap on the cell itself, they do not open add_layout and do
		// not touch the swap state. findViewById runs on every tap, so each listener holds no view
		// reference of its own.
		relativ_8_6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView6_8);
			}
		});

		// Fifth cell of grid 8; the grid 8 listeners are wired from the sixth cell down to the
		// first, and since each is independent the order has no effect.
		relativ_8_5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView5_8);
			}
		});

		relativ_8_4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView4_8);
			}
		});

		relativ_8_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView3_8);
			}
		});

		relativ_8_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView2_8);
			}
		});

		// relativ_8_1 maps to collageView1_8, the cell that receives dataT index 0 when grid 8 is
		// filled.
		relativ_8_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView1_8);
			}
		});

		// Grid 7: r_18 to r_22 select collageView1_7 to 5_7, wired here from the last cell back to
		// the first.
		r_22.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView5_7);
			}
		});

		r_21.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView4_7);
			}
		});

		r_20.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView3_7);
			}
		});

		r_19.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView2_7);
			}
		});

		r_18.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView1_7);
			}
		});

		// Grid 6: r_15 to r_17 select cells 1 to 3 and six_1 selects cell 4.
		six_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView4_6);
			}
		});

		r_17.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView3_6);
			}
		});

		r_16.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView2_6);
			}
		});

		r_15.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView1_6);
			}
		});

		// Grid 5: r_11 to r_14 select collageView1_5 to 4_5.
		r_14.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView4_5);
			}
		});

		r_13.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView3_5);
			}
		});

		r_12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView2_5);
			}
		});

		r_11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView1_5);
			}
		});

		// Grid 4: r_7 to r_10 select collageView1_4 to 4_4.
		r_10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView4_4);
			}
		});

		r_9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView3_4);
			}
		});

		r_8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView2_4);
			}
		});

		r_7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView1_4);
			}
		});

		// Grid 3: r_4 to r_6 select collageView1_3 to 3_3.
		r_6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView3_3);
			}
		});

		r_5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView2_3);
			}
		});

		r_4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView1_3);
			}
		});

		// Grid 2: r_1 to r_3 select collageView1_2 to 3_2.
		r_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView3_2);
			}
		});

		r_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView2_2);
			}
		});

		r_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView1_2);

			}
		});

		// Grid 1: relativ_1 to relativ_3 select collageView1 to collageView3, the only cell ids
		// with no grid suffix.
		relativ_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView3);

			}
		});

		relativ_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView2);

			}
		});

		relativ_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView1);

			}
		});

		// Cell tools: iv_delet_layout closes the cell tools and iv_add_images starts a
		// single-image pick for the selected cell.
		iv_delet_layout = (ImageView)findViewById(R.id.iv_delet_layout);
		
		iv_add_img = (ImageView)findViewById(R.id.iv_add_images);

		// Each of the 32 cells gets setBorder_grid(0); what that value means lies in CollageView.
		// In the ids the suffix after the underscore names the grid (none for grid 1) and the
		// leading digit minus one is the dataT index loaded into that cell.
		final CollageView c_1 = (CollageView) findViewById(R.id.collageView1);
		c_1.setBorder_grid(0);
		final CollageView c_2 = (CollageView) findViewById(R.id.collageView2);
		c_2.setBorder_grid(0);
		final CollageView c_3 = (CollageView) findViewById(R.id.collageView3);
		c_3.setBorder_grid(0);

		final CollageView c_1_2 = (CollageView) findViewById(R.id.collageView1_2);
		c_1_2.setBorder_grid(0);
		final CollageView c_2_2 = (CollageView) findViewById(R.id.collageView2_2);
		c_2_2.setBorder_grid(0);
		final CollageView c_3_2 = (CollageView) findViewById(R.id.collageView3_2);
		c_3_2.setBorder_grid(0);

		final CollageView c_1_3 = (CollageView) findViewById(R.id.collageView1_3);
		c_1_3.setBorder_grid(0);
		final CollageView c_2_3 = (CollageView) findViewById(R.id.collageView2_3);
		c_2_3.setBorder_grid(0);
		final CollageView c_3_3 = (CollageView) findViewById(R.id.collageView3_3);
		c_3_3.setBorder_grid(0);

		// Grids 4 to 8 set their last cell first; the order has no effect, as each call changes
		// only its own view.
		final CollageView c_4_4 = (CollageView) findViewById(R.id.collageView4_4);
		c_4_4.setBorder_grid(0);
		final CollageView c_1_4 = (CollageView) findViewById(R.id.collageView1_4);
		c_1_4.setBorder_grid(0);
		final CollageView c_2_4 = (CollageView) findViewById(R.id.collageView2_4);
		c_2_4.setBorder_grid(0);
		final CollageView c_3_4 = (CollageView) findViewById(R.id.collageView3_4);
		c_3_4.setBorder_grid(0);

		final CollageView c_4_5 = (CollageView) findViewById(R.id.collageView4_5);
		c_4_5.setBorder_grid(0);
		final CollageView c_1_5 = (CollageView) findViewById(R.id.collageView1_5);
		c_1_5.setBorder_grid(0);
		final CollageView c_2_5 = (CollageView) findViewById(R.id.collageView2_5);
		c_2_5.setBorder_grid(0);
		final CollageView c_3_5 = (CollageView) findViewById(R.id.collageView3_5);
		c_3_5.setBorder_grid(0);

		final CollageView c_4_6 = (CollageView) findViewById(R.id.collageView4_6);
		c_4_6.setBorder_grid(0);
		final CollageView c_1_6 = (CollageView) findViewById(R.id.collageView1_6);
		c_1_6.setBorder_grid(0);
		final CollageView c_2_6 = (CollageView) findViewById(R.id.collageView2_6);
		c_2_6.setBorder_grid(0);
		final CollageView c_3_6 = (CollageView) findViewById(R.id.collageView3_6);
		c_3_6.setBorder_grid(0);

		final CollageView c_5_7 = (CollageView) findViewById(R.id.collageView5_7);
		c_5_7.setBorder_grid(0);
		final CollageView c_1_7 = (CollageView) findViewById(R.id.collageView1_7);
		c_1_7.setBorder_grid(0);
		final CollageView c_2_7 = (CollageView) findViewById(R.id.collageView2_7);
		c_2_7.setBorder_grid(0);
		final CollageView c_3_7 = (CollageView) findViewById(R.id.collageView3_7);
		c_3_7.setBorder_grid(0);
		final CollageView c_4_7 = (CollageView) findViewById(R.id.collageView4_7);
		c_4_7.setBorder_grid(0);

		final CollageView c_1_8 = (CollageView) findViewById(R.id.collageView1_8);
		c_1_8.setBorder_grid(0);
		final CollageView c_2_8 = (CollageView) findViewById(R.id.collageView2_8);
		c_2_8.setBorder_grid(0);
		final CollageView c_3_8 = (CollageView) findViewById(R.id.collageView3_8);
		c_3_8.setBorder_grid(0);
		final CollageView c_4_8 = (CollageView) findViewById(R.id.collageView4_8);
		c_4_8.setBorder_grid(0);
		final CollageView c_5_8 = (CollageView) findViewById(R.id.collageView5_8);
		c_5_8.setBorder_grid(0);
		final CollageView c_6_8 = (CollageView) findViewById(R.id.collageView6_8);
		c_6_8.setBorder_grid(0);

		// A new MultiTouchListener is created for each cell instead of one shared instance. A view
		// with both an OnTouchListener and an OnClickListener gets its click only if onTouch
		// returns false for the tap, so cell taps reaching onClick depend on that return value.
		findViewById(R.id.collageView1).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView2).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView3).setOnTouchListener(new MultiTouchListener());

		findViewById(R.id.collageView1_2).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView2_2).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView3_2).setOnTouchListener(new MultiTouchListener());

		findViewById(R.id.collageView1_3).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView2_3).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView3_3).setOnTouchListener(new MultiTouchListener());

		findViewById(R.id.collageView4_4).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView1_4).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView2_4).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView3_4).setOnTouchListener(new MultiTouchListener());

		findViewById(R.id.collageView4_5).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView1_5).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView2_5).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView3_5).setOnTouchListener(new MultiTouchListener());

		findViewById(R.id.collageView4_6).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView1_6).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView2_6).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView3_6).setOnTouchListener(new MultiTouchListener());

		findViewById(R.id.collageView5_7).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView1_7).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView2_7).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView3_7).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView4_7).setOnTouchListener(new MultiTouchListener());

		findViewById(R.id.collageView1_8).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView2_8).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView3_8).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView4_8).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView5_8).setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView6_8).setOnTouchListener(new MultiTouchListener());

		// Icon taps go to this activity's onClick, which tells them apart by view id.
		iv_back.setOnClickListener(this);
		iv_share_img.setOnClickListener(this);
		iv_save_img.setOnClickListener(this);
		iv_grid_1.setOnClickListener(this);
		iv_grid_2.setOnClickListener(this);
		iv_grid_3.setOnClickListener(this);
		iv_grid_4.setOnClickListener(this);
		iv_grid_5.setOnClickListener(this);
		iv_grid_6.setOnClickListener(this);
		iv_grid_7.setOnClickListener(this);
		iv_grid_8.setOnClickListener(this);

		iv_center_images.setOnClickListener(this);
		iv_swap_images.setOnClickListener(this);

		// Cell taps also go to onClick, which selects the cell, opens the cell tools and runs the
		// swap steps, as opposed to container taps, which only select.
		findViewById(R.id.collageView1).setOnClickListener(this);
		findViewById(R.id.collageView2).setOnClickListener(this);
		findViewById(R.id.collageView3).setOnClickListener(this);

		findViewById(R.id.collageView1_2).setOnClickListener(this);
		findViewById(R.id.collageView2_2).setOnClickListener(this);
		findViewById(R.id.collageView3_2).setOnClickListener(this);

		findViewById(R.id.collageView1_3).setOnClickListener(this);
		findViewById(R.id.collageView2_3).setOnClickListener(this);
		findViewById(R.id.collageView3_3).setOnClickListener(this);

		findViewById(R.id.collageView4_4).setOnClickListener(this);
		findViewById(R.id.collageView1_4).setOnClickListener(this);
		findViewById(R.id.collageView2_4).setOnClickListener(this);
		findViewById(R.id.collageView3_4).setOnClickListener(this);

		findViewById(R.id.collageView4_5).setOnClickListener(this);
		findViewById(R.id.collageView1_5).setOnClickListener(this);
		findViewById(R.id.collageView2_5).setOnClickListener(this);
		findViewById(R.id.collageView3_5).setOnClickListener(this);

		findViewById(R.id.collageView4_6).setOnClickListener(this);
		findViewById(R.id.collageView1_6).setOnClickListener(this);
		findViewById(R.id.collageView2_6).setOnClickListener(this);
		findViewById(R.id.collageView3_6).setOnClickListener(this);

		findViewById(R.id.collageView5_7).setOnClickListener(this);
		findViewById(R.id.collageView1_7).setOnClickListener(this);
		findViewById(R.id.collageView2_7).setOnClickListener(this);
		findViewById(R.id.collageView3_7).setOnClickListener(this);
		findViewById(R.id.collageView4_7).setOnClickListener(this);

		findViewById(R.id.collageView1_8).setOnClickListener(this);
		findViewById(R.id.collageView2_8).setOnClickListener(this);
		findViewById(R.id.collageView3_8).setOnClickListener(this);
		findViewById(R.id.collageView4_8).setOnClickListener(this);
		findViewById(R.id.collageView5_8).setOnClickListener(this);
		findViewById(R.id.collageView6_8).setOnClickListener(this);
		iv_delet_layout.setOnClickListener(this);
		iv_add_img.setOnClickListener(this);
		

		// The adapter receives the application context and the loader configured in
		// initImageLoader, so that method must already have run.
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		adapter.setMultiplePick(false);
	}

	/**
	 * Target of the center tool and of a single-image reply; set by a tap on a cell or its
	 * container, and null until one of those happens.
	 */
	CollageView my_select_collageview;
	/**
	 * my_first_img is the swap source's drawable, null before any cell tap, after a completed
	 * exchange, and whenever the tapped cell had no drawable. my_second_img briefly holds the
	 * second cell's drawable while the two are exchanged.
	 */
	@SuppressWarnings("deprecation")
	Drawable my_first_img, my_second_img;
	/**
	 * Cell that supplied my_first_img; the exchange writes the second cell's old drawable back
	 * into it.
	 */
	ImageView select_img;

	/**
	 * Handles every click routed to this activity, keyed by view id: icons change layout, start
	 * picks, save or share, and cell taps select a cell and either record it as swap source or,
	 * when MYSWAP_SELECT_IMAGE is "yes", complete the exchange with select_img. A switch over R.id
	 * values compiles because ids are constants in an application module.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			// finish only schedules the close, so the reset on the next line still runs in this
			// call.
			finish();
			vis_flag = 0;
			break;

		// Captures the layout named by GRID and hands the bitmap to Conts.saveImageToGallery. The
		// ifs are separate, but GRID holds a single name, so at most one runs, and none runs while
		// GRID is still empty.
		case R.id.iv_save_img:

			if (GRID.equals("layout_grid_1")) {
				// Enabling and building the drawing cache renders the layout as it is drawn now,
				// so photos moved or resized by gestures and swapped images are captured in their
				// current state.
				layout_grid_1.setDrawingCacheEnabled(true);
				layout_grid_1.buildDrawingCache();
				myBitmap = layout_grid_1.getDrawingCache();
				// The drawing cache stays enabled on the layout after the save.
				Conts.saveImageToGallery(this, myBitmap);
			}
			if (GRID.equals("layout_grid_2")) {
				layout_grid_2.setDrawingCacheEnabled(true);
				layout_grid_2.buildDrawingCache();
				myBitmap = layout_grid_2.getDrawingCache();
				Conts.saveImageToGallery(this, myBitmap);
			}
			if (GRID.equals("layout_grid_3")) {
				layout_grid_3.setDrawingCacheEnabled(true);
				layout_grid_3.buildDrawingCache();
				myBitmap = layout_grid_3.getDrawingCache();
				Conts.saveImageToGallery(this, myBitmap);
			}
			if (GRID.equals("layout_grid_4")) {
				layout_grid_4.setDrawingCacheEnabled(true);
				layout_grid_4.buildDrawingCache();
				myBitmap = layout_grid_4.getDrawingCache();
				Conts.saveImageToGallery(this, myBitmap);
			}
			// Grids 5 to 7 are RelativeLayouts but are captured the same way as the LinearLayout
			// grids.
			if (GRID.equals("layout_grid_5")) {
				layout_grid_5.setDrawingCacheEnabled(true);
				layout_grid_5.buildDrawingCache();
				myBitmap = layout_grid_5.getDrawingCache();
				Conts.saveImageToGallery(this, myBitmap);
			}
			if (GRID.equals("layout_grid_6")) {
				layout_grid_6.setDrawingCacheEnabled(true);
				layout_grid_6.buildDrawingCache();
				myBitmap = layout_grid_6.getDrawingCache();
				Conts.saveImageToGallery(this, myBitmap);
			}
			if (GRID.equals("layout_grid_7")) {
				layout_grid_7.setDrawingCacheEnabled(true);
				layout_grid_7.buildDrawingCache();
				myBitmap = layout_grid_7.getDrawingCache();
				Conts.saveImageToGallery(this, myBitmap);
			}
			if (GRID.equals("layout_grid_8")) {
				layout_grid_8.setDrawingCacheEnabled(true);
				layout_grid_8.buildDrawingCache();
				myBitmap = layout_grid_8.getDrawingCache();
				Conts.saveImageToGallery(this, myBitmap);
			}

			break;

		// Moves the selected cell to the top-left corner of its parent: setX and setY place a view
		// at those coordinates by adjusting its translation, and leave scale and rotation alone. A
		// cell or container must have been tapped first, as that is what sets
		// my_select_collageview.
		case R.id.iv_center_images:
			my_select_collageview.setX(0);
			my_select_collageview.setY(0);
			break;

		// Closes the cell tools and shows the thumbnail strip again; the selected cell and any
		// held swap source stay as they are, so center and swap still act on them afterwards.
		case R.id.iv_delet_layout:
			horizontal_layout.setVisibility(View.VISIBLE);
			add_layout.setVisibility(View.GONE);
			
			break;

		// Unlike save, this is an else-if chain, and the capture is stored in the bitmap field,
		// which keeps its earlier value when GRID names no layout.
		case R.id.iv_share_img:

			if (GRID.equals("layout_grid_1")) {
				layout_grid_1.setDrawingCacheEnabled(true);
				layout_grid_1.buildDrawingCache();
				bitmap = layout_grid_1.getDrawingCache();
			} else if (GRID.equals("layout_grid_2")) {
				layout_grid_2.setDrawingCacheEnabled(true);
				layout_grid_2.buildDrawingCache();
				bitmap = layout_grid_2.getDrawingCache();
			} else if (GRID.equals("layout_grid_3")) {
				layout_grid_3.setDrawingCacheEnabled(true);
				layout_grid_3.buildDrawingCache();
				bitmap = layout_grid_3.getDrawingCache();
			} else if (GRID.equals("layout_grid_4")) {
				layout_grid_4.setDrawingCacheEnabled(true);
				layout_grid_4.buildDrawingCache();
				bitmap = layout_grid_4.getDrawingCache();
			} else if (GRID.equals("layout_grid_5")) {
				layout_grid_5.setDrawingCacheEnabled(true);
				layout_grid_5.buildDrawingCache();
				bitmap = layout_grid_5.getDrawingCache();
			} else if (GRID.equals("layout_grid_6")) {
				layout_grid_6.setDrawingCacheEnabled(true);
				layout_grid_6.buildDrawingCache();
				bitmap = layout_grid_6.getDrawingCache();
			} else if (GRID.equals("layout_grid_7")) {
				layout_grid_7.setDrawingCacheEnabled(true);
				layout_grid_7.buildDrawingCache();
				bitmap = layout_grid_7.getDrawingCache();
			} else if (GRID.equals("layout_grid_8")) {
				layout_grid_8.setDrawingCacheEnabled(true);
				layout_grid_8.buildDrawingCache();
				bitmap = layout_grid_8.getDrawingCache();
			}
			// bitmap is null before any share capture in this instance, or when the drawing cache
			// could not be built, and then only a toast is shown.
			if (bitmap != null) {
				// Environment.getExternalStorageDirectory is the root of shared external storage;
				// the folder below it is created on the first share.
				File filepath = Environment.getExternalStorageDirectory();

				// Create a new folder in SDCard to Save Captured Images
				File dir = new File(filepath.getAbsolutePath()
						+ "/ExcelPhotoScape/");
				// mkdirs returns false when the folder already exists as well as when it cannot be
				// made; the result is ignored, and a folder that is really missing surfaces as
				// FileNotFoundException when the stream opens.
				dir.mkdirs();

				// Named after the current time in milliseconds, so each share writes a new file
				// unless two shares fall in the same millisecond.
				File file = new File(dir, System.currentTimeMillis() + ".png");
				OutputStream output;
				try {
					output = new FileOutputStream(file);
					// PNG is lossless, so the quality argument of 100 has no effect on the output.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
					output.flush();
					output.close();

					Uri uri = Uri.fromFile(file);
					Conts.Share(Conts.getShareApplication(), 
							uri,
							"https://play.google.com/store/apps/details?id=com.example.collagemaker&hl=en",
			                getApplicationContext());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}
			break;

		// Arms a swap only while a source is held; otherwise the toast asks for a cell tap first.
		// Pressing swap again while armed leaves the flag at "yes".
		case R.id.iv_swap_images:

			if (my_first_img == null) {
				Toast.makeText(getApplicationContext(),
						"Please Select Image", Toast.LENGTH_LONG).show();
			} else {
				// the next tapped cell exchanges its image with the selected one
				MYSWAP_SELECT_IMAGE = "yes";
			}
			break;

		// Every cell case follows one pattern: hide the thumbnail strip, show the cell tools,
		// select this cell, then either record it as swap source or complete an armed swap.
		// Example: tap cell A showing image a, so my_first_img is a and select_img is A; press
		// swap; tap cell B showing b: B gets a, A gets b, and my_first_img returns to null, so the
		// swap icon asks for a new source.
		case R.id.collageView1_2:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView1_2));

			// Cleared before the exchange, so one press of swap pairs with exactly one following
			// cell tap.
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				// Read before the overwrite below, which replaces this cell's drawable.
				my_second_img = ((CollageView) findViewById(R.id.collageView1_2))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView1_2))
						.setImageDrawable(my_first_img);
				// select_img is the source cell. If the source itself is tapped as second cell,
				// both writes put back the drawable it already had, so nothing changes.
				select_img.setImageDrawable(my_second_img);
				// Ends the pairing; another swap needs a fresh first tap.
				my_first_img = null;

			} else {

				// Without an armed swap each tap replaces the source, so a swap always uses the
				// cell tapped most recently before the swap icon.
				my_first_img = ((CollageView) findViewById(R.id.collageView1_2))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView1_2));

			}
			break;

		// Second cell of grid 2, loaded from dataT index 1. If this cell is empty when it
		// completes a swap, my_second_img is null and setImageDrawable(null) clears the source
		// cell, so the image moves rather than trades places.
		case R.id.collageView2_2:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView2_2));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView2_2))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView2_2))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView2_2))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView2_2));
			}

			break;

		// Third cell of grid 2, loaded from dataT index 2. The exchange moves drawables only; any
		// position, size or angle the cell got from gestures or the center tool stays with the
		// cell, not with the image.
		case R.id.collageView3_2:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView3_2));

			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView3_2))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView3_2))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView3_2))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView3_2));
			}
			break;

		// First cell of grid 3, loaded from dataT index 0. my_first_img holds the drawable object
		// the source cell had at its tap; if a single-image pick replaces that cell's image before
		// the second tap, the swap still uses the older drawable.
		case R.id.collageView1_3:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView1_3));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView1_3))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView1_3))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView1_3))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView1_3));
			}
			break;

		// Second cell of grid 3, index 1. select_img can lie in a layout that changeGrid has since
		// hidden; completing a swap here then writes into that hidden cell, whose change shows
		// only when its layout is shown again without a reload.
		case R.id.collageView2_3:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView2_3));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView2_3))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView2_3))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView2_3))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView2_3));
			}
			break;

		// Third cell of grid 3, index 2. A container tap does not consume an armed swap, so after
		// pressing swap the user can tap containers freely until a cell itself is tapped.
		case R.id.collageView3_3:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView3_3));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView3_3))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView3_3))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView3_3))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView3_3));
			}
			break;

		// Fourth cell of grid 4, index 3. When changeGrid filled grid 4 from only three paths this
		// cell shows new_add_img, and tapping it records that placeholder drawable as swap source.
		case R.id.collageView4_4:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView4_4));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView4_4))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView4_4))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView4_4))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView4_4));
			}
			break;

		// First cell of grid 4, index 0. A tap here also sets my_select_collageview, so a
		// following iv_add_images pick loads its image into this cell.
		case R.id.collageView1_4:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView1_4));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView1_4))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView1_4))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView1_4))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView1_4));
			}
			break;

		// Second cell of grid 4, index 1. Swapped images are not written back to dataT, so a later
		// changeGrid or pick reload puts the images back in dataT order.
		case R.id.collageView2_4:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView2_4));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView2_4))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView2_4))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView2_4))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView2_4));
			}
			break;

		// Third cell of grid 4, index 2. Cells in a GONE layout take no taps, so only the visible
		// layout's cells reach these cases.
		case R.id.collageView3_4:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView3_4));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView3_4))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView3_4))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView3_4))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView3_4));
			}
			break;

		// Fourth cell of grid 5, index 3, another cell that changeGrid may fill with new_add_img
		// when dataT holds three paths.
		case R.id.collageView4_5:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView4_5));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView4_5))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView4_5))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView4_5))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView4_5));
			}
			break;

		// First cell of grid 5, index 0. Tapping a cell with no drawable yet makes my_first_img
		// null, so the swap icon keeps showing its toast until a cell with an image is tapped.
		case R.id.collageView1_5:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView1_5));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView1_5))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView1_5))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView1_5))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView1_5));
			}
			break;

		// Second cell of grid 5, index 1. A single-image pick into this cell replaces only what is
		// shown; dataT keeps the original path for later relayouts.
		case R.id.collageView2_5:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView2_5));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView2_5))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView2_5))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView2_5))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView2_5));
			}
			break;

		// Third cell of grid 5, index 2. Each tap looks the cell up by id again; findViewById
		// returns the same view object every time, so the lookups and the stored references agree.
		case R.id.collageView3_5:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView3_5));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView3_5))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView3_5))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView3_5))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView3_5));
			}
			break;

		// Fourth cell of grid 6, index 3, reached through six_1 for container taps.
		case R.id.collageView4_6:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView4_6));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView4_6))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView4_6))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView4_6))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView4_6));
			}
			break;

		// First cell of grid 6, index 0. After a completed swap MYSWAP_SELECT_IMAGE is "" and
		// my_first_img is null, so this tap simply becomes the new source.
		case R.id.collageView1_6:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView1_6));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView1_6))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView1_6))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView1_6))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView1_6));
			}
			break;

		// Second cell of grid 6, index 1. Swaps also work across cells of the same layout in any
		// order; only the tap order decides which cell is the source.
		case R.id.collageView2_6:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView2_6));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView2_6))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView2_6))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView2_6))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView2_6));
			}
			break;

		// Third cell of grid 6, index 2. The cell tools stay open after a swap, as the visibility
		// steps run before it.
		case R.id.collageView3_6:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView3_6));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView3_6))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView3_6))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView3_6))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView3_6));
			}
			break;

		// Fifth cell of grid 7, index 4; in changeGrid this cell has its own guard, so it alone
		// shows new_add_img when dataT holds four paths.
		case R.id.collageView5_7:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView5_7));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView5_7))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView5_7))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView5_7))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView5_7));
			}
			break;

		// First cell of grid 7, index 0; the grid 7 cases are listed here from the fifth cell to
		// the fourth, and their order in the switch has no effect.
		case R.id.collageView1_7:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView1_7));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView1_7))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView1_7))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView1_7))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView1_7));
			}
			break;

		// Second cell of grid 7, index 1. Swapping two cells twice in a row, A then B, then A then
		// B, returns both images to where they started.
		case R.id.collageView2_7:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView2_7));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView2_7))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView2_7))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView2_7))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView2_7));
			}
			break;

		// Third cell of grid 7, index 2; the selection set here replaces whichever cell the center
		// tool targeted before.
		case R.id.collageView3_7:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView3_7));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView3_7))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView3_7))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView3_7))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView3_7));
			}
			break;

		// Fourth cell of grid 7, index 3, filled with new_add_img by changeGrid when dataT holds
		// three paths.
		case R.id.collageView4_7:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView4_7));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView4_7))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView4_7))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView4_7))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView4_7));
			}
			break;
		// Fifth cell of grid 8, index 4; the grid 8 cases run from the fifth and sixth cells
		// before the first.
		case R.id.collageView5_8:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView5_8));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView5_8))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView5_8))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView5_8))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView5_8));
			}
			break;
		// Sixth cell of grid 8, index 5, the highest index any cell reads, reached only with six
		// paths in dataT.
		case R.id.collageView6_8:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView6_8));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView6_8))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView6_8))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView6_8))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView6_8));
			}
			break;
		// First cell of grid 8, index 0, the target of relativ_8_1 for container taps.
		case R.id.collageView1_8:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView1_8));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView1_8))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView1_8))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView1_8))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView1_8));
			}
			break;
		// Second cell of grid 8, index 1. An armed swap survives switching layouts, so the second
		// tap can come after a changeGrid.
		case R.id.collageView2_8:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView2_8));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView2_8))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView2_8))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView2_8))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView2_8));
			}
			break;
		// Third cell of grid 8, index 2, the last cell changeGrid fills without a guard.
		case R.id.collageView3_8:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView3_8));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView3_8))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView3_8))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView3_8))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView3_8));
			}
			break;
		// Fourth cell of grid 8, index 3; a missing path at index 3, 4 or 5 in changeGrid leaves
		// this cell with new_add_img.
		case R.id.collageView4_8:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView4_8));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView4_8))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView4_8))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView4_8))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView4_8));
			}
			break;
		// Grid 1's first cell runs the swap steps before the visibility change and selection,
		// unlike the other cells; the steps do not depend on each other, so the outcome is the
		// same.
		case R.id.collageView1:
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView1))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView1))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView1))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView1));
			}
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView1));

			break;
		// Second cell of grid 1, index 1; grid 1 cells have no grid suffix in their ids.
		case R.id.collageView2:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView2));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView2))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView2))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView2))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView2));
			}

			break;
		// Third cell of grid 1, index 2, the last case handling a cell tap.
		case R.id.collageView3:
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = ((CollageView) findViewById(R.id.collageView3));
			if (MYSWAP_SELECT_IMAGE.equals("yes")) {
				MYSWAP_SELECT_IMAGE = "";
				my_second_img = ((CollageView) findViewById(R.id.collageView3))
						.getDrawable();
				((CollageView) findViewById(R.id.collageView3))
						.setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);
				my_first_img = null;

			} else {

				my_first_img = ((CollageView) findViewById(R.id.collageView3))
						.getDrawable();
				select_img = ((CollageView) findViewById(R.id.collageView3));
			}

			break;

		// Grid icon: highlights this thumbnail, removes the highlight from the other seven,
		// records the layout in GRID, then either relays the existing photos with changeGrid or
		// asks the picker for photos. The PhotoEditor extra is "3" for grids 1 to 3, "4" for 4 to
		// 6, "5" for grid 7 and "6" for grid 8, the dataT size onActivityResult needs to show each
		// layout.
		case R.id.iv_grid_1:
			iv_grid_1.setBackgroundResource(R.drawable.special_border);
			iv_grid_2.setBackgroundResource(R.drawable.no_border);
			iv_grid_3.setBackgroundResource(R.drawable.no_border);
			iv_grid_4.setBackgroundResource(R.drawable.no_border);
			iv_grid_5.setBackgroundResource(R.drawable.no_border);
			iv_grid_6.setBackgroundResource(R.drawable.no_border);
			iv_grid_7.setBackgroundResource(R.drawable.no_border);
			iv_grid_8.setBackgroundResource(R.drawable.no_border);
			GRID = "layout_grid_1";
			FROM_GRID = "1";
			// Within one instance vis_flag becomes positive only after a pick reached a dataT size
			// of three to six, so changeGrid's three unguarded reads at indexes 0 to 2 have paths
			// to read. With more paths than the grid has cells, the extra ones are left out.
			if(vis_flag>0){
				changeGrid(1);
				
			}else{
			Intent i_1 = new Intent(
					GridLayout.ACTION_MULTIPLE_PICK);
			i_1.putExtra("PhotoEditor", "3");
			// Request code 200 sends the reply to the multi-path branch of onActivityResult; the
			// layout appears only when that reply returns RESULT_OK.
			startActivityForResult(i_1, 200);
			}
			break;
		// Grid 2 also takes three photos; a pick started here that returns three paths shows
		// layout_grid_2 because GRID now names it.
		case R.id.iv_grid_2:
			iv_grid_1.setBackgroundResource(R.drawable.no_border);
			iv_grid_2.setBackgroundResource(R.drawable.special_border);
			iv_grid_3.setBackgroundResource(R.drawable.no_border);
			iv_grid_4.setBackgroundResource(R.drawable.no_border);
			iv_grid_5.setBackgroundResource(R.drawable.no_border);
			iv_grid_6.setBackgroundResource(R.drawable.no_border);
			iv_grid_7.setBackgroundResource(R.drawable.no_border);
			iv_grid_8.setBackgroundResource(R.drawable.no_border);
			GRID = "layout_grid_2";
			FROM_GRID = "1";
			if(vis_flag>0){
				changeGrid(2);
				
			}else{
			Intent i_2 = new Intent(
					GridLayout.ACTION_MULTIPLE_PICK);
			i_2.putExtra("PhotoEditor", "3");
			startActivityForResult(i_2, 200);
			}
			break;
		// Grid 3, three photos; FROM_GRID is set before GRID here, which makes no difference.
		case R.id.iv_grid_3:
			iv_grid_1.setBackgroundResource(R.drawable.no_border);
			iv_grid_2.setBackgroundResource(R.drawable.no_border);
			iv_grid_3.setBackgroundResource(R.drawable.special_border);
			iv_grid_4.setBackgroundResource(R.drawable.no_border);
			iv_grid_5.setBackgroundResource(R.drawable.no_border);
			iv_grid_6.setBackgroundResource(R.drawable.no_border);
			iv_grid_7.setBackgroundResource(R.drawable.no_border);
			iv_grid_8.setBackgroundResource(R.drawable.no_border);
			FROM_GRID = "1";
			GRID = "layout_grid_3";
			if(vis_flag>0){
				changeGrid(3);
				
			}else{
			Intent i_3 = new Intent(
					GridLayout.ACTION_MULTIPLE_PICK);
			i_3.putExtra("PhotoEditor", "3");
			startActivityForResult(i_3, 200);
			}
			break;
		// Grid 4 sets FROM_GRID before the border changes; the order of these assignments has no
		// effect.
		case R.id.iv_grid_4:
			FROM_GRID = "1";
			iv_grid_1.setBackgroundResource(R.drawable.no_border);
			iv_grid_2.setBackgroundResource(R.drawable.no_border);
			iv_grid_3.setBackgroundResource(R.drawable.no_border);
			iv_grid_4.setBackgroundResource(R.drawable.special_border);
			iv_grid_5.setBackgroundResource(R.drawable.no_border);
			iv_grid_6.setBackgroundResource(R.drawable.no_border);
			iv_grid_7.setBackgroundResource(R.drawable.no_border);
			iv_grid_8.setBackgroundResource(R.drawable.no_border);
			GRID = "layout_grid_4";
			if(vis_flag>0){
				changeGrid(4);
				
			}else{
			Intent i_4 = new Intent(
					GridLayout.ACTION_MULTIPLE_PICK);
			// Grids 4 to 6 ask for four photos, but changeGrid for these grids copes with three by
			// showing new_add_img in the fourth cell.
			i_4.putExtra("PhotoEditor", "4");
			startActivityForResult(i_4, 200);
			}
			break;
		// Grid 5, four photos, same steps as grid 4.
		case R.id.iv_grid_5:
			iv_grid_1.setBackgroundResource(R.drawable.no_border);
			iv_grid_2.setBackgroundResource(R.drawable.no_border);
			iv_grid_3.setBackgroundResource(R.drawable.no_border);
			iv_grid_4.setBackgroundResource(R.drawable.no_border);
			iv_grid_5.setBackgroundResource(R.drawable.special_border);
			iv_grid_6.setBackgroundResource(R.drawable.no_border);
			iv_grid_7.setBackgroundResource(R.drawable.no_border);
			iv_grid_8.setBackgroundResource(R.drawable.no_border);
			FROM_GRID = "1";
			GRID = "layout_grid_5";
			if(vis_flag>0){
				changeGrid(5);
				
			}else{
			Intent i_5 = new Intent(GridLayout.ACTION_MULTIPLE_PICK);
			i_5.putExtra("PhotoEditor", "4");
			startActivityForResult(i_5, 200);
			}
			break;
		// Grid 6, four photos; its fourth cell is the one selected by six_1.
		case R.id.iv_grid_6:
			iv_grid_1.setBackgroundResource(R.drawable.no_border);
			iv_grid_2.setBackgroundResource(R.drawable.no_border);
			iv_grid_3.setBackgroundResource(R.drawable.no_border);
			iv_grid_4.setBackgroundResource(R.drawable.no_border);
			iv_grid_5.setBackgroundResource(R.drawable.no_border);
			iv_grid_6.setBackgroundResource(R.drawable.special_border);
			iv_grid_7.setBackgroundResource(R.drawable.no_border);
			iv_grid_8.setBackgroundResource(R.drawable.no_border);
			GRID = "layout_grid_6";
			FROM_GRID = "1";
			if(vis_flag>0){
				changeGrid(6);
				
			}else{
			Intent i_6 = new Intent(
					GridLayout.ACTION_MULTIPLE_PICK);
			i_6.putExtra("PhotoEditor", "4");
			startActivityForResult(i_6, 200);
			}
			break;
		// Grid 7 asks for five photos; from changeGrid its fourth and fifth cells each fall back
		// to new_add_img on their own.
		case R.id.iv_grid_7:
			iv_grid_1.setBackgroundResource(R.drawable.no_border);
			iv_grid_2.setBackgroundResource(R.drawable.no_border);
			iv_grid_3.setBackgroundResource(R.drawable.no_border);
			iv_grid_4.setBackgroundResource(R.drawable.no_border);
			iv_grid_5.setBackgroundResource(R.drawable.no_border);
			iv_grid_6.setBackgroundResource(R.drawable.no_border);
			iv_grid_7.setBackgroundResource(R.drawable.special_border);
			iv_grid_8.setBackgroundResource(R.drawable.no_border);
			GRID = "layout_grid_7";
			FROM_GRID = "1";
			if(vis_flag>0){
				changeGrid(7);
				
			}else{
			Intent i_7 = new Intent(
					GridLayout.ACTION_MULTIPLE_PICK);
			i_7.putExtra("PhotoEditor", "5");
			startActivityForResult(i_7, 200);
			}
			break;
		// Grid 8 asks for six photos; changeGrid guards its cells four to six as a single block.
		case R.id.iv_grid_8:
			iv_grid_1.setBackgroundResource(R.drawable.no_border);
			iv_grid_2.setBackgroundResource(R.drawable.no_border);
			iv_grid_3.setBackgroundResource(R.drawable.no_border);
			iv_grid_4.setBackgroundResource(R.drawable.no_border);
			iv_grid_5.setBackgroundResource(R.drawable.no_border);
			iv_grid_6.setBackgroundResource(R.drawable.no_border);
			iv_grid_7.setBackgroundResource(R.drawable.no_border);
			iv_grid_8.setBackgroundResource(R.drawable.special_border);
			GRID = "layout_grid_8";
			FROM_GRID = "1";
			if(vis_flag>0){
				changeGrid(8);
				
			}else{
			Intent i_8 = new Intent(
					GridLayout.ACTION_MULTIPLE_PICK);
			i_8.putExtra("PhotoEditor", "6");
			startActivityForResult(i_8, 200);
			}
			break;
			
		// Starts a single-image pick with PhotoEditor "1"; the reply with request code 100 loads
		// into my_select_collageview, the cell tapped or chosen most recently, and dataT is not
		// changed.
		case R.id.iv_add_images:
			Intent i_12 = new Intent(
					GridLayout.ACTION_PICK);
			i_12.putExtra("PhotoEditor", "1");
			startActivityForResult(i_12, 100);
			
			break;
		}
	}

	/**
	 * Handles both picker replies; any result other than RESULT_OK, such as a cancelled pick, is
	 * ignored and changes no state. Code 100 loads one image into the selected cell. Code 200
	 * appends the returned paths to dataT and, if the total size fits the layout named by GRID,
	 * shows that layout, fills its cells in order and sets vis_flag.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is read without a check, so the picker has to attach its extras whenever it returns
		// RESULT_OK.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			// The adapter is cleared, then the single_path extra is shown in the selected cell.
			adapter.clear();
			String single_path = data.getStringExtra("single_path");
			imageLoader.displayImage("file://" + single_path,
					my_select_collageview);
			
		} else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
			// all_path is a String array extra; each entry is wrapped in a CustomGallery and
			// appended, keeping the picker's order.
			String[] all_path = data.getStringArrayExtra("all_path");

			for (String string : all_path) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = string;
				dataT.add(item);
			}
			// On the platform, standard output is written to the system log.
			System.out.println("DATA SIZE " + dataT.size());
			// The size selects the family and GRID the member. Example: grid 5 tapped, four photos
			// picked, so size 4 and GRID layout_grid_5 give vis_flag 5 and cells 1_5 to 4_5. A
			// size outside 3 to 6, or a GRID outside the family, shows nothing new and leaves
			// vis_flag at 0, so the next grid icon tap starts another pick that adds to the same
			// list.
			if (dataT.size() == 3) {
				if(GRID.equals("layout_grid_2")){
				// Recording the grid makes later icon taps go to changeGrid instead of a new pick.
				vis_flag = 2;
				 // GONE, unlike INVISIBLE, takes the seven other layouts out of measurement, so
				 // the shown grid gets the whole area.
				 layout_grid_2.setVisibility(View.VISIBLE);
				 layout_grid_1.setVisibility(View.GONE);
				 layout_grid_3.setVisibility(View.GONE);
				 layout_grid_4.setVisibility(View.GONE);
				 layout_grid_5.setVisibility(View.GONE);
				 layout_grid_6.setVisibility(View.GONE);
				 layout_grid_7.setVisibility(View.GONE);
				 layout_grid_8.setVisibility(View.GONE);
				 // Cell n gets dataT index n minus one; while a load runs, onLoadingStarted puts
				 // ic_launcher into the cell, and the finished load replaces it.
				 imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
						(CollageView) findViewById(R.id.collageView1_2),
						new SimpleImageLoadingListener() {

							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView1_2))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}

						});

				// The three displayImage calls return at once and the loads finish in any order,
				// so cells can fill one by one.
				imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
						(CollageView) findViewById(R.id.collageView2_2),
						new SimpleImageLoadingListener() {
							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView2_2))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}

						});
				imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
						(CollageView) findViewById(R.id.collageView3_2),
						new SimpleImageLoadingListener() {

							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView3_2))
										.setImageResource(R.drawable.ic_launcher);
								super.onLoadingStarted(imageUri, view);
							}

						});
				
				}else if(GRID.equals("layout_grid_1")){
					// Grid 1 takes the same three paths into collageView1 to collageView3.
					vis_flag = 1;
					layout_grid_2.setVisibility(View.GONE);
					layout_grid_1.setVisibility(View.VISIBLE);
					layout_grid_3.setVisibility(View.GONE);
					layout_grid_4.setVisibility(View.GONE);
					layout_grid_5.setVisibility(View.GONE);
					layout_grid_7.setVisibility(View.GONE);
					layout_grid_6.setVisibility(View.GONE);
					layout_grid_8.setVisibility(View.GONE);
					imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
							(CollageView) findViewById(R.id.collageView1),
							new SimpleImageLoadingListener() {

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

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView3))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
				}else if(GRID.equals("layout_grid_3")){
					// Grid 3, the third layout that accepts three paths.
					vis_flag = 3;
					
					layout_grid_2.setVisibility(View.GONE);
					layout_grid_1.setVisibility(View.GONE);
					layout_grid_3.setVisibility(View.VISIBLE);
					layout_grid_4.setVisibility(View.GONE);
					layout_grid_5.setVisibility(View.GONE);
					layout_grid_7.setVisibility(View.GONE);
					layout_grid_6.setVisibility(View.GONE);
					layout_grid_8.setVisibility(View.GONE);
					imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
							(CollageView) findViewById(R.id.collageView1_3),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView1_3))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
							(CollageView) findViewById(R.id.collageView2_3),
							new SimpleImageLoadingListener() {
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView2_3))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
							(CollageView) findViewById(R.id.collageView3_3),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView3_3))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
				}
			}
			else if(dataT.size()== 4){
				// Four paths: grids 4, 5 and 6 share this size and differ only by GRID.
				if(GRID.equals("layout_grid_4")){
					vis_flag = 4;
					
					layout_grid_2.setVisibility(View.GONE);
					layout_grid_1.setVisibility(View.GONE);
					layout_grid_3.setVisibility(View.GONE);
					layout_grid_4.setVisibility(View.VISIBLE);
					layout_grid_5.setVisibility(View.GONE);
					layout_grid_6.setVisibility(View.GONE);
					layout_grid_7.setVisibility(View.GONE);
					layout_grid_8.setVisibility(View.GONE);

					imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
							(CollageView) findViewById(R.id.collageView1_4),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView1_4))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
							(CollageView) findViewById(R.id.collageView2_4),
							new SimpleImageLoadingListener() {
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView2_4))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
							(CollageView) findViewById(R.id.collageView3_4),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView3_4))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});

					// Index 3 exists here, since this branch runs only when dataT holds exactly
					// four paths.
					imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
							(CollageView) findViewById(R.id.collageView4_4),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView4_4))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
				}else if(GRID.equals("layout_grid_5")){
					// Grid 5 is one of the RelativeLayout roots; visibility and loading work as
					// for grid 4.
					vis_flag = 5;
					layout_grid_2.setVisibility(View.GONE);
					layout_grid_1.setVisibility(View.GONE);
					layout_grid_3.setVisibility(View.GONE);
					layout_grid_4.setVisibility(View.GONE);
					layout_grid_5.setVisibility(View.VISIBLE);
					layout_grid_6.setVisibility(View.GONE);
					layout_grid_7.setVisibility(View.GONE);
					layout_grid_8.setVisibility(View.GONE);
					imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
							(CollageView) findViewById(R.id.collageView1_5),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView1_5))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
							(CollageView) findViewById(R.id.collageView2_5),
							new SimpleImageLoadingListener() {
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView2_5))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
							(CollageView) findViewById(R.id.collageView3_5),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView3_5))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});

					imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
							(CollageView) findViewById(R.id.collageView4_5),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView4_5))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
				}else if(GRID.equals("layout_grid_6")){
					// Grid 6, whose fourth cell is collageView4_6.
					vis_flag = 6;
					layout_grid_2.setVisibility(View.GONE);
					layout_grid_1.setVisibility(View.GONE);
					layout_grid_3.setVisibility(View.GONE);
					layout_grid_4.setVisibility(View.GONE);
					layout_grid_6.setVisibility(View.VISIBLE);
					layout_grid_5.setVisibility(View.GONE);
					layout_grid_7.setVisibility(View.GONE);
					layout_grid_8.setVisibility(View.GONE);
					
					imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
							(CollageView) findViewById(R.id.collageView1_6),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView1_6))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					
					imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
							(CollageView) findViewById(R.id.collageView2_6),
							new SimpleImageLoadingListener() {
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView2_6))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
							(CollageView) findViewById(R.id.collageView3_6),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView3_6))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});

					imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
							(CollageView) findViewById(R.id.collageView4_6),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView4_6))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
				}
			}
			else if(dataT.size()== 5){
				// Five paths fit only grid 7; with any other GRID this size shows nothing.
				if(GRID.equals("layout_grid_7")){
					vis_flag = 7;
					
					layout_grid_2.setVisibility(View.GONE);
					layout_grid_1.setVisibility(View.GONE);
					layout_grid_3.setVisibility(View.GONE);
					layout_grid_4.setVisibility(View.GONE);
					layout_grid_5.setVisibility(View.GONE);
					layout_grid_6.setVisibility(View.GONE);
					layout_grid_7.setVisibility(View.VISIBLE);
					layout_grid_8.setVisibility(View.GONE);
					
					imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
							(CollageView) findViewById(R.id.collageView1_7),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView1_7))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					
					imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
							(CollageView) findViewById(R.id.collageView2_7),
							new SimpleImageLoadingListener() {
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView2_7))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
							(CollageView) findViewById(R.id.collageView3_7),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView3_7))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});

					imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
							(CollageView) findViewById(R.id.collageView4_7),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView4_7))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					
					// Index 4 feeds the fifth cell, collageView5_7.
					imageLoader.displayImage("file://" + dataT.get(4).sdcardPath,
							(CollageView) findViewById(R.id.collageView5_7),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView5_7))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
				}
			}
			else if(dataT.size()== 6){
				// Six paths fit only grid 8, the layout with the most cells.
				if(GRID.equals("layout_grid_8")){
					vis_flag = 8;
					layout_grid_2.setVisibility(View.GONE);
					layout_grid_1.setVisibility(View.GONE);
					layout_grid_3.setVisibility(View.GONE);
					layout_grid_4.setVisibility(View.GONE);
					layout_grid_5.setVisibility(View.GONE);
					layout_grid_6.setVisibility(View.GONE);
					layout_grid_7.setVisibility(View.GONE);
					layout_grid_8.setVisibility(View.VISIBLE);
					imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
							(CollageView) findViewById(R.id.collageView1_8),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView1_8))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					
					imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
							(CollageView) findViewById(R.id.collageView2_8),
							new SimpleImageLoadingListener() {
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView2_8))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
							(CollageView) findViewById(R.id.collageView3_8),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView3_8))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});

					imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
							(CollageView) findViewById(R.id.collageView4_8),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView4_8))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					
					imageLoader.displayImage("file://" + dataT.get(4).sdcardPath,
							(CollageView) findViewById(R.id.collageView5_8),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView5_8))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
					// Index 5, the last path, goes to collageView6_8.
					imageLoader.displayImage("file://" + dataT.get(5).sdcardPath,
							(CollageView) findViewById(R.id.collageView6_8),
							new SimpleImageLoadingListener() {

								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView6_8))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}

							});
				}
			}
		}
	}

	/**
	 * Shows layout number layout_num, 1 to 8, and fills its cells from dataT without a new pick;
	 * other numbers do nothing, and vis_flag is left as it was. Indexes 0 to 2 are read unguarded;
	 * higher ones sit in try blocks, where List.get throws IndexOutOfBoundsException for a missing
	 * index and the catch shows new_add_img. Example: dataT holds three paths and grid 5 is
	 * chosen, so cells 1_5 to 3_5 load paths 0 to 2, get(3) throws and collageView4_5 shows
	 * new_add_img.
	 */
	void changeGrid(int layout_num)
	{
		switch (layout_num) {
		// Grid 1 uses only the first three paths, however many dataT holds.
		case 1:
			
			layout_grid_2.setVisibility(View.GONE);
			layout_grid_1.setVisibility(View.VISIBLE);
			layout_grid_3.setVisibility(View.GONE);
			layout_grid_4.setVisibility(View.GONE);
			layout_grid_5.setVisibility(View.GONE);
			layout_grid_6.setVisibility(View.GONE);
			layout_grid_7.setVisibility(View.GONE);
			layout_grid_8.setVisibility(View.GONE);
			
			// The first three cells of every layout show ic_launcher while loading, as in
			// onActivityResult.
			imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
					(CollageView) findViewById(R.id.collageView1),
					new SimpleImageLoadingListener() {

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

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView3))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			break;
		// Grid 2 reuses the first three paths, so switching between grids 1, 2 and 3 only moves
		// the same photos into another arrangement.
		case 2:
			layout_grid_2.setVisibility(View.VISIBLE);
			layout_grid_1.setVisibility(View.GONE);
			layout_grid_3.setVisibility(View.GONE);
			layout_grid_4.setVisibility(View.GONE);
			layout_grid_5.setVisibility(View.GONE);
			layout_grid_6.setVisibility(View.GONE);
			layout_grid_7.setVisibility(View.GONE);
			layout_grid_8.setVisibility(View.GONE);
			
			imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
					(CollageView) findViewById(R.id.collageView1_2),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView1_2))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});

			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_2),
					new SimpleImageLoadingListener() {
						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView2_2))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_2),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView3_2))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			break;
		// Grid 3, same three paths.
		case 3:
			layout_grid_2.setVisibility(View.GONE);
			layout_grid_1.setVisibility(View.GONE);
			layout_grid_3.setVisibility(View.VISIBLE);
			layout_grid_4.setVisibility(View.GONE);
			layout_grid_5.setVisibility(View.GONE);
			layout_grid_6.setVisibility(View.GONE);
			layout_grid_7.setVisibility(View.GONE);
			layout_grid_8.setVisibility(View.GONE);
			
			imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
					(CollageView) findViewById(R.id.collageView1_3),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView1_3))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_3),
					new SimpleImageLoadingListener() {
						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView2_3))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_3),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView3_3))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			break;
		// Grid 4: the first three cells as above, the fourth guarded.
		case 4:
			
			layout_grid_2.setVisibility(View.GONE);
			layout_grid_1.setVisibility(View.GONE);
			layout_grid_3.setVisibility(View.GONE);
			layout_grid_4.setVisibility(View.VISIBLE);
			layout_grid_5.setVisibility(View.GONE);
			layout_grid_6.setVisibility(View.GONE);
			layout_grid_7.setVisibility(View.GONE);
			layout_grid_8.setVisibility(View.GONE);

			imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
					(CollageView) findViewById(R.id.collageView1_4),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView1_4))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_4),
					new SimpleImageLoadingListener() {
						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView2_4))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_4),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView3_4))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});

			// The fourth path is missing when dataT came from a three-photo grid; the catch then
			// shows new_add_img, which this listener also shows while a present path loads.
			try {
				imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
						(CollageView) findViewById(R.id.collageView4_4),
						new SimpleImageLoadingListener() {

							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView4_4))
										.setImageResource(R.drawable.new_add_img);

								super.onLoadingStarted(imageUri, view);
							}

						});

			} catch (Exception e) {
				((ImageView) findViewById(R.id.collageView4_4))
						.setImageResource(R.drawable.new_add_img);
			}
			break;
		// Grid 5, built like grid 4.
		case 5:
			
			layout_grid_2.setVisibility(View.GONE);
			layout_grid_1.setVisibility(View.GONE);
			layout_grid_3.setVisibility(View.GONE);
			layout_grid_4.setVisibility(View.GONE);
			layout_grid_5.setVisibility(View.VISIBLE);
			layout_grid_6.setVisibility(View.GONE);
			layout_grid_7.setVisibility(View.GONE);
			layout_grid_8.setVisibility(View.GONE);

			imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
					(CollageView) findViewById(R.id.collageView1_5),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView1_5))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_5),
					new SimpleImageLoadingListener() {
						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView2_5))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_5),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView3_5))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});

			// collageView4_5 falls back to new_add_img when dataT holds three paths.
			try {
				imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
						(CollageView) findViewById(R.id.collageView4_5),
						new SimpleImageLoadingListener() {

							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView4_5))
										.setImageResource(R.drawable.new_add_img);
								super.onLoadingStarted(imageUri, view);
							}

						});

			} catch (Exception e) {
				((ImageView) findViewById(R.id.collageView4_5))
						.setImageResource(R.drawable.new_add_img);
			}
			break;
		// Grid 6, built like grids 4 and 5.
		case 6:
	
			
			layout_grid_2.setVisibility(View.GONE);
			layout_grid_1.setVisibility(View.GONE);
			layout_grid_3.setVisibility(View.GONE);
			layout_grid_4.setVisibility(View.GONE);
			layout_grid_5.setVisibility(View.GONE);
			layout_grid_6.setVisibility(View.VISIBLE);
			layout_grid_7.setVisibility(View.GONE);
			layout_grid_8.setVisibility(View.GONE);

			imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
					(CollageView) findViewById(R.id.collageView1_6),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView1_6))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			
			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_6),
					new SimpleImageLoadingListener() {
						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView2_6))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_6),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView3_6))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});

			// collageView4_6 falls back the same way.
			try {
				imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
						(CollageView) findViewById(R.id.collageView4_6),
						new SimpleImageLoadingListener() {

							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView4_6))
										.setImageResource(R.drawable.new_add_img);
								super.onLoadingStarted(imageUri, view);
							}

						});

			} catch (Exception e) {
				((ImageView) findViewById(R.id.collageView4_6))
						.setImageResource(R.drawable.new_add_img);
			}
			break;
		
		// Grid 7 guards its fourth and fifth cells in separate try blocks.
		case 7:
			
			
			layout_grid_2.setVisibility(View.GONE);
			layout_grid_1.setVisibility(View.GONE);
			layout_grid_3.setVisibility(View.GONE);
			layout_grid_4.setVisibility(View.GONE);
			layout_grid_5.setVisibility(View.GONE);
			layout_grid_6.setVisibility(View.GONE);
			layout_grid_7.setVisibility(View.VISIBLE);
			layout_grid_8.setVisibility(View.GONE);

			imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
					(CollageView) findViewById(R.id.collageView1_7),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView1_7))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			
			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_7),
					new SimpleImageLoadingListener() {
						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView2_7))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_7),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView3_7))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});

			// With four paths in dataT this block loads the fourth cell, and only the fifth falls
			// back.
			try {
				imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
						(CollageView) findViewById(R.id.collageView4_7),
						new SimpleImageLoadingListener() {

							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView4_7))
										.setImageResource(R.drawable.new_add_img);
								super.onLoadingStarted(imageUri, view);
							}

						});
			} catch (Exception e) {
				((ImageView) findViewById(R.id.collageView4_7))
						.setImageResource(R.drawable.new_add_img);

			}

			// The fifth cell needs index 4; with three or four paths it shows new_add_img.
			try {

				imageLoader.displayImage("file://" + dataT.get(4).sdcardPath,
						(CollageView) findViewById(R.id.collageView5_7),
						new SimpleImageLoadingListener() {

							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView5_7))
										.setImageResource(R.drawable.new_add_img);
								super.onLoadingStarted(imageUri, view);
							}

						});

			} catch (Exception e) {
				((ImageView) findViewById(R.id.collageView5_7))
						.setImageResource(R.drawable.new_add_img);
			}
			break;
		// Grid 8, with three unguarded cells and one guarded block for the rest.
		case 8:
			
			
			layout_grid_2.setVisibility(View.GONE);
			layout_grid_1.setVisibility(View.GONE);
			layout_grid_3.setVisibility(View.GONE);
			layout_grid_4.setVisibility(View.GONE);
			layout_grid_5.setVisibility(View.GONE);
			layout_grid_6.setVisibility(View.GONE);
			layout_grid_7.setVisibility(View.GONE);
			layout_grid_8.setVisibility(View.VISIBLE);
			imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
					(CollageView) findViewById(R.id.collageView1_8),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView1_8))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			
			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_8),
					new SimpleImageLoadingListener() {
						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView2_8))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});
			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_8),
					new SimpleImageLoadingListener() {

						public void onLoadingStarted(String imageUri,
								View view) {
							((ImageView) findViewById(R.id.collageView3_8))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}

					});

			// One try covers cells four to six, so the first missing index ends the block and the
			// catch sets all three to new_add_img, including one whose load had already started.
			// Example: with four paths, get(4) throws after the load into collageView4_8 was
			// started, and the catch still sets 4_8, 5_8 and 6_8.
			try {
				imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
						(CollageView) findViewById(R.id.collageView4_8),
						new SimpleImageLoadingListener() {

							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView4_8))
										.setImageResource(R.drawable.new_add_img);
								super.onLoadingStarted(imageUri, view);
							}

						});
				imageLoader.displayImage("file://" + dataT.get(4).sdcardPath,
						(CollageView) findViewById(R.id.collageView5_8),
						new SimpleImageLoadingListener() {

							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView5_8))
										.setImageResource(R.drawable.new_add_img);
								super.onLoadingStarted(imageUri, view);
							}

						});
				imageLoader.displayImage("file://" + dataT.get(5).sdcardPath,
						(CollageView) findViewById(R.id.collageView6_8),
						new SimpleImageLoadingListener() {

							public void onLoadingStarted(String imageUri,
									View view) {
								((ImageView) findViewById(R.id.collageView6_8))
										.setImageResource(R.drawable.new_add_img);
								super.onLoadingStarted(imageUri, view);
							}

						});
			} catch (Exception e) {
				((ImageView) findViewById(R.id.collageView5_8))
						.setImageResource(R.drawable.new_add_img);
				((ImageView) findViewById(R.id.collageView4_8))
						.setImageResource(R.drawable.new_add_img);
				((ImageView) findViewById(R.id.collageView6_8))
						.setImageResource(R.drawable.new_add_img);
			}
			break;
		}

	
	}

	/**
	 * Resets vis_flag as the back icon does, so the next visit asks for photos again.
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; finish closes the activity as the default would, and
		// the flag reset after it still runs because finish only schedules the close.
		finish();
		vis_flag = 0;
	}


}
