/*
 * Lets the user crop the image held in the static Global.photo_editor_bitmap, using seven buttons
 * that pick either a free crop box or a fixed aspect ratio. On apply, the cropped region is copied
 * back into that same static field and PhotoEditor is started with the extra PhotoFrom set to "1",
 * so the shared field is both the input and the output of this screen. onCreate must inflate the
 * layout before init looks up views, and back closes the screen without touching the shared image.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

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

import com.edmodo.cropper.CropImageView;

public class Crop extends Activity implements OnClickListener {

	/**
	 * Seven ratio buttons, with exactly one highlighted after each click: crop_0 uses its own
	 * active drawable and the others share the border drawable, while every unselected one gets
	 * the plain grid box.
	 */
	RelativeLayout crop_0,crop_1,crop_2,crop_3,crop_4,crop_5,crop_6;
	ImageView iv_back, iv_apply_img;
	CropImageView iv_crop_img;
	/**
	 * Set only in the apply branch and then copied into the shared field, so it does not carry
	 * state between clicks.
	 */
	Bitmap croppedImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because the platform rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crop_activity);


		// Help icon that opens a fixed web address in whatever app handles ACTION_VIEW.
		ImageView iv_qtrace = (ImageView)findViewById(R.id.iv_qtrace);

		iv_qtrace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
			}
		});

		// Runs after setContentView so that every findViewById call in init can find the inflated
		// views.
		init();
	}

	/**
	 * Looks up the views and routes the seven ratio buttons plus back and apply to this activity's
	 * onClick.
	 */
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

		// Shows whatever image the static field holds right now; this activity writes the field
		// back only on apply.
		iv_crop_img.setImageBitmap(Global.photo_editor_bitmap);

		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);

	}

	@SuppressLint({ "InlinedApi", "ShowToast" })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.crop_0:
			crop_0.setBackgroundResource(R.drawable.defo_active);
			crop_1.setBackgroundResource(R.drawable.grid_box);
			crop_2.setBackgroundResource(R.drawable.grid_box);
			crop_3.setBackgroundResource(R.drawable.grid_box);
			crop_4.setBackgroundResource(R.drawable.grid_box);
			crop_5.setBackgroundResource(R.drawable.grid_box);
			crop_6.setBackgroundResource(R.drawable.grid_box);

			// Free mode clears only the fixed flag; a ratio set by an earlier button is left in
			// place but no longer enforced.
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

			// The ratio is set before it is fixed so the box is held to the new shape; at 1:1 a
			// box 300 px wide stays 300 px tall.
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

			// 4:3 is width to height, so a box 400 px wide is held at 300 px tall.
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

			// At 7:5, a box 700 px wide is 500 px tall.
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

			// At 3:2, a box 600 px wide is 400 px tall.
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

			// At 5:3, a box 500 px wide is 300 px tall.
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

			// The only ratio here that is taller than wide: at 7:9, a box 700 px wide is 900 px
			// tall.
			iv_crop_img.setAspectRatio(7, 9);
			iv_crop_img.setFixedAspectRatio(true);
			break;

		case R.id.iv_apply_img:
			// Cuts out the region inside the current crop box from the displayed bitmap.
			croppedImage = iv_crop_img.getCroppedImage();

			try {	
				
				// Stores an immutable RGB_565 copy, which uses 2 bytes per pixel and has no alpha,
				// in the field that PhotoEditor reads.
				Global.photo_editor_bitmap = croppedImage.copy(Bitmap.Config.RGB_565, false);
				Intent i = new Intent(Crop.this,PhotoEditor.class);
				// Frame sends the same PhotoFrom marker "1" when it hands over its result.
				i.putExtra("PhotoFrom", "1");
				 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} catch (Exception e) {
				// Any exception from the copy or the launch is only logged, so the user stays on
				// the crop screen.
				e.printStackTrace();
			}

			break;

		case R.id.iv_back:
			// Closes without writing the shared field, so the image from before cropping is kept.
			Crop.this.finish();
			break;

		default:
			break;
		}
	}

}
