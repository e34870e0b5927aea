/*
 * Lets the user place up to ten movable stickers over the photo held in
 * Global.photo_editor_bitmap, then flattens the result back into that field. init() binds the
 * views, gives each sticker slot its own touch listener and shows the current photo. Tapping
 * relative_layout_3 starts an activity with request code 400, and onActivityResult copies
 * drawables from the shared Global.list_images into the first N sticker slots. Apply captures
 * relative_main as a bitmap, stores it in Global.photo_editor_bitmap and opens PhotoEditor. Back
 * discards the chosen stickers and closes the screen.
 */
package com.telsavik.excelphotoscape;

import GlobalBitmap.Global;

import PhotoLib.CollageView;
import PhotoLib.MultiTouchListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Handles clicks for the back, apply and sticker-picker views through one onClick switch on view
 * id.
 */
public class Sticker extends Activity implements OnClickListener {
	ImageView iv_back, iv_stricker, iv_apply_img;
	RelativeLayout relative_main, relative_layout_3;
	/**
	 * Ten fixed sticker slots; slot k shows Global.list_images entry k-1, so at most ten stickers
	 * can be shown at once.
	 */
	CollageView iv_sticker_1,iv_sticker_2,iv_sticker_3,iv_sticker_4,iv_sticker_5,iv_sticker_6,iv_sticker_7,iv_sticker_8,iv_sticker_9,iv_sticker_10;
	ArrayList<Drawable> questions = new ArrayList<Drawable>();
	/**
	 * Holds the drawing-cache bitmap from the last apply tap; a copy of it is handed on, not this
	 * object.
	 */
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sticker_activity);

		// Opens a fixed web address in whatever app handles ACTION_VIEW for it.
		ImageView qtraceView = (ImageView) findViewById(R.id.iv_qtrace);
		qtraceView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
			}
		});

		// Runs after setContentView, since every findViewById in init() needs the inflated layout.
		init();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void init() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_apply_img = (ImageView) findViewById(R.id.iv_apply_img);
		iv_stricker = (ImageView) findViewById(R.id.iv_stricker);
		relative_main = (RelativeLayout) findViewById(R.id.relative_main);
		relative_layout_3 = (RelativeLayout) findViewById(R.id.relative_layout_3);
		// Each lookup is cast to CollageView, so the layout must declare these ids with that type
		// or the cast throws.
		iv_sticker_1 = (CollageView) findViewById(R.id.iv_sticker_1);
		iv_sticker_2 = (CollageView) findViewById(R.id.iv_sticker_2);
		iv_sticker_3 = (CollageView) findViewById(R.id.iv_sticker_3);
		iv_sticker_4 = (CollageView) findViewById(R.id.iv_sticker_4);
		iv_sticker_5 = (CollageView) findViewById(R.id.iv_sticker_5);
		iv_sticker_6 = (CollageView) findViewById(R.id.iv_sticker_6);
		iv_sticker_7 = (CollageView) findViewById(R.id.iv_sticker_7);
		iv_sticker_8 = (CollageView) findViewById(R.id.iv_sticker_8);
		iv_sticker_9 = (CollageView) findViewById(R.id.iv_sticker_9);
		iv_sticker_10 = (CollageView) findViewById(R.id.iv_sticker_10);
		
		iv_sticker_1.setBorder(0);
		iv_sticker_2.setBorder(0);
		iv_sticker_3.setBorder(0);
		iv_sticker_4.setBorder(0);
		iv_sticker_5.setBorder(0);
		iv_sticker_6.setBorder(0);
		iv_sticker_7.setBorder(0);
		iv_sticker_8.setBorder(0);
		iv_sticker_9.setBorder(0);
		iv_sticker_10.setBorder(0);
		
		// Each slot gets a new MultiTouchListener, so no listener object is shared between
		// stickers.
		iv_sticker_1.setOnTouchListener(new MultiTouchListener());
		iv_sticker_2.setOnTouchListener(new MultiTouchListener());
		iv_sticker_3.setOnTouchListener(new MultiTouchListener());
		iv_sticker_4.setOnTouchListener(new MultiTouchListener());
		iv_sticker_5.setOnTouchListener(new MultiTouchListener());
		iv_sticker_6.setOnTouchListener(new MultiTouchListener());
		iv_sticker_7.setOnTouchListener(new MultiTouchListener());
		iv_sticker_8.setOnTouchListener(new MultiTouchListener());
		iv_sticker_9.setOnTouchListener(new MultiTouchListener());
		iv_sticker_10.setOnTouchListener(new MultiTouchListener());
		
		// Shows the photo left by the previous screen underneath the stickers.
		iv_stricker.setImageBitmap(Global.photo_editor_bitmap);
		
		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
		// This container, not a button, opens the sticker picker.
		relative_layout_3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_apply_img:
			// Empties the shared sticker list before leaving, so a later visit does not reuse
			// these drawables.
			Global.list_images.clear();
			// Enables the cache before building it; getDrawingCache then returns a bitmap of
			// relative_main with the photo and every visible sticker.
			relative_main.setDrawingCacheEnabled(true);
			relative_main.buildDrawingCache();
			bitmap = relative_main.getDrawingCache();
			// getDrawingCache can return null, for example when the view has not been laid out
			// yet, so that case only shows a toast.
			if (bitmap != null) {
				// Copies the view-owned cache into a separate immutable bitmap in RGB_565, which
				// drops alpha and uses 2 bytes per pixel; a 1080x1080 capture takes 2,332,800
				// bytes instead of 4,665,600 in ARGB_8888.
				Global.photo_editor_bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
				Intent i = new Intent(this, PhotoEditor.class);
				// Passes "1" under "PhotoFrom" so PhotoEditor can tell how it was opened.
				i.putExtra("PhotoFrom", "1");
				startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.iv_back:
			// Clears the shared list so these stickers are not carried into the next visit.
			Global.list_images.clear();
			finish();
			break;

		case R.id.relative_layout_3:
			// Starts whichever activity answers the custom "ACTION_STICKER" action; 400 is the
			// request code checked in onActivityResult.
			Intent i = new Intent("ACTION_STICKER");
			startActivityForResult(i, 400);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores results from other requests and cancelled picks, so the slots keep their current
		// drawables.
		if (requestCode == 400 && resultCode == RESULT_OK) {
			// Picks the branch by list size: with 3 entries, slots 1 to 3 become visible and get
			// entries 0 to 2, and slots 4 to 10 are left as they are.
			if (Global.list_images.size() == 1) {
				iv_sticker_1.setVisibility(View.VISIBLE);
				iv_sticker_1.setImageDrawable(Global.list_images.get(0));
			} else if (Global.list_images.size() == 2) {
				iv_sticker_1.setVisibility(View.VISIBLE);
				iv_sticker_2.setVisibility(View.VISIBLE);
				iv_sticker_1.setImageDrawable(Global.list_images.get(0));
				iv_sticker_2.setImageDrawable(Global.list_images.get(1));
			}else if (Global.list_images.size() == 3) {
				iv_sticker_1.setVisibility(View.VISIBLE);
				iv_sticker_2.setVisibility(View.VISIBLE);
				iv_sticker_3.setVisibility(View.VISIBLE);
				
				iv_sticker_1.setImageDrawable(Global.list_images.get(0));
				iv_sticker_2.setImageDrawable(Global.list_images.get(1));
				iv_sticker_3.setImageDrawable(Global.list_images.get(2));
			}else if (Global.list_images.size() == 4) {
				iv_sticker_1.setVisibility(View.VISIBLE);
				iv_sticker_2.setVisibility(View.VISIBLE);
				iv_sticker_3.setVisibility(View.VISIBLE);
				iv_sticker_4.setVisibility(View.VISIBLE);
				
				iv_sticker_1.setImageDrawable(Global.list_images.get(0));
				iv_sticker_2.setImageDrawable(Global.list_images.get(1));
				iv_sticker_3.setImageDrawable(Global.list_images.get(2));
				iv_sticker_4.setImageDrawable(Global.list_images.get(3));
			}else if (Global.list_images.size() == 5) {
				iv_sticker_1.setVisibility(View.VISIBLE);
				iv_sticker_2.setVisibility(View.VISIBLE);
				iv_sticker_3.setVisibility(View.VISIBLE);
				iv_sticker_4.setVisibility(View.VISIBLE);
				iv_sticker_5.setVisibility(View.VISIBLE);
				
				iv_sticker_1.setImageDrawable(Global.list_images.get(0));
				iv_sticker_2.setImageDrawable(Global.list_images.get(1));
				iv_sticker_3.setImageDrawable(Global.list_images.get(2));
				iv_sticker_4.setImageDrawable(Global.list_images.get(3));
				iv_sticker_5.setImageDrawable(Global.list_images.get(4));
			}
			
			else if (Global.list_images.size() == 6) {
				iv_sticker_1.setVisibility(View.VISIBLE);
				iv_sticker_2.setVisibility(View.VISIBLE);
				iv_sticker_3.setVisibility(View.VISIBLE);
				iv_sticker_4.setVisibility(View.VISIBLE);
				iv_sticker_5.setVisibility(View.VISIBLE);
				iv_sticker_6.setVisibility(View.VISIBLE);
				
				
				iv_sticker_1.setImageDrawable(Global.list_images.get(0));
				iv_sticker_2.setImageDrawable(Global.list_images.get(1));
				iv_sticker_3.setImageDrawable(Global.list_images.get(2));
				iv_sticker_4.setImageDrawable(Global.list_images.get(3));
				iv_sticker_5.setImageDrawable(Global.list_images.get(4));
				iv_sticker_6.setImageDrawable(Global.list_images.get(5));
			}
			
			else if (Global.list_images.size() == 7) {
				iv_sticker_1.setVisibility(View.VISIBLE);
				iv_sticker_2.setVisibility(View.VISIBLE);
				iv_sticker_3.setVisibility(View.VISIBLE);
				iv_sticker_4.setVisibility(View.VISIBLE);
				iv_sticker_5.setVisibility(View.VISIBLE);
				iv_sticker_6.setVisibility(View.VISIBLE);
				iv_sticker_7.setVisibility(View.VISIBLE);
				
				iv_sticker_1.setImageDrawable(Global.list_images.get(0));
				iv_sticker_2.setImageDrawable(Global.list_images.get(1));
				iv_sticker_3.setImageDrawable(Global.list_images.get(2));
				iv_sticker_4.setImageDrawable(Global.list_images.get(3));
				iv_sticker_5.setImageDrawable(Global.list_images.get(4));
				iv_sticker_6.setImageDrawable(Global.list_images.get(5));
				iv_sticker_7.setImageDrawable(Global.list_images.get(6));
			}
			
			else if (Global.list_images.size() == 8) {
				iv_sticker_1.setVisibility(View.VISIBLE);
				iv_sticker_2.setVisibility(View.VISIBLE);
				iv_sticker_3.setVisibility(View.VISIBLE);
				iv_sticker_4.setVisibility(View.VISIBLE);
				iv_sticker_5.setVisibility(View.VISIBLE);
				iv_sticker_6.setVisibility(View.VISIBLE);
				iv_sticker_7.setVisibility(View.VISIBLE);
				iv_sticker_8.setVisibility(View.VISIBLE);
				
				iv_sticker_1.setImageDrawable(Global.list_images.get(0));
				iv_sticker_2.setImageDrawable(Global.list_images.get(1));
				iv_sticker_3.setImageDrawable(Global.list_images.get(2));
				iv_sticker_4.setImageDrawable(Global.list_images.get(3));
				iv_sticker_5.setImageDrawable(Global.list_images.get(4));
				iv_sticker_6.setImageDrawable(Global.list_images.get(5));
				iv_sticker_7.setImageDrawable(Global.list_images.get(6));
				iv_sticker_8.setImageDrawable(Global.list_images.get(7));
			}
			
			else if (Global.list_images.size() == 9) {
				iv_sticker_1.setVisibility(View.VISIBLE);
				iv_sticker_2.setVisibility(View.VISIBLE);
				iv_sticker_3.setVisibility(View.VISIBLE);
				iv_sticker_4.setVisibility(View.VISIBLE);
				iv_sticker_5.setVisibility(View.VISIBLE);
				iv_sticker_6.setVisibility(View.VISIBLE);
				iv_sticker_7.setVisibility(View.VISIBLE);
				iv_sticker_8.setVisibility(View.VISIBLE);
				iv_sticker_9.setVisibility(View.VISIBLE);
				
				iv_sticker_1.setImageDrawable(Global.list_images.get(0));
				iv_sticker_2.setImageDrawable(Global.list_images.get(1));
				iv_sticker_3.setImageDrawable(Global.list_images.get(2));
				iv_sticker_4.setImageDrawable(Global.list_images.get(3));
				iv_sticker_5.setImageDrawable(Global.list_images.get(4));
				iv_sticker_6.setImageDrawable(Global.list_images.get(5));
				iv_sticker_7.setImageDrawable(Global.list_images.get(6));
				iv_sticker_8.setImageDrawable(Global.list_images.get(7));
				iv_sticker_9.setImageDrawable(Global.list_images.get(8));
			}
			
			else if (Global.list_images.size() == 10) {
				iv_sticker_1.setVisibility(View.VISIBLE);
				iv_sticker_2.setVisibility(View.VISIBLE);
				iv_sticker_3.setVisibility(View.VISIBLE);
				iv_sticker_4.setVisibility(View.VISIBLE);
				iv_sticker_5.setVisibility(View.VISIBLE);
				iv_sticker_6.setVisibility(View.VISIBLE);
				iv_sticker_7.setVisibility(View.VISIBLE);
				iv_sticker_8.setVisibility(View.VISIBLE);
				iv_sticker_9.setVisibility(View.VISIBLE);
				iv_sticker_10.setVisibility(View.VISIBLE);
				
				iv_sticker_1.setImageDrawable(Global.list_images.get(0));
				iv_sticker_2.setImageDrawable(Global.list_images.get(1));
				iv_sticker_3.setImageDrawable(Global.list_images.get(2));
				iv_sticker_4.setImageDrawable(Global.list_images.get(3));
				iv_sticker_5.setImageDrawable(Global.list_images.get(4));
				iv_sticker_6.setImageDrawable(Global.list_images.get(5));
				iv_sticker_7.setImageDrawable(Global.list_images.get(6));
				iv_sticker_8.setImageDrawable(Global.list_images.get(7));
				iv_sticker_9.setImageDrawable(Global.list_images.get(8));
				iv_sticker_10.setImageDrawable(Global.list_images.get(9));
			}

		}

	}

}
