/*
 * Shows the shared editor bitmap in a CollageView that takes touch input, lays one of eighteen
 * frame drawables over it on a cover view, and on apply snapshots the surrounding layout into
 * Global.photo_editor_bitmap before opening PhotoEditor. The cover has to be drawn above the photo
 * for the snapshot to show the frame on top, which is why init, every frame choice and apply all
 * call bringToFront on it. Back closes the screen without changing the shared bitmap.
 */
package com.telsavik.excelphotoscape1;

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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

@SuppressLint("ClickableViewAccessibility")
public class Frame extends Activity implements OnClickListener {
	/**
	 * Holds the photo and gets its touch events from the MultiTouchListener attached in init.
	 */
	CollageView iv_frame_img;
	/**
	 * Parent layout whose drawing cache becomes the final image, so only what it draws within its
	 * bounds ends up in the result.
	 */
	RelativeLayout relative_img;
	ImageView iv_frame_1,iv_frame_2,iv_frame_3,iv_frame_4,iv_frame_5,iv_frame_6,
				iv_frame_7,iv_frame_8,iv_frame_9,iv_frame_10,iv_frame_11,iv_frame_12,
				iv_frame_13,iv_frame_14,iv_frame_15,iv_frame_16,iv_frame_17,iv_frame_18,
				iv_frame_cover,iv_back,iv_apply_img;
	/**
	 * bitmap receives the layout snapshot taken on apply.
	 */
	Bitmap bitmap,myBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.frame_activity);
		ImageView iv_qtrace = (ImageView)findViewById(R.id.iv_qtrace);

		iv_qtrace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
			}
		});

		init();
	}

	private void init() {
		iv_frame_cover = (ImageView) findViewById(R.id.iv_frame_cover);
		// Raised at start so the cover sits above the photo view before any frame is chosen.
		iv_frame_cover.bringToFront();
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_apply_img = (ImageView) findViewById(R.id.iv_apply_img);
		
		iv_frame_img = (CollageView) findViewById(R.id.iv_frame_img);

		iv_frame_1 = (ImageView) findViewById(R.id.iv_frame_1);
		iv_frame_2 = (ImageView) findViewById(R.id.iv_frame_2);
		iv_frame_3 = (ImageView) findViewById(R.id.iv_frame_3);
		iv_frame_4 = (ImageView) findViewById(R.id.iv_frame_4);
		iv_frame_5 = (ImageView) findViewById(R.id.iv_frame_5);
		iv_frame_6 = (ImageView) findViewById(R.id.iv_frame_6);
		iv_frame_7 = (ImageView) findViewById(R.id.iv_frame_7);
		iv_frame_8 = (ImageView) findViewById(R.id.iv_frame_8);
		iv_frame_9 = (ImageView) findViewById(R.id.iv_frame_9);

		iv_frame_10 = (ImageView) findViewById(R.id.iv_frame_10);
		iv_frame_11 = (ImageView) findViewById(R.id.iv_frame_11);
		iv_frame_12 = (ImageView) findViewById(R.id.iv_frame_12);
		iv_frame_13 = (ImageView) findViewById(R.id.iv_frame_13);
		iv_frame_14 = (ImageView) findViewById(R.id.iv_frame_14);
		iv_frame_15 = (ImageView) findViewById(R.id.iv_frame_15);
		iv_frame_16 = (ImageView) findViewById(R.id.iv_frame_16);
		iv_frame_17 = (ImageView) findViewById(R.id.iv_frame_17);
		iv_frame_18 = (ImageView) findViewById(R.id.iv_frame_18);

		relative_img = (RelativeLayout)findViewById(R.id.relative_img);

		iv_frame_img.setBorder(0);
		iv_frame_img.setOnTouchListener(new MultiTouchListener());
		// Loads the image that the previous screen left in the shared static field.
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
		case R.id.iv_frame_1:
			// The frame art is set as the cover's background, and bringToFront raises the cover
			// again so it stays above the photo view.
			iv_frame_cover.setBackgroundResource(R.drawable.frame1);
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

		case R.id.iv_apply_img:
			// Raised once more so the snapshot captures the frame over the photo.
			iv_frame_cover.bringToFront();
			
			// Enabling and building the cache lets getDrawingCache return a bitmap of the layout
			// as it is drawn now, frame included.
			relative_img.setDrawingCacheEnabled(true); 
			relative_img.buildDrawingCache(); 
			bitmap = relative_img.getDrawingCache();

			// A null snapshot leaves the shared bitmap as it was and shows a toast instead.
			if(bitmap!=null){
				// The snapshot belongs to the view's cache, so it is copied into an immutable
				// RGB_565 bitmap (2 bytes per pixel, no alpha) before it goes into the shared
				// field for PhotoEditor.
				Global.photo_editor_bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
				Intent i = new Intent(Frame.this,PhotoEditor.class);
				// Crop sends the same PhotoFrom marker "1".
				i.putExtra("PhotoFrom", "1");
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}else{
				Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_LONG).show();
			}
			
			break;
			
		case R.id.iv_back:
			// Closes without writing the shared field, so the unframed image is kept.
			Frame.this.finish();
			break;
		default:
			break;
		}
	}
}
