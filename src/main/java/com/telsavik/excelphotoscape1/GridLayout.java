/*
 * Runs a collage screen: the user picks one of eight grid layouts, an external picker returns
 * image paths, and the Universal Image Loader draws them into the matching cells of the one
 * visible grid container. A single onClick switch handles every icon and cell. A cell tap makes
 * that cell the target for adding and centering, and either remembers it as the first half of a
 * swap or completes an armed swap using my_first_img, select_img and MYSWAP_SELECT_IMAGE. Picked
 * paths build up in dataT; onActivityResult fills a grid once the running total matches that
 * grid's cell count and sets vis_flag. Later grid taps call changeGrid to redraw the same paths,
 * and save and share capture the container named by GRID as a bitmap.
 */
package com.telsavik.excelphotoscape1;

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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The activity registers itself as the click listener for the toolbar icons, the eight grid icons
 * and all 32 cells, so each of those taps ends in the onClick switch. The help icon and the
 * layouts that wrap cells use their own anonymous listeners instead. The annotation turns off
 * lint's CutPasteId check for the whole class.
 */
@SuppressLint("CutPasteId")
public class GridLayout extends Activity implements View.OnClickListener {

	/**
	 * Toolbar and grid icons, plus select_img. iv_grid_1 to iv_grid_8 show the chosen layout by
	 * background: the tapped one gets special_border and the other seven get no_border. select_img
	 * is declared as ImageView but is given CollageView cells, which compiles only because
	 * CollageView is an ImageView subtype. It holds the cell tapped first in a swap and receives
	 * the second cell's image when the swap completes.
	 */
	ImageView iv_back, iv_share_img, iv_save_img, iv_grid_6, iv_grid_7,
			iv_grid_8, iv_center_images, iv_swap_images, iv_delet_layout,
			iv_add_img, iv_grid_1, iv_grid_2, iv_grid_3, iv_grid_4, iv_grid_5,
			select_img;

	/**
	 * Two panels that take turns. Any cell tap hides this strip with INVISIBLE, which keeps its
	 * space in the layout, and shows add_layout. The delete icon brings the strip back and removes
	 * add_layout with GONE, which frees its space.
	 */
	HorizontalScrollView horizontal_layout;
	/**
	 * Grid containers, where layout_grid_N holds grid N's cells. onActivityResult and changeGrid
	 * set one of the eight to VISIBLE and the other seven to GONE, and save and share capture the
	 * one that GRID names. Grids 5 to 7 are RelativeLayouts and grids 1 to 4 and 8 are
	 * LinearLayouts, so each cast in init must match the layout XML or it throws
	 * ClassCastException.
	 */
	RelativeLayout add_layout, layout_grid_5, layout_grid_6, layout_grid_7;
	LinearLayout layout_grid_1, layout_grid_2, layout_grid_3, layout_grid_4,
			layout_grid_8;
	
	/**
	 * This holds "yes" while a swap is armed and "" otherwise. It is static, but onCreate clears it,
	 * since the cell it swaps with belongs to one instance of this screen.
	 */
	public static String MYSWAP_SELECT_IMAGE = "";

	/**
	 * Process-wide loader from ImageLoader.getInstance(), configured in initImageLoader. Every
	 * image drawn into a cell goes through its displayImage, which loads asynchronously, so a cell
	 * can still show its placeholder for a moment after the call returns.
	 */
	ImageLoader imageLoader;
	/**
	 * Built in init with the image loader and with multiple pick turned off. In this class only
	 * its clear method is called, at the start of handling a single-image result.
	 */
	GalleryAdapter adapter;
	/**
	 * Drawing-cache capture of the visible grid, taken by the share case. It stays null until a
	 * share finds a GRID match, which is what sends a share with no grid chosen to the "No Image"
	 * toast.
	 */
	Bitmap bitmap;
	/**
	 * Drawing-cache capture taken by the save case and passed to Conts.saveImageToGallery.
	 */
	Bitmap myBitmap;
/**
 * The cell that adding an image and centering act on. Taps on a cell, or on the layout wrapping
 * it, set this field; it stays null until the first such tap.
 */
CollageView my_select_collageview;
/**
 * The two halves of a swap. my_first_img is the drawable of the cell tapped while no swap was
 * armed. my_second_img is read from the cell tapped after arming, just before that cell is
 * overwritten. my_first_img goes back to null when a swap completes, so the swap icon shows its
 * toast until another cell is tapped.
 */
Drawable my_first_img,my_second_img;
	/**
	 * Static holder for the application context, set in init. The application context lives as
	 * long as the process, not as long as this activity.
	 */
	static Context context;

	/**
	 * This is 0 until a grid has been filled from picked images, and afterwards holds that grid's
	 * number from 1 to 8. It is static, but onCreate sets it back to 0, since the images it stands
	 * for belong to one instance.
	 */
	static int vis_flag = 0;

	/**
	 * Name of the chosen grid container, from "layout_grid_1" to "layout_grid_8", set by the grid
	 * icon taps. While it is "", save matches none of its eight tests and share finds nothing to
	 * capture. onCreate does not reset it, so being static it carries its last value into a new
	 * instance of this screen.
	 */
	public static String GRID = "";
	/**
	 * Set to "1" by each of the eight grid icon taps. It is public and static, so it can be read
	 * from outside this class and keeps its value after this screen finishes.
	 */
	public static String FROM_GRID = "";

	/**
	 * Paths returned by the multiple picker, kept in the order returned. Each result appends and
	 * never replaces, so the count tested in onActivityResult is the running total over every
	 * multiple-pick result of this instance. The grid icons start the picker only while vis_flag
	 * is 0, so the list stops changing once a grid has been filled; changeGrid then draws from
	 * entries 0 to 5.
	 */
	ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

