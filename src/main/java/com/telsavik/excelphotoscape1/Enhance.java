package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

/**
 * Auto levels for the shared editor photo: each colour channel is stretched so that its darkest
 * value becomes 0 and its brightest 255. Apply hands the result back to PhotoEditor.
 */
public class Enhance extends Activity implements OnClickListener {

	ImageView iv_back, iv_apply_img, iv_enhance_img;
	Bitmap bitmap, enhancedBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.enhance_activity);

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
		iv_enhance_img = (ImageView) findViewById(R.id.iv_enhance_img);

		// Global.photo_editor_bitmap must be set before this screen opens.
		bitmap = Global.photo_editor_bitmap;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// The darkest and brightest value of each channel (red, green, blue), read a row at a
		// time.
		int[] min = { 255, 255, 255 }, max = { 0, 0, 0 };
		// One row buffer is reused for every row, so the scan never holds a second copy of the
		// whole image.
		int[] row = new int[width];
		for (int y = 0; y < height; y++) {
			bitmap.getPixels(row, 0, width, 0, y, width, 1);
			for (int pixel : row) {
				// Alpha is left out of the scan; only the colour channels are measured.
				int[] rgb = { Color.red(pixel), Color.green(pixel), Color.blue(pixel) };
				for (int k = 0; k < 3; k++) {
					min[k] = Math.min(min[k], rgb[k]);
					max[k] = Math.max(max[k], rgb[k]);
				}
			}
		}

		// Each channel becomes (value - min) * 255 / (max - min); alpha stays. A channel of one
		// value has no range to stretch and is left as it is.
		float[] levels = new float[20];
		// ColorMatrix is 4 rows by 5 columns, row-major. Index 18 is alpha's own coefficient, so
		// alpha passes through unchanged.
		levels[18] = 1;
		for (int k = 0; k < 3; k++) {
			float scale = max[k] > min[k] ? 255f / (max[k] - min[k]) : 1;
			// Indexes 0, 6 and 12 are the red, green and blue gains; indexes 4, 9 and 14 are their
			// offsets. With min 20 and max 220, scale = 1.275 and offset = -25.5, so 20 becomes 0
			// and 220 becomes 255.
			levels[k * 6] = scale;
			levels[k * 5 + 4] = max[k] > min[k] ? -min[k] * scale : 0;
		}

		// A new ARGB_8888 bitmap receives the source drawn through the filter, so the original
		// photo is not altered.
		enhancedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(levels)));
		new Canvas(enhancedBitmap).drawBitmap(bitmap, 0, 0, paint);
		iv_enhance_img.setImageBitmap(enhancedBitmap);

		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.iv_apply_img:
			// The copy is RGB_565, which drops alpha and halves memory, and becomes the editor's
			// shared photo.
			Global.photo_editor_bitmap = enhancedBitmap.copy(Bitmap.Config.RGB_565, false);
			Intent intent = new Intent(Enhance.this, PhotoEditor.class);
			// The same extra and flags that Text's Apply sends.
			intent.putExtra("PhotoFrom", "1");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
