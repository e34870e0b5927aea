/*
 * Lets the user put one of eighteen decorative frames over the shared editor bitmap and save the
 * result. The photo is shown in a CollageView that takes touch input. A separate cover image in
 * front of it carries the chosen frame drawable, and it must stay on top. Applying renders the
 * whole container, photo and cover together, through its drawing cache. It stores an RGB_565 copy
 * back in Global.photo_editor_bitmap and opens PhotoEditor with "PhotoFrom" set to "1". The shared
 * static bitmap is the only channel for the image in both directions, so this screen shows
 * whatever the previous screen stored there.
 */
package com.telsavik.excelphotoscape;

import GlobalBitmap.Global;

import PhotoLib.CollageView;
import PhotoLib.MultiTouchListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

@SuppressLint("ClickableViewAccessibility")
public class Frame extends Activity implements View.OnClickListener{
	/**
	 * iv_frame_1 to iv_frame_18 are the frame picker thumbnails, and iv_frame_cover is the overlay
	 * that shows the chosen frame over the photo.
	 */
	ImageView iv_back,iv_apply_img,iv_frame_1,iv_frame_2,iv_frame_3,iv_frame_4,iv_frame_5,iv_frame_6,
			  iv_frame_7,iv_frame_8,iv_frame_9,iv_frame_10,iv_frame_11,iv_frame_12,iv_frame_13,iv_frame_14,iv_frame_15,
			  iv_frame_16,iv_frame_17,iv_frame_18,iv_frame_cover;
	/**
	 * Displays the photo under the frame cover.
	 */
	CollageView iv_frame_img;
	Bitmap myBitmap;
	/**
	 * The container whose rendered pixels become the saved image, covering both the photo and the
	 * overlay.
	 */
	RelativeLayout relative_img;
	/**
	 * Points at the container's drawing cache, a bitmap owned by the view, so it is copied before
	 * use elsewhere.
	 */
	Bitmap bitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.frame_activity);
		// Tapping this image opens a fixed web address through ACTION_VIEW.
		final ImageView qtraceView = (ImageView)findViewById(R.id.iv_qtrace);
		qtraceView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
		}
		});
		init();
	}
	private void init() {
		iv_frame_cover = (ImageView)findViewById(R.id.iv_frame_cover);
		// The cover is raised at start so the frame draws above the photo and not behind it.
		iv_frame_cover.bringToFront();
		iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_apply_img = (ImageView)findViewById(R.id.iv_apply_img);
		iv_frame_img = (CollageView)findViewById(R.id.iv_frame_img);
		iv_frame_1 = (ImageView)findViewById(R.id.iv_frame_1);
		iv_frame_2 = (ImageView)findViewById(R.id.iv_frame_2);
		iv_frame_3 = (ImageView)findViewById(R.id.iv_frame_3);
		iv_frame_4 = (ImageView)findViewById(R.id.iv_frame_4);
		iv_frame_5 = (ImageView)findViewById(R.id.iv_frame_5);
		iv_frame_6 = (ImageView)findViewById(R.id.iv_frame_6);
		iv_frame_7 = (ImageView)findViewById(R.id.iv_frame_7);
		iv_frame_8 = (ImageView)findViewById(R.id.iv_frame_8);
		iv_frame_9 = (ImageView)findViewById(R.id.iv_frame_9);
		iv_frame_10 = (ImageView)findViewById(R.id.iv_frame_10);
		iv_frame_11 = (ImageView)findViewById(R.id.iv_frame_11);
		iv_frame_12 = (ImageView)findViewById(R.id.iv_frame_12);
		iv_frame_13 = (ImageView)findViewById(R.id.iv_frame_13);
		iv_frame_14 = (ImageView)findViewById(R.id.iv_frame_14);
		iv_frame_15 = (ImageView)findViewById(R.id.iv_frame_15);
		iv_frame_16 = (ImageView)findViewById(R.id.iv_frame_16);
		iv_frame_17 = (ImageView)findViewById(R.id.iv_frame_17);
		iv_frame_18 = (ImageView)findViewById(R.id.iv_frame_18);
		relative_img = (RelativeLayout)findViewById(R.id.relative_img);
		iv_frame_img.setBorder(0);
		// Touches on the photo view are handled by MultiTouchListener, while the frame cover stays
		// a separate view in front.
		iv_frame_img.setOnTouchListener(new MultiTouchListener());
		// Shows whatever image the previous screen left in the shared static bitmap.
		iv_frame_img.setImageBitmap(Global.photo_editor_bitmap);
		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
		iv_frame_1.setOnClickListener(this);
		iv_frame_2.setOnClickListener(this);
		iv_frame_3.setOnClickListener(this);
		iv_frame_4.setOnClickListener(this);
		iv_frame_5.setOnClickListener(this);
		iv_frame_6.setOnClickListener(this);
		iv_frame_7.setOnClickListener(this);
		iv_frame_8.setOnClickListener(this);
		iv_frame_9.setOnClickListener(this);
		iv_frame_10.setOnClickListener(this);
		iv_frame_11.setOnClickListener(this);
		iv_frame_12.setOnClickListener(this);
		iv_frame_13.setOnClickListener(this);
		iv_frame_14.setOnClickListener(this);
		iv_frame_15.setOnClickListener(this);
		iv_frame_16.setOnClickListener(this);
		iv_frame_17.setOnClickListener(this);
		iv_frame_18.setOnClickListener(this);
		
	}	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_apply_img:
			// The cover is raised again just before capture so that the snapshot has the frame
			// over the photo.
			iv_frame_cover.bringToFront();
			relative_img.setDrawingCacheEnabled(true);
			// Builds the cache from the container's current size and children, so the saved image
			// matches what is on screen.
			relative_img.buildDrawingCache();
			bitmap = relative_img.getDrawingCache();
			// getDrawingCache returns null when the cache cannot be built, for example when the
			// view has zero size, and then only a toast is shown.
			if(bitmap!=null) {
				// Copying to an immutable RGB_565 bitmap takes the pixels out of the view-owned
				// cache, so the result does not depend on that cache later.
				Global.photo_editor_bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
				Intent i = new Intent(this, PhotoEditor.class);
				i.putExtra("PhotoFrom","1");
				// The intent carries no image; PhotoEditor reads the saved result from Global.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
			else {
			Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.iv_frame_1:
			// Each thumbnail case swaps the cover's background to the matching frame drawable; for
			// example, tapping iv_frame_3 shows frame3.
			iv_frame_cover.setBackgroundResource(R.drawable.frame1);	
			// Raising the cover after each swap keeps the frame above the photo even if the photo
			// view was reordered while it was touched.
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_2:
			iv_frame_cover.setBackgroundResource(R.drawable.frame2);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_3:
			iv_frame_cover.setBackgroundResource(R.drawable.frame3);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_4:
			iv_frame_cover.setBackgroundResource(R.drawable.frame4);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_5:
			iv_frame_cover.setBackgroundResource(R.drawable.frame5);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_6:
			iv_frame_cover.setBackgroundResource(R.drawable.frame6);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_7:
			iv_frame_cover.setBackgroundResource(R.drawable.frame7);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_8:
			iv_frame_cover.setBackgroundResource(R.drawable.frame8);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_9:
			iv_frame_cover.setBackgroundResource(R.drawable.frame9);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_10:
			iv_frame_cover.setBackgroundResource(R.drawable.frame10);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_11:
			iv_frame_cover.setBackgroundResource(R.drawable.frame11);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_12:
			iv_frame_cover.setBackgroundResource(R.drawable.frame12);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_13:
			iv_frame_cover.setBackgroundResource(R.drawable.frame13);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_14:
			iv_frame_cover.setBackgroundResource(R.drawable.frame14);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_15:
			iv_frame_cover.setBackgroundResource(R.drawable.frame15);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_16:
			iv_frame_cover.setBackgroundResource(R.drawable.frame16);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_17:
			iv_frame_cover.setBackgroundResource(R.drawable.frame17);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_frame_18:
			iv_frame_cover.setBackgroundResource(R.drawable.frame18);
			iv_frame_cover.bringToFront();
			break;
		default:
			break;
		}	
	}
}
