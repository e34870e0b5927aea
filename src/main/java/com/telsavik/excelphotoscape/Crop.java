/*
 * Shows the shared editor bitmap in a crop view and lets the user pick a free crop window or one
 * of six fixed width-to-height ratios. Confirming writes the crop back to
 * Global.photo_editor_bitmap and opens PhotoEditor. onCreate must finish before any click: it sets
 * the layout, then init looks up the views, wires the listeners and loads the image. Every preset
 * tap in onClick sets the crop rule and highlights only that preset's tile, which keeps one shared
 * piece of screen state across the seven tiles.
 */
package com.telsavik.excelphotoscape;

import GlobalBitmap.Global;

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

import com.edmodo.cropper.CropImageView;

public class Crop extends Activity implements View.OnClickListener{
	ImageView iv_back,iv_apply_img;
	CropImageView iv_crop_img;
	/**
	 * Seven preset tiles: crop_0 frees the crop window and crop_1 to crop_6 lock it to a fixed
	 * ratio.
	 */
	RelativeLayout crop_0,crop_1,crop_2,crop_3,crop_4,crop_5,crop_6;
	/**
	 * Holds the last crop result only until it is copied into the shared bitmap.
	 */
	Bitmap croppedImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removing the title must come before setContentView, since Android rejects window
		// features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crop_activity);
		// Tapping this image opens a fixed web address through an ACTION_VIEW intent, leaving this
		// screen on the back stack.
		final ImageView qtraceView = (ImageView)findViewById(R.id.iv_qtrace);
		qtraceView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
		}
		});
		// Runs after setContentView because every findViewById in init needs the inflated layout.
		init();
	}
	
	private void init() {
		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_apply_img = (ImageView) findViewById(R.id.iv_apply_img);
		iv_crop_img = (CropImageView) findViewById(R.id.iv_crop_img);
		crop_0 = (RelativeLayout) findViewById(R.id.crop_0);
		crop_1 = (RelativeLayout) findViewById(R.id.crop_1);
		crop_2 = (RelativeLayout) findViewById(R.id.crop_2);
		crop_3 = (RelativeLayout) findViewById(R.id.crop_3);
		crop_4 = (RelativeLayout) findViewById(R.id.crop_4);
		crop_5 = (RelativeLayout) findViewById(R.id.crop_5);
		crop_6 = (RelativeLayout) findViewById(R.id.crop_6);
		
		crop_0.setOnClickListener(this);
		crop_1.setOnClickListener(this);
		crop_2.setOnClickListener(this);
		crop_3.setOnClickListener(this);
		crop_4.setOnClickListener(this);
		crop_5.setOnClickListener(this);
		crop_6.setOnClickListener(this);
		
		// The image to crop is whatever another screen last left in the static Global bitmap, so
		// nothing is passed in the intent.
		iv_crop_img.setImageBitmap(Global.photo_editor_bitmap);
		
		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
	}

	@SuppressLint({ "InlinedApi", "ShowToast" })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_apply_img:
			// The crop view returns only the area inside the current crop window.
			croppedImage = iv_crop_img.getCroppedImage();
			// If the crop result is null or copying fails, the exception is printed, no screen is
			// started and the user stays on the crop view.
			try {
				// The copy is stored as RGB_565 and immutable, two bytes per pixel, so a 1000 by
				// 800 crop takes about 1.6 MB.
				Global.photo_editor_bitmap = croppedImage.copy(Bitmap.Config.RGB_565, false);
				Intent i = new Intent(Crop.this,PhotoEditor.class);
				// "PhotoFrom" set to "1" is the marker the editor receives for an image coming
				// back from a tool screen.
				i.putExtra("PhotoFrom","1");
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.crop_0:
			// The free preset has its own active and idle drawables, defo_active and defo, while
			// the ratio tiles switch between crop_border and grid_box.
			crop_0.setBackgroundResource(R.drawable.defo_active);
			crop_1.setBackgroundResource(R.drawable.grid_box);
			crop_2.setBackgroundResource(R.drawable.grid_box);
			crop_3.setBackgroundResource(R.drawable.grid_box);
			crop_4.setBackgroundResource(R.drawable.grid_box);
			crop_5.setBackgroundResource(R.drawable.grid_box);
			crop_6.setBackgroundResource(R.drawable.grid_box);
			// Unlocking lets the window take any shape, but the last ratio set stays stored for
			// the next lock.
			iv_crop_img.setFixedAspectRatio(false);
			break;
		case R.id.crop_1:
			crop_0.setBackgroundResource(R.drawable.defo);
			crop_1.setBackgroundResource(R.drawable.crop_border);
			crop_2.setBackgroundResource(R.drawable.grid_box);
			crop_3.setBackgroundResource(R.drawable.grid_box);
			crop_4.setBackgroundResource(R.drawable.grid_box);
			crop_5.setBackgroundResource(R.drawable.grid_box);
			crop_6.setBackgroundResource(R.drawable.grid_box);
			// Ratios are width then height, so 1:1 gives a square window.
			iv_crop_img.setAspectRatio(1, 1);
			iv_crop_img.setFixedAspectRatio(true);
			break;
		case R.id.crop_2:
			crop_0.setBackgroundResource(R.drawable.defo);
			crop_1.setBackgroundResource(R.drawable.grid_box);
			crop_2.setBackgroundResource(R.drawable.crop_border);
			crop_3.setBackgroundResource(R.drawable.grid_box);
			crop_4.setBackgroundResource(R.drawable.grid_box);
			crop_5.setBackgroundResource(R.drawable.grid_box);
			crop_6.setBackgroundResource(R.drawable.grid_box);
			// A 4:3 lock keeps the window at, for example, 400 by 300 while the user resizes it.
			iv_crop_img.setAspectRatio(4, 3);
			iv_crop_img.setFixedAspectRatio(true);
			break;
		case R.id.crop_3:
			crop_0.setBackgroundResource(R.drawable.defo);
			crop_1.setBackgroundResource(R.drawable.grid_box);
			crop_2.setBackgroundResource(R.drawable.grid_box);
			crop_3.setBackgroundResource(R.drawable.crop_border);
			crop_4.setBackgroundResource(R.drawable.grid_box);
			crop_5.setBackgroundResource(R.drawable.grid_box);
			crop_6.setBackgroundResource(R.drawable.grid_box);
			iv_crop_img.setAspectRatio(7, 5);
			iv_crop_img.setFixedAspectRatio(true);
			break;
		case R.id.crop_4:
			crop_0.setBackgroundResource(R.drawable.defo);
			crop_1.setBackgroundResource(R.drawable.grid_box);
			crop_2.setBackgroundResource(R.drawable.grid_box);
			crop_3.setBackgroundResource(R.drawable.grid_box);
			crop_4.setBackgroundResource(R.drawable.crop_border);
			crop_5.setBackgroundResource(R.drawable.grid_box);
			crop_6.setBackgroundResource(R.drawable.grid_box);
			iv_crop_img.setAspectRatio(3, 2);
			iv_crop_img.setFixedAspectRatio(true);
			break;
		case R.id.crop_5:
			crop_0.setBackgroundResource(R.drawable.defo);
			crop_1.setBackgroundResource(R.drawable.grid_box);
			crop_2.setBackgroundResource(R.drawable.grid_box);
			crop_3.setBackgroundResource(R.drawable.grid_box);
			crop_4.setBackgroundResource(R.drawable.grid_box);
			crop_5.setBackgroundResource(R.drawable.crop_border);
			crop_6.setBackgroundResource(R.drawable.grid_box);
			iv_crop_img.setAspectRatio(5, 3);
			iv_crop_img.setFixedAspectRatio(true);
			break;
		case R.id.crop_6:
			crop_0.setBackgroundResource(R.drawable.defo);
			crop_1.setBackgroundResource(R.drawable.grid_box);
			crop_2.setBackgroundResource(R.drawable.grid_box);
			crop_3.setBackgroundResource(R.drawable.grid_box);
			crop_4.setBackgroundResource(R.drawable.grid_box);
			crop_5.setBackgroundResource(R.drawable.grid_box);
			crop_6.setBackgroundResource(R.drawable.crop_border);
			// 7:9 is the only preset taller than wide, for example 350 by 450.
			iv_crop_img.setAspectRatio(7, 9);
			iv_crop_img.setFixedAspectRatio(true);
			break;

		default:
			break;
		}
	}
}
