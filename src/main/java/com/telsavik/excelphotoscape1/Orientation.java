/*
 * Rotates and mirrors the shared editor photo, then hands the result back to PhotoEditor. The
 * original bitmap is never changed; instead one Matrix collects every rotation and flip, and each
 * click rebuilds transformedBitmap from the original with the whole matrix. Because of this,
 * repeated edits do not compound resampling loss, and opposite steps cancel exactly. Apply copies
 * the latest result into Global.photo_editor_bitmap and starts PhotoEditor.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

public class Orientation extends Activity implements OnClickListener {

	ImageView iv_back, iv_apply_img, iv_orientation_img, iv_left, iv_right,
			iv_flip_vertical, iv_flip_horizontal;
	/**
	 * bitmap stays the untouched source; transformedBitmap is the most recent rendering shown on
	 * screen.
	 */
	Bitmap bitmap, transformedBitmap;
	int width, height;
	/**
	 * mat is cumulative over the activity's life; it is never reset, so each step adds to all
	 * earlier ones.
	 */
	Matrix mat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orientation_activity);

		ImageView iv_qtrace = (ImageView) findViewById(R.id.iv_qtrace);

		iv_qtrace.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));

			}
		});
		init();
	}

	private void init() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_apply_img = (ImageView) findViewById(R.id.iv_apply_img);
		iv_orientation_img = (ImageView) findViewById(R.id.iv_orientation_img);

		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_flip_vertical = (ImageView) findViewById(R.id.iv_flip_vertical);
		iv_flip_horizontal = (ImageView) findViewById(R.id.iv_flip_horizontal);

		bitmap = Global.photo_editor_bitmap;
		// Starting transformedBitmap at the source lets apply pass the photo through unchanged
		// when no edit was made.
		transformedBitmap = Global.photo_editor_bitmap;
		iv_orientation_img.setImageBitmap(bitmap);
		mat = new Matrix();

		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		iv_flip_vertical.setOnClickListener(this);
		iv_flip_horizontal.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.iv_apply_img:
			if (transformedBitmap != null) {

				// Apply copies to RGB_565 so the editor gets a new bitmap rather than the one this
				// screen displays.
				Global.photo_editor_bitmap = transformedBitmap.copy(
						Bitmap.Config.RGB_565, false);
				Intent intent = new Intent(Orientation.this, PhotoEditor.class);
				intent.putExtra("PhotoFrom", "1");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.iv_left:
			if (bitmap == null) {
				Toast.makeText(getApplicationContext(), "Select Image",
						Toast.LENGTH_LONG).show();
				break;
			}

			// postRotate adds to the existing matrix: left then right nets zero, and a 1000x600
			// source rotated once by -90 becomes 600x1000.
			mat.postRotate(-90);
			// Each rebuild starts from the full original with the whole matrix; passing true turns
			// on filtering for smoother rotated edges.
			transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), mat, true);
			iv_orientation_img.setImageBitmap(transformedBitmap);

			break;

		case R.id.iv_right:
			if (bitmap == null) {
				Toast.makeText(getApplicationContext(), "Select Image",
						Toast.LENGTH_LONG).show();
				break;
			}

			// Same rebuild as the left turn, with the opposite angle added to the matrix.
			mat.postRotate(+90);
			transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), mat, true);
			iv_orientation_img.setImageBitmap(transformedBitmap);

			break;

		case R.id.iv_flip_vertical:// left right

			if (bitmap != null) {
				// Size is read from the original, not the last result, since the matrix already
				// holds every earlier transform.
				width = bitmap.getWidth();
				height = bitmap.getHeight();
				// postScale applies after the earlier rotations, so the mirror works in the
				// screen's axes, left to right as it looks now.
				mat.postScale(-1, 1);
				// A failure while building the bitmap shows the same message as a missing image.
				try {

					transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, true);
					iv_orientation_img.setImageBitmap(transformedBitmap);

				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Select Image",
						Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.iv_flip_horizontal:

			if (bitmap != null) {
				width = bitmap.getWidth();
				height = bitmap.getHeight();
				// Negating y mirrors top to bottom in the screen's axes. This branch
				// builds the bitmap without filtering.
				mat.postScale(+1, -1);
				try {
					transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
							height, mat, false);
					iv_orientation_img.setImageBitmap(transformedBitmap);

				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Select Image",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "Select Image",
						Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}

}
