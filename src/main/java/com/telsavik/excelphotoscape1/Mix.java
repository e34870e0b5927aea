/*
 * Lets the user lay one of ten overlay images over the current editor photo and sends the combined
 * picture back to the editor. The photo comes from the shared static field
 * Global.photo_editor_bitmap and is shown under a CollageView overlay inside relative_img. Each
 * thumbnail click swaps the overlay's background and raises it above the photo. Apply renders
 * relative_img as it looks on screen, stores a copy in the same static field and starts
 * PhotoEditor.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import PhotoLib.CollageView;
import PhotoLib.MultiTouchListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

@SuppressLint({ "InlinedApi", "ShowToast" })
public class Mix extends Activity implements OnClickListener {

	// iv_mix_1 to iv_mix_10 are the thumbnails; each maps in onClick to the drawable with the same
	// number, mix1 to mix10.
	ImageView iv_back, iv_apply_img, iv_mix_img, iv_mix_1, iv_mix_2,
			iv_mix_3, iv_mix_4, iv_mix_5,iv_mix_6,iv_mix_7,iv_mix_8,iv_mix_9,iv_mix_10;
	CollageView iv_frame_cover;
	RelativeLayout relative_img;
	// bitmap first holds the incoming editor photo and is later reassigned to the captured layout
	// when apply is pressed.
	Bitmap c, bitmap, resultedMix,myBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mix_activity);

		// A separate anonymous listener opens a fixed web address with ACTION_VIEW; it does not go
		// through this class's onClick.
		ImageView iv_qtrace = (ImageView) findViewById(R.id.iv_qtrace);

		iv_qtrace.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));

			}
		});
		// init must run after setContentView, because findViewById only finds views in the
		// inflated layout.
		init();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void init() {

		iv_back = (ImageView) findViewById(R.id.iv_back);

		iv_apply_img = (ImageView) findViewById(R.id.iv_apply_img);
		iv_mix_img = (ImageView) findViewById(R.id.iv_mix_img);
		iv_mix_1 = (ImageView) findViewById(R.id.iv_mix_1);
		iv_mix_2 = (ImageView) findViewById(R.id.iv_mix_2);
		iv_mix_3 = (ImageView) findViewById(R.id.iv_mix_3);
		iv_mix_4 = (ImageView) findViewById(R.id.iv_mix_4);
		iv_mix_5 = (ImageView) findViewById(R.id.iv_mix_5);
		iv_mix_6 = (ImageView) findViewById(R.id.iv_mix_6);
		iv_mix_7 = (ImageView) findViewById(R.id.iv_mix_7);
		iv_mix_8 = (ImageView) findViewById(R.id.iv_mix_8);
		iv_mix_9 = (ImageView) findViewById(R.id.iv_mix_9);
		iv_mix_10 = (ImageView) findViewById(R.id.iv_mix_10);

		iv_frame_cover = (CollageView) findViewById(R.id.iv_frame_cover);
		relative_img = (RelativeLayout) findViewById(R.id.relative_img);

		// The shared photo is read by reference, not copied; if it is null the photo view simply
		// shows nothing.
		bitmap = Global.photo_editor_bitmap;
		iv_mix_img.setImageBitmap(bitmap);

		// Touch on the overlay is handled by MultiTouchListener, and a transparent border keeps
		// the frame itself from showing in the captured result.
		iv_frame_cover.setOnTouchListener(new MultiTouchListener());
		iv_frame_cover.setBorder(Color.TRANSPARENT);

		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
		iv_mix_1.setOnClickListener(this);
		iv_mix_2.setOnClickListener(this);
		iv_mix_3.setOnClickListener(this);
		iv_mix_4.setOnClickListener(this);
		iv_mix_5.setOnClickListener(this);
		iv_mix_6.setOnClickListener(this);
		iv_mix_7.setOnClickListener(this);
		iv_mix_8.setOnClickListener(this);
		iv_mix_9.setOnClickListener(this);
		iv_mix_10.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_back:
			finish();
			break;
			
		case R.id.iv_apply_img:
			// The drawing cache renders relative_img and all its children, photo plus overlay at
			// its current position, into one bitmap.
			relative_img.setDrawingCacheEnabled(true);
			relative_img.buildDrawingCache();
			bitmap = relative_img.getDrawingCache();
			// getDrawingCache can return null, for example when the layout has no size, so that
			// case only shows a toast.
			if (bitmap != null) {
				// The copy is independent of the view's cache bitmap, which the view manages
				// itself; RGB_565 stores no alpha, so transparent areas lose their transparency.
				Global.photo_editor_bitmap = bitmap.copy(Bitmap.Config.RGB_565,
						false);

				// PhotoEditor receives PhotoFrom set to "1" along with the new shared bitmap.
				Intent i = new Intent(Mix.this, PhotoEditor.class);
				i.putExtra("PhotoFrom", "1");
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.iv_mix_1:
			// bringToFront reorders the overlay within its parent so it is drawn above the photo
			// and gets touches first.
			iv_frame_cover.setBackgroundResource(R.drawable.mix1);
			iv_frame_cover.bringToFront();
			break;

		case R.id.iv_mix_2:
			iv_frame_cover.setBackgroundResource(R.drawable.mix2);
			iv_frame_cover.bringToFront();
			break;

		case R.id.iv_mix_3:
			iv_frame_cover.setBackgroundResource(R.drawable.mix3);
			iv_frame_cover.bringToFront();
			break;

		case R.id.iv_mix_4:
			iv_frame_cover.setBackgroundResource(R.drawable.mix4);
			iv_frame_cover.bringToFront();
			break;

		case R.id.iv_mix_5:
			iv_frame_cover.setBackgroundResource(R.drawable.mix5);
			iv_frame_cover.bringToFront();
			break;

		case R.id.iv_mix_6:
			iv_frame_cover.setBackgroundResource(R.drawable.mix6);
			iv_frame_cover.bringToFront();
			break;
			
		case R.id.iv_mix_7:
			iv_frame_cover.setBackgroundResource(R.drawable.mix7);
			iv_frame_cover.bringToFront();
			break;
			
		case R.id.iv_mix_8:
			iv_frame_cover.setBackgroundResource(R.drawable.mix8);
			iv_frame_cover.bringToFront();
			break;
			
		case R.id.iv_mix_9:
			iv_frame_cover.setBackgroundResource(R.drawable.mix9);
			iv_frame_cover.bringToFront();
			break;
			
		case R.id.iv_mix_10:
			iv_frame_cover.setBackgroundResource(R.drawable.mix10);
			iv_frame_cover.bringToFront();
			break;

		default:
			break;
		}

	}

	// Method used to merge two bitmaps into one.
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
		Bitmap bmOverlay = null;
		try {

			// Output size is fixed, so both inputs are stretched to fill it: a 300x200 bitmap is
			// scaled 2x wide and 3x tall.
			bmOverlay = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmOverlay);
			Drawable d1 = new BitmapDrawable(bmp1);
			Drawable d2 = new BitmapDrawable(bmp2);
			d1.setBounds(0, 0, 600, 600);
			d2.setBounds(0, 0, 600, 600);
			// Draw order decides layering: bmp2 is painted last and covers bmp1 wherever it is
			// opaque.
			d1.draw(canvas);
			d2.draw(canvas);

		} catch (Exception e) {
		}
		// If any step throws, the exception is swallowed and null, or a partly drawn bitmap, is
		// returned.
		return bmOverlay;
	}

}