	/**
	 * Layouts that wrap the cells. Tapping one only makes its cell the target for add and center.
	 * Unlike a tap on the cell itself, it neither shows add_layout nor touches the swap state.
	 */
	RelativeLayout six_1, r_1, r_2, r_3, r_4, r_5, r_6, r_7, r_8, r_9, r_10,
			r_11, r_12, r_13, r_14, r_15, r_16, r_17, r_18, r_19, r_20, r_21,
			r_22, relativ_8_1, relativ_8_2, relativ_8_3, relativ_8_4,
			relativ_8_5, relativ_8_6, relativ_1, relativ_2, relativ_3;
	CollageView CenterImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call comes first, as the platform requires of onCreate overrides, and the
		// static resets follow it.
		super.onCreate(savedInstanceState);
		// A new instance has no pictures and no selected cell, so nothing held from an earlier one
		// may be swapped or regridded.
		vis_flag = 0;
		MYSWAP_SELECT_IMAGE = "";
		// Must run before setContentView, because the platform rejects window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.grid_activity);
		// Help icon, with its own listener rather than a case in the onClick switch.
		ImageView     help=(ImageView)findViewById(R.id.iv_qtrace);
		help.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// ACTION_VIEW with a web address leaves the choice of app to the system.
				// startActivity throws ActivityNotFoundException when no installed app can handle
				// it.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY"));
				startActivity(intent);
			}
		});
		// initImageLoader must come first. init passes imageLoader into the GalleryAdapter
		// constructor, and with the two calls swapped it would pass null.
		initImageLoader();
		init();
	}

	private void initImageLoader() {
		// Defaults for every displayImage call. Results are also cached on disk, images are scaled
		// to the target view's size (smaller ones scaled up), and bitmaps are decoded as RGB_565.
		// RGB_565 uses two bytes per pixel and no alpha, where ARGB_8888 uses four, so a 1000 by
		// 1000 image takes about 2 MB rather than 4 MB.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// The memory cache holds bitmaps through weak references, so the garbage collector may
		// reclaim any of them. A later display of the same path then comes from the disk cache or
		// the file again.
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions).memoryCache(
				new WeakMemoryCache());

		// build turns the builder into the immutable configuration passed to init below.
		ImageLoaderConfiguration configuration = builder.build();

		// getInstance returns the same loader object across the whole process, and init applies
		// the configuration built above.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);

	}

	private void init() {
		// This is the application context rather than the activity, so the static field does not
		// keep this screen alive.
		context = getApplicationContext();

		// Each lookup is cast to its field's type, so a mismatch with the layout XML throws
		// ClassCastException here at start-up rather than later on a tap.
		iv_back = (ImageView) findViewById(R.id.iv_back);

		iv_share_img = (ImageView) findViewById(R.id.iv_share_img);
		iv_save_img = (ImageView) findViewById(R.id.iv_save_img);

		// The eight grid icons. Their taps share one pattern in onClick: mark the icon, set GRID,
		// then either redraw with changeGrid or start the picker.
		iv_grid_1 = (ImageView) findViewById(R.id.iv_grid_1);
		iv_grid_2 = (ImageView) findViewById(R.id.iv_grid_2);
		iv_grid_3 = (ImageView) findViewById(R.id.iv_grid_3);
		iv_grid_4 = (ImageView) findViewById(R.id.iv_grid_4);
		iv_grid_5 = (ImageView) findViewById(R.id.iv_grid_5);
		iv_grid_6 = (ImageView) findViewById(R.id.iv_grid_6);
		iv_grid_7 = (ImageView) findViewById(R.id.iv_grid_7);
		iv_grid_8 = (ImageView) findViewById(R.id.iv_grid_8);

		iv_swap_images = (ImageView) findViewById(R.id.iv_swap_images);
		iv_center_images = (ImageView) findViewById(R.id.iv_center_images);

		// The two panels that cell taps and the delete icon switch between.
		horizontal_layout = (HorizontalScrollView) findViewById(R.id.horizontal_layout);
		add_layout = (RelativeLayout) findViewById(R.id.add_layout);

		// Cast types must agree with the fields: grids 1 to 4 and 8 are LinearLayouts, and grids 5
		// to 7 are RelativeLayouts.
		layout_grid_1 = (LinearLayout) findViewById(R.id.layout_grid_1);
		layout_grid_2 = (LinearLayout) findViewById(R.id.layout_grid_2);
		layout_grid_3 = (LinearLayout) findViewById(R.id.layout_grid_3);
		layout_grid_4 = (LinearLayout) findViewById(R.id.layout_grid_4);
		layout_grid_5 = (RelativeLayout) findViewById(R.id.layout_grid_5);
		layout_grid_6 = (RelativeLayout) findViewById(R.id.layout_grid_6);
		layout_grid_7 = (RelativeLayout) findViewById(R.id.layout_grid_7);
		layout_grid_8 = (LinearLayout) findViewById(R.id.layout_grid_8);

		// Wrappers of grid 1's three cells; the listeners below map them in order to collageView1,
		// collageView2 and collageView3.
		relativ_1 = (RelativeLayout) findViewById(R.id.relativ_1);
		relativ_2 = (RelativeLayout) findViewById(R.id.relativ_2);
		relativ_3 = (RelativeLayout) findViewById(R.id.relativ_3);

		// r_1 to r_3 map to grid 2's cells and r_4 to r_6 to grid 3's, each to the cell in the
		// same position; for example, r_4 goes to collageView1_3.
		r_1 = (RelativeLayout) findViewById(R.id.r_1);
		r_2 = (RelativeLayout) findViewById(R.id.r_2);
		r_3 = (RelativeLayout) findViewById(R.id.r_3);
		r_4 = (RelativeLayout) findViewById(R.id.r_4);

		// r_7 to r_10 map to grid 4's cells 1 to 4, and r_11 to r_14 to grid 5's. r_15 to r_17 map
		// to grid 6's first three cells, and six_1 wraps grid 6's fourth.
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
		six_1 = (RelativeLayout) findViewById(R.id.six_1);

		// r_18 to r_22 map to grid 7's five cells in order.
		r_18 = (RelativeLayout) findViewById(R.id.r_18);
		r_19 = (RelativeLayout) findViewById(R.id.r_19);
		r_20 = (RelativeLayout) findViewById(R.id.r_20);
		r_21 = (RelativeLayout) findViewById(R.id.r_21);
		r_22 = (RelativeLayout) findViewById(R.id.r_22);

		// relativ_8_1 to relativ_8_6 map to grid 8's six cells in order.
		relativ_8_1 = (RelativeLayout) findViewById(R.id.relativ_8_1);
		relativ_8_2 = (RelativeLayout) findViewById(R.id.relativ_8_2);
		relativ_8_3 = (RelativeLayout) findViewById(R.id.relativ_8_3);
		relativ_8_4 = (RelativeLayout) findViewById(R.id.relativ_8_4);
		relativ_8_5 = (RelativeLayout) findViewById(R.id.relativ_8_5);
		relativ_8_6 = (RelativeLayout) findViewById(R.id.relativ_8_6);

		// Each wrapper listener looks its cell up by id on every tap instead of keeping a
		// reference. The lookup is made against this activity's content, so it finds the same cell
		// view each time.
		relativ_8_6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView6_8);
			}
		});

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

		relativ_8_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				my_select_collageview = (CollageView) findViewById(R.id.collageView1_8);
			}
		});

		// r_22 selects collageView5_7, grid 7's fifth cell, which only grid 7 has.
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

		// six_1 wraps grid 6's fourth cell, collageView4_6; it is the only wrapper in that grid
		// not named with the r_ prefix.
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

		// r_10 selects collageView4_4. Together with r_7 to r_9 below, grid 4's four wrappers
		// cover cells 1 to 4.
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

		// Grid 1's wrappers come last. Like the others, they retarget only my_select_collageview,
		// so a following add or center acts on that cell.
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

		iv_delet_layout = (ImageView) findViewById(R.id.iv_delet_layout);
		// The field is iv_add_img but the id is iv_add_images, which is the id onClick's case
		// tests. After this lookup, each of the 32 cells (3 each in grids 1 to 3, 4 each in grids
		// 4 to 6, 5 in grid 7, 6 in grid 8) gets setBorder_grid(0) before any image is drawn.
		iv_add_img = (ImageView) findViewById(R.id.iv_add_images);

		((CollageView) findViewById(R.id.collageView1))
			.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView2))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView3))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView1_2))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView2_2))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView3_2))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView1_3))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView2_3))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView3_3))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView4_4))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView1_4))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView2_4))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView3_4))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView4_5))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView1_5))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView2_5))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView3_5))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView4_6))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView1_6))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView2_6))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView3_6))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView5_7))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView1_7))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView2_7))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView3_7))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView4_7))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView1_8))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView2_8))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView3_8))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView4_8))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView5_8))
				.setBorder_grid(0);
		((CollageView) findViewById(R.id.collageView6_8))
				.setBorder_grid(0);

		// Each of the 32 cells gets its own new MultiTouchListener, so no listener instance, or
		// any state it keeps, is shared between cells. The center icon later moves the selected
		// cell back to 0,0 with setX and setY.
		findViewById(R.id.collageView1)
				.setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView2)
				.setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView3)
				.setOnTouchListener(new MultiTouchListener());
		findViewById(R.id.collageView1_2).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView2_2).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView3_2).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView1_3).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView2_3).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView3_3).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView4_4).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView1_4).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView2_4).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView3_4).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView4_5).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView1_5).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView2_5).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView3_5).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView4_6).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView1_6).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView2_6).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView3_6).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView5_7).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView1_7).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView2_7).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView3_7).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView4_7).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView1_8).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView2_8).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView3_8).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView4_8).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView5_8).setOnTouchListener(
				new MultiTouchListener());
		findViewById(R.id.collageView6_8).setOnTouchListener(
				new MultiTouchListener());

		// Toolbar and grid icons route to onClick. The help icon keeps the listener it got in
		// onCreate.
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

		// Every cell also routes its clicks to onClick, where its case selects it and runs the
		// swap steps. A cell therefore has both a touch listener and a click listener; a click
		// still arrives only if MultiTouchListener's onTouch returns false, since a true return
		// stops the view's own click handling.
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

		// The delete icon closes add_layout, and the add icon starts the single-image picker for
		// the selected cell.
		iv_delet_layout.setOnClickListener(this);
		iv_add_img.setOnClickListener(this);

		// The adapter is given the already configured imageLoader and is set to single pick.
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		adapter.setMultiplePick(false);
	}

	@Override
	public void onClick(View v) {
		// Icons and cells share this switch on view id. Ids without a case fall to default and do
		// nothing.
		switch (v.getId()) {

		// Cell cases share one pattern: hide the strip, show add_layout, make the cell the
		// selection, then either complete an armed swap or remember the cell as the first half of
		// a swap. This case does the swap part first and the selection part last. The two parts
		// touch different fields, so the order makes no difference.
		case R.id.collageView1:
			
			// Armed: swap this cell with select_img. Example: tap cell A holding image a, tap the
			// swap icon, then tap cell B holding b. my_second_img becomes b, B gets a, and A gets
			// b. Tapping A itself as the second cell writes a back into A and changes nothing.
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{			
				// Disarms first, so the next cell tap is a plain selection.
				MYSWAP_SELECT_IMAGE ="";
				// Must be read before the next line overwrites this cell's drawable; otherwise
				// both cells would end up with the first image.
				my_second_img = ((CollageView)findViewById(R.id.collageView1)).getDrawable();  			      
				((CollageView)findViewById(R.id.collageView1)).setImageDrawable(my_first_img);
				// select_img still points at the cell from the unarmed tap. changeGrid does not
				// touch the swap fields, so an armed swap survives a grid change.
				select_img.setImageDrawable(my_second_img);		         		        	
				// Clearing my_first_img makes the swap icon refuse to arm until a cell is tapped
				// again.
				my_first_img=null;
			}
			else {
				// Unarmed: remembers this cell's current drawable and the cell itself. If the cell
				// has no drawable yet, my_first_img is null and the swap icon shows its toast
				// instead of arming.
				my_first_img = ((CollageView)findViewById(R.id.collageView1)).getDrawable();
				
  			        			       
				select_img = (CollageView)findViewById(R.id.collageView1);
			}
			
			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView1);
			break;

		// Same steps as collageView1, but with the selection done before the swap. The remaining
		// cell cases all use this order.
		case R.id.collageView1_2:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView1_2);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{					
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView1_2)).getDrawable();                
				((CollageView)findViewById(R.id.collageView1_2)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{
				my_first_img = ((CollageView)findViewById(R.id.collageView1_2)).getDrawable();
                         
				select_img = (CollageView)findViewById(R.id.collageView1_2);
			}
			break;

		case R.id.collageView1_3:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView1_3);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{							
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView1_3)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView1_3)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{		
				my_first_img = ((CollageView)findViewById(R.id.collageView1_3)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView1_3);
			}
			break;

		// Grid 4's first cell. r_7 also selects it, but only this click shows add_layout and runs
		// the swap steps.
		case R.id.collageView1_4:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView1_4);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{							
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView1_4)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView1_4)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{		
				my_first_img = ((CollageView)findViewById(R.id.collageView1_4)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView1_4);
			}
			break;

		case R.id.collageView1_5:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView1_5);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{			
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView1_5)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView1_5)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView1_5)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView1_5);
			}
			break;

		case R.id.collageView1_6:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView1_6);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{							
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView1_6)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView1_6)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{
				my_first_img = ((CollageView)findViewById(R.id.collageView1_6)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView1_6);
			}
			break;

		case R.id.collageView1_7:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView1_7);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{					
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView1_7)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView1_7)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView1_7)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView1_7);
			}
			break;

		// Grid 8's cells collageView1_8 to collageView6_8 have one case each. The wrappers
		// relativ_8_1 to relativ_8_6 select them without these steps.
		case R.id.collageView1_8:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView1_8);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{							
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView1_8)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView1_8)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView1_8)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView1_8);
			}
			break;

		case R.id.collageView2:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView2);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{							
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView2)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView2)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img); 	     		        	
				my_first_img=null;
			}
			else{		
				my_first_img = ((CollageView)findViewById(R.id.collageView2)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView2);
			}
			break;

		// If select_img came from a grid now hidden with GONE, a completed swap still writes into
		// that hidden cell. The visible cell gets the remembered image.
		case R.id.collageView2_2:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView2_2);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{		      
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView2_2)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView2_2)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView2_2)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView2_2);
			}
			break;

		case R.id.collageView2_3:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView2_3);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{							
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView2_3)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView2_3)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView2_3)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView2_3);
			}
			break;

		case R.id.collageView2_4:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView2_4);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{			
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView2_4)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView2_4)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{		
				my_first_img = ((CollageView)findViewById(R.id.collageView2_4)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView2_4);
			}
			break;

		case R.id.collageView2_5:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView2_5);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{					
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView2_5)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView2_5)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView2_5)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView2_5);
			}
			break;

		case R.id.collageView2_6:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView2_6);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{							
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView2_6)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView2_6)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView2_6)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView2_6);
			}
			break;

		case R.id.collageView2_7:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView2_7);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{			
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView2_7)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView2_7)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView2_7)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView2_7);
			}
			break;

		case R.id.collageView2_8:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView2_8);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{							
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView2_8)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView2_8)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView2_8)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView2_8);
			}

			break;

		// Grid 1's third cell. Its image comes from dataT entry 2, both on the first fill and in
		// changeGrid(1).
		case R.id.collageView3:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView3);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{		
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView3)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView3)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView3)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView3);
			}
			break;

		case R.id.collageView3_2:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView3_2);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{		      
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView3_2)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView3_2)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;}
			else{
				my_first_img = ((CollageView)findViewById(R.id.collageView3_2)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView3_2);
			}
			break;

		case R.id.collageView3_3:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView3_3);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{			
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView3_3)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView3_3)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{		
				my_first_img = ((CollageView)findViewById(R.id.collageView3_3)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView3_3);
			}
			break;

		case R.id.collageView3_4:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView3_4);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{		
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView3_4)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView3_4)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView3_4)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView3_4);
			}
			break;

		case R.id.collageView3_5:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView3_5);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{				
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView3_5)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView3_5)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView3_5)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView3_5);
			}
			break;

		case R.id.collageView3_6:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView3_6);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{					
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView3_6)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView3_6)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView3_6)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView3_6);
			}
			break;

		case R.id.collageView3_7:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView3_7);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{			
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView3_7)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView3_7)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView3_7)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView3_7);
			}
			break;

		case R.id.collageView3_8:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView3_8);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{			
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView3_8)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView3_8)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView3_8)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView3_8);
			}
			break;

		// Grid 4's fourth cell, the one that changeGrid(4) gives the new_add_img placeholder when
		// dataT holds only three paths.
		case R.id.collageView4_4:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView4_4);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{				
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView4_4)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView4_4)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView4_4)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView4_4);
			}
			break;

		case R.id.collageView4_5:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView4_5);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{				
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView4_5)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView4_5)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView4_5)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView4_5);
			}
			break;

		case R.id.collageView4_6:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView4_6);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{						
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView4_6)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView4_6)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView4_6)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView4_6);
			}
			break;

		case R.id.collageView4_7:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView4_7);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{					
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView4_7)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView4_7)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView4_7)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView4_7);
			}
			break;

		case R.id.collageView4_8:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView4_8);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{		
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView4_8)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView4_8)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView4_8)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView4_8);
			}
			break;

		// Grid 7's fifth cell. r_22 selects it, and changeGrid(7) gives it a placeholder when
		// dataT holds fewer than five paths.
		case R.id.collageView5_7:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView5_7);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{		
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView5_7)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView5_7)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView5_7)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView5_7);
			}
			break;

		case R.id.collageView5_8:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView5_8);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{		
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView5_8)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView5_8)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else {			
				my_first_img = ((CollageView)findViewById(R.id.collageView5_8)).getDrawable();
				
				select_img = (CollageView)findViewById(R.id.collageView5_8);
			}
			break;

		// Last cell case. A new cell id needs a case of this shape, plus a border call, a touch
		// listener and a click registration in init, to take part in selection and swapping.
		case R.id.collageView6_8:

			horizontal_layout.setVisibility(View.INVISIBLE);
			add_layout.setVisibility(View.VISIBLE);
			my_select_collageview = (CollageView) findViewById(R.id.collageView6_8);
			if(MYSWAP_SELECT_IMAGE.equals("yes"))
			{					
				MYSWAP_SELECT_IMAGE ="";
				my_second_img = ((CollageView)findViewById(R.id.collageView6_8)).getDrawable();
				
				((CollageView)findViewById(R.id.collageView6_8)).setImageDrawable(my_first_img);
				select_img.setImageDrawable(my_second_img);		     		        	
				my_first_img=null;
			}
			else{			
				my_first_img = ((CollageView)findViewById(R.id.collageView6_8)).getDrawable();		
				
				select_img = (CollageView)findViewById(R.id.collageView6_8);
			}
			break;

		// Undoes a cell tap's panel change: the strip returns and add_layout is removed with GONE.
		// The selection and any armed swap stay as they were.
		case R.id.iv_delet_layout:

			horizontal_layout.setVisibility(View.VISIBLE);
			add_layout.setVisibility(View.GONE);
			break;
		// Moves the selected cell to x 0, y 0 inside its parent, undoing any offset it was given.
		// Only cell or wrapper taps set my_select_collageview, so a cell must have been tapped
		// before this icon is used.
		case R.id.iv_center_images:

			my_select_collageview.setX(0);
			my_select_collageview.setY(0);
			break;
		// Each test is separate rather than part of an else-if chain, but GRID holds a single
		// name, so at most one block runs. With GRID still "", nothing is saved and no message is
		// shown.
		case R.id.iv_save_img:

			if (GRID.equals("layout_grid_1")) {
				// The drawing cache must be enabled and built before getDrawingCache returns the
				// container's current rendering, including the cells' positions and images.
				layout_grid_1.setDrawingCacheEnabled(true);
				layout_grid_1.buildDrawingCache();
				myBitmap = layout_grid_1.getDrawingCache();
				Conts.saveImageToGallery(GridLayout.this, myBitmap);

			}

			if (GRID.equals("layout_grid_2")) {
				layout_grid_2.setDrawingCacheEnabled(true);
				layout_grid_2.buildDrawingCache();
				myBitmap = layout_grid_2.getDrawingCache();
				Conts.saveImageToGallery(GridLayout.this, myBitmap);

			}
			if (GRID.equals("layout_grid_3")) {
				layout_grid_3.setDrawingCacheEnabled(true);
				layout_grid_3.buildDrawingCache();
				myBitmap = layout_grid_3.getDrawingCache();
				Conts.saveImageToGallery(GridLayout.this, myBitmap);

			}
			if (GRID.equals("layout_grid_4")) {
				layout_grid_4.setDrawingCacheEnabled(true);
				layout_grid_4.buildDrawingCache();
				myBitmap = layout_grid_4.getDrawingCache();
				Conts.saveImageToGallery(GridLayout.this, myBitmap);

			}

			if (GRID.equals("layout_grid_5")) {
				layout_grid_5.setDrawingCacheEnabled(true);
				layout_grid_5.buildDrawingCache();
				myBitmap = layout_grid_5.getDrawingCache();
				Conts.saveImageToGallery(GridLayout.this, myBitmap);

			}
			if (GRID.equals("layout_grid_6")) {
				layout_grid_6.setDrawingCacheEnabled(true);
				layout_grid_6.buildDrawingCache();
				myBitmap = layout_grid_6.getDrawingCache();
				Conts.saveImageToGallery(GridLayout.this, myBitmap);

			}
			if (GRID.equals("layout_grid_7")) {
				layout_grid_7.setDrawingCacheEnabled(true);
				layout_grid_7.buildDrawingCache();
				myBitmap = layout_grid_7.getDrawingCache();
				Conts.saveImageToGallery(GridLayout.this, myBitmap);

			}
			if (GRID.equals("layout_grid_8")) {
				layout_grid_8.setDrawingCacheEnabled(true);
				layout_grid_8.buildDrawingCache();
				myBitmap = layout_grid_8.getDrawingCache();
				Conts.saveImageToGallery(GridLayout.this, myBitmap);

			}

			break;

		// Arming needs a remembered first image. my_first_img is null before any cell tap, after a
		// completed swap, or when the tapped cell had no drawable, and each of these cases shows
		// the toast.
		case R.id.iv_swap_images:
			if(my_first_img==null)
			{
				Toast.makeText(getApplicationContext(), "Please Select Image", Toast.LENGTH_LONG).show();
			}
			else
			{
				// the next tapped cell swaps its image with the selected one
				MYSWAP_SELECT_IMAGE = "yes";
			}
			
			break;
		// Resetting vis_flag makes the next grid choice open the picker again instead of reusing
		// the held images.
		case R.id.iv_back:
			// finish only schedules the end of the activity and returns, so the reset on the next
			// line still runs.
			finish();
			vis_flag = 0;
			break;

		// Starts an activity that declares the literal action string "ACTION_PICK", which is not
		// the platform's Intent.ACTION_PICK constant. Request code 100 routes the result to the
		// single-image branch of onActivityResult, which draws into my_select_collageview.
		case R.id.iv_add_images:
			Intent i_single = new Intent("ACTION_PICK");
			// PhotoEditor is "1" here. The grid icons send values equal to their grid's number of
			// cells.
			i_single.putExtra("PhotoEditor", "1");
			startActivityForResult(i_single, 100);
			break;

		// Unlike save, this is an else-if chain. The capture goes into the bitmap field, which the
		// null check below then tests.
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

			// Null when no share has yet found a GRID match, for example on a first share with
			// GRID still "".
			if (bitmap != null) {
				// The PNG goes into a fixed folder under the external storage root. mkdirs creates
				// missing parent folders and returns false when the folder already exists; that
				// return value is not used.
				File filepath = Environment.getExternalStorageDirectory();

				File dir = new File(filepath.getAbsolutePath()
						+ "/ExcelPhotoScape/");
				dir.mkdirs();

				// The file name is the current time in milliseconds since the epoch, so shares
				// made in different milliseconds get different files.
				File file = new File(dir, System.currentTimeMillis() + ".png");
				try {
					OutputStream fOut = new FileOutputStream(file);
					// PNG is lossless, so the quality argument 100 has no effect. flush and close
					// complete the file before its URI is handed on.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
					fOut.flush();
					fOut.close();
					// A file URI for the written PNG. Conts.Share receives it along with the
					// chosen share application, a fixed text string and the application context.
					Uri uri = Uri.fromFile(file);
					Conts.Share(Conts.getShareApplication(), uri,
							"https://play.google.com/store/apps/details?id=com.example.photocollage&hl=en",
							getApplicationContext());

				} catch (FileNotFoundException e) {
					// A failure to create or write the file only prints the stack trace. No toast
					// is shown and nothing is shared.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// Reached only when nothing has been captured, so the user sees a short message
				// instead of a share.
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}
			break;

		// Grid icon pattern: highlight this icon and clear the other seven, record GRID, then
		// either redraw from dataT if a grid was already filled or ask the multiple picker for
		// images.
		case R.id.iv_grid_1:

			iv_grid_1.setBackgroundResource(R.drawable.special_border);
			iv_grid_2.setBackgroundResource(R.drawable.no_border);
			iv_grid_3.setBackgroundResource(R.drawable.no_border);
			iv_grid_4.setBackgroundResource(R.drawable.no_border);
			iv_grid_5.setBackgroundResource(R.drawable.no_border);
			iv_grid_6.setBackgroundResource(R.drawable.no_border);
			iv_grid_7.setBackgroundResource(R.drawable.no_border);
			iv_grid_8.setBackgroundResource(R.drawable.no_border);
			// GRID is set before the branch below, so the result handler and changeGrid both see
			// this grid's name.
			GRID = "layout_grid_1";
			FROM_GRID = "1";
			// vis_flag above 0 means dataT already holds three to six paths that changeGrid can
			// reuse. Otherwise, request 200 starts the picker and the result branch fills this
			// grid.
			if (vis_flag > 0) {
				changeGrid(1);
			} else {
				// Uses the literal action string "ACTION_MULTIPLE_PICK" with PhotoEditor "3", grid
				// 1's number of cells. Request code 200 selects the multiple branch of
				// onActivityResult.
				Intent i_1 = new Intent("ACTION_MULTIPLE_PICK");
				i_1.putExtra("PhotoEditor", "3");
				startActivityForResult(i_1, 200);
			}
			break;

		case R.id.iv_grid_2:

			// Only iv_grid_2 gets special_border, so one icon is marked at a time.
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
			if (vis_flag > 0) {
				changeGrid(2);
			} else {
				Intent i_2 = new Intent("ACTION_MULTIPLE_PICK");
				i_2.putExtra("PhotoEditor", "3");
				startActivityForResult(i_2, 200);
			}
			break;

		case R.id.iv_grid_3:

			// Grid 3 sets FROM_GRID before GRID, grids 1 and 2 set it after. Nothing reads either
			// in between, so the order does not matter.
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
			if (vis_flag > 0) {
				changeGrid(3);
			} else {
				Intent i_3 = new Intent("ACTION_MULTIPLE_PICK");
				i_3.putExtra("PhotoEditor", "3");
				startActivityForResult(i_3, 200);
			}
			break;

		// FROM_GRID is set before the icon backgrounds here. The result is the same as in the
		// other grid cases.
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
			if (vis_flag > 0) {
				changeGrid(4);
			} else {
				Intent i_4 = new Intent("ACTION_MULTIPLE_PICK");
				// Grids 4 to 6 send "4", matching their four cells and the dataT.size() == 4
				// branch of onActivityResult.
				i_4.putExtra("PhotoEditor", "4");
				startActivityForResult(i_4, 200);
			}
			break;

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
			if (vis_flag > 0) {
				changeGrid(5);
			} else {
				Intent i_5 = new Intent("ACTION_MULTIPLE_PICK");
				i_5.putExtra("PhotoEditor", "4");
				startActivityForResult(i_5, 200);
			}
			break;

		case R.id.iv_grid_6:

			// Grid 6's fourth cell is collageView4_6, wrapped by six_1, so its wrappers are named
			// differently from the other grids'.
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
			if (vis_flag > 0) {
				changeGrid(6);
			} else {
				Intent i_6 = new Intent("ACTION_MULTIPLE_PICK");
				i_6.putExtra("PhotoEditor", "4");
				startActivityForResult(i_6, 200);
			}
			break;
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
			if (vis_flag > 0) {
				changeGrid(7);
			} else {
				Intent i_7 = new Intent("ACTION_MULTIPLE_PICK");
				// Grid 7 sends "5" for its five cells, matching the size-5 branch.
				i_7.putExtra("PhotoEditor", "5");
				startActivityForResult(i_7, 200);
			}
			break;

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
			if (vis_flag > 0) {
				changeGrid(8);
			} else {
				Intent i_8 = new Intent("ACTION_MULTIPLE_PICK");
				// Grid 8 sends "6" for its six cells, the largest total the result handler
				// accepts.
				i_8.putExtra("PhotoEditor", "6");
				startActivityForResult(i_8, 200);
			}
			break;
		// Reached by ids without a case; nothing happens.
		default:
			break;
		}

	}

	/**
	 * Handles both picker results. The annotation only silences null-analysis warnings. Results
	 * that are not RESULT_OK, or that carry other request codes, pass through with nothing done
	 * beyond the superclass call.
	 */
	@SuppressWarnings("null")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
			// clear runs before the new image is drawn. Only the selected cell changes, not dataT,
			// so a later changeGrid redraws that grid's cells from dataT and replaces images added
			// this way.
			adapter.clear();

			String single_path = data.getStringExtra("single_path");

			imageLoader.displayImage("file://" + single_path,
					my_select_collageview);

		} else if ((requestCode == 200) && (resultCode == Activity.RESULT_OK)) {

			// Each returned path becomes a CustomGallery entry with only sdcardPath set, appended
			// to dataT.
			String[] all_path = data.getStringArrayExtra("all_path");

			for (String string : all_path) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = string;

				dataT.add(item);
			}
			// Prints the running total to standard output, which shows which size branch below
			// will run.
			System.out.println("DATA SIZE "+dataT.size());
			// Branches on the running total, then on GRID. A total that matches no branch, or a
			// GRID that does not fit it, fills nothing and leaves vis_flag at 0. Example: grid 4
			// chosen but three images returned gives size 3, and none of the grid 1 to 3 tests
			// matches. The next grid tap then opens the picker again and appends to those three.
			if (dataT.size() == 3) {

				// vis_flag takes the grid's number, which later grid taps test. One container is
				// made VISIBLE and the rest GONE, and paths 0 to 2 go into collageView1_2 to
				// collageView3_2 in that order.
				if (GRID.equals("layout_grid_2")) {
					vis_flag = 2;
					layout_grid_2.setVisibility(View.VISIBLE);
					layout_grid_1.setVisibility(View.GONE);
					layout_grid_3.setVisibility(View.GONE);
					layout_grid_4.setVisibility(View.GONE);
					layout_grid_5.setVisibility(View.GONE);
					layout_grid_6.setVisibility(View.GONE);
					layout_grid_7.setVisibility(View.GONE);
					layout_grid_8.setVisibility(View.GONE);

					// onLoadingStarted puts ic_launcher in the cell while the file loads, then
					// calls the superclass; the loader shows the decoded image when loading
					// completes.
					imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
							(CollageView) findViewById(R.id.collageView1_2),
							new SimpleImageLoadingListener() {
								@Override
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
								@Override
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
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView3_2))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}
							});

				} else if (GRID.equals("layout_grid_1")) {
					// Grid 1 shares the size-3 branch with grids 2 and 3. The same three paths go
					// into collageView1 to collageView3.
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
				} else if (GRID.equals("layout_grid_3")) {
					// Grid 3 is the last grid that accepts three paths. A size-3 total with a
					// later GRID falls through this chain without effect.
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
								@Override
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
								@Override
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
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView3_3))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}
							});
				}

			} else if (dataT.size() == 4) {
				// Size 4 covers grids 4 to 6. Each places paths 0 to 3 into cells 1 to 4 of its
				// own grid.
				if (GRID.equals("layout_grid_4")) {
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
								@Override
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
								@Override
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
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView3_4))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}
							});

					// dataT.get(3) is in range here because this branch runs only when the total
					// is exactly 4.
					imageLoader.displayImage("file://" + dataT.get(3).sdcardPath,
							(CollageView) findViewById(R.id.collageView4_4),
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView4_4))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}
							});

				} else if (GRID.equals("layout_grid_5")) {
					// Grid 5 sets vis_flag to 5. Later grid taps reuse these four paths through
					// changeGrid.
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
								@Override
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
								@Override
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
								@Override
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
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView4_5))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}
							});

				} else if (GRID.equals("layout_grid_6")) {
					// Grid 6 places the fourth path in collageView4_6, the cell wrapped by six_1.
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
								@Override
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
								@Override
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
								@Override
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
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView4_6))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}
							});

				}

			} else if (dataT.size() == 5) {
				// Size 5 is accepted only for grid 7, the one five-cell layout.
				if (GRID.equals("layout_grid_7")) {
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
								@Override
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
								@Override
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
								@Override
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
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView4_7))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}
							});

					// Index 4 exists because the total is exactly 5; collageView5_7 is the cell
					// only grid 7 has.
					imageLoader.displayImage("file://" + dataT.get(4).sdcardPath,
							(CollageView) findViewById(R.id.collageView5_7),
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView5_7))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}
							});

				}

			} else if (dataT.size() == 6) {
				// Size 6 is accepted only for grid 8. All six paths are placed, so no placeholder
				// cells remain.
				if (GRID.equals("layout_grid_8")) {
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
								@Override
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
								@Override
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
								@Override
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
								@Override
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
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									((ImageView) findViewById(R.id.collageView5_8))
											.setImageResource(R.drawable.ic_launcher);
									super.onLoadingStarted(imageUri, view);
								}
							});

					imageLoader.displayImage("file://" + dataT.get(5).sdcardPath,
							(CollageView) findViewById(R.id.collageView6_8),
							new SimpleImageLoadingListener() {
								@Override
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
	 * Shows grid layout_num's container on its own and redraws dataT's paths into that grid's
	 * cells; it runs when a grid icon is tapped after a grid was already filled. Callers reach it
	 * only with vis_flag above 0, which is set only once dataT holds three to six entries, so
	 * indices 0 to 2 always exist. Indices 3 to 5 may not, and those loads sit in try blocks that
	 * fall back to the new_add_img placeholder. Numbers outside 1 to 8 match no case and change
	 * nothing.
	 */
	void changeGrid(int layout_num) {

		switch (layout_num) {
		// Grids 1 to 3 have three cells, all covered by the guaranteed entries 0 to 2, so no try
		// is needed.
		case 1:
			layout_grid_2.setVisibility(View.GONE);
			layout_grid_1.setVisibility(View.VISIBLE);
			layout_grid_3.setVisibility(View.GONE);
			layout_grid_4.setVisibility(View.GONE);
			layout_grid_5.setVisibility(View.GONE);
			layout_grid_6.setVisibility(View.GONE);
			layout_grid_7.setVisibility(View.GONE);
			layout_grid_8.setVisibility(View.GONE);

			imageLoader.displayImage(
					"file://" + dataT.get(0).sdcardPath,
					(CollageView) findViewById(R.id.collageView1),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView1))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage(
					"file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView2))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage(
					"file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView3))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});
			break;

		// Grid 2 draws entries 0 to 2 into its three cells, the same paths grid 1 uses.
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
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView1_2))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_2),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView2_2))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_2),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView3_2))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			break;

		// Grid 3 likewise needs only entries 0 to 2.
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
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView1_3))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_3),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView2_3))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_3),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView3_3))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});
			break;
		// Grid 4's fourth cell may need more paths than dataT holds. Example: grid 2 was filled
		// with three paths, then grid 4 is tapped. Cells 1 to 3 get paths 0 to 2, and dataT.get(3)
		// throws IndexOutOfBoundsException before displayImage is called, so the catch puts
		// new_add_img in collageView4_4.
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
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView1_4))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_4),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView2_4))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_4),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView3_4))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			// fewer picked images than cells: the extra cell shows the add placeholder
			try {
				// When the fourth path exists, new_add_img rather than ic_launcher is shown while
				// it loads.
				imageLoader
						.displayImage("file://" + dataT.get(3).sdcardPath,
								(CollageView) findViewById(R.id.collageView4_4),
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingStarted(
											String imageUri, View view) {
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
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView1_5))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_5),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView2_5))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_5),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView3_5))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			// Grid 5 handles its fourth cell the same way as grid 4.
			try {
				imageLoader
						.displayImage("file://" + dataT.get(3).sdcardPath,
								(CollageView) findViewById(R.id.collageView4_5),
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingStarted(
											String imageUri, View view) {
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
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView1_6))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_6),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView2_6))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_6),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView3_6))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			// Grid 6's fourth cell uses the same try and placeholder. With three paths,
			// collageView4_6 ends on new_add_img.
			try {
				imageLoader
						.displayImage("file://" + dataT.get(3).sdcardPath,
								(CollageView) findViewById(R.id.collageView4_6),
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingStarted(
											String imageUri, View view) {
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
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView1_7))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_7),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView2_7))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_7),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView3_7))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			// Grid 7 has two optional cells, each in its own try. With four paths, the fourth
			// loads and only collageView5_7 gets the placeholder.
			try {

				imageLoader
						.displayImage("file://" + dataT.get(3).sdcardPath,
								(CollageView) findViewById(R.id.collageView4_7),
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingStarted(
											String imageUri, View view) {
										((ImageView) findViewById(R.id.collageView4_7))
												.setImageResource(R.drawable.new_add_img);
										super.onLoadingStarted(imageUri, view);
									}
								});
			} catch (Exception e) {
				((ImageView) findViewById(R.id.collageView4_7))
						.setImageResource(R.drawable.new_add_img);
			}

			// Example: after a three-path fill both tries fail, putting the placeholder in cells 4
			// and 5 of grid 7.
			try {
				imageLoader
						.displayImage("file://" + dataT.get(4).sdcardPath,
								(CollageView) findViewById(R.id.collageView5_7),
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingStarted(
											String imageUri, View view) {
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
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView1_8))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(1).sdcardPath,
					(CollageView) findViewById(R.id.collageView2_8),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView2_8))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			imageLoader.displayImage("file://" + dataT.get(2).sdcardPath,
					(CollageView) findViewById(R.id.collageView3_8),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.collageView3_8))
									.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			// Grid 8's three optional cells share one try, so the first missing index jumps to the
			// catch, which sets all three cells to the placeholder. With five paths, loads for
			// cells 4 and 5 are requested, get(5) throws, and the catch still writes the
			// placeholder into all three.
			try {
				imageLoader
						.displayImage("file://" + dataT.get(3).sdcardPath,
								(CollageView) findViewById(R.id.collageView4_8),
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingStarted(
											String imageUri, View view) {
										((ImageView) findViewById(R.id.collageView4_8))
												.setImageResource(R.drawable.new_add_img);
										super.onLoadingStarted(imageUri, view);
									}
								});

				// Reached only when index 3 existed, so a total of four paths stops at the next
				// get and goes to the catch.
				imageLoader
						.displayImage("file://" + dataT.get(4).sdcardPath,
								(CollageView) findViewById(R.id.collageView5_8),
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingStarted(
											String imageUri, View view) {
										((ImageView) findViewById(R.id.collageView5_8))
												.setImageResource(R.drawable.new_add_img);
										super.onLoadingStarted(imageUri, view);
									}
								});

				imageLoader
						.displayImage("file://" + dataT.get(5).sdcardPath,
								(CollageView) findViewById(R.id.collageView6_8),
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingStarted(
											String imageUri, View view) {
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

			// End of grid 8; any other layout_num falls out of the switch with nothing shown or
			// hidden.
			break;

		}

	}

	/**
	 * This finishes the screen and resets vis_flag, like the back icon.
	 */
	@Override
	public void onBackPressed() {

		// The superclass's back handling is not called; finish alone ends the screen, and the
		// reset after it still runs because finish returns at once.
		finish();
		vis_flag = 0;
	}
}
