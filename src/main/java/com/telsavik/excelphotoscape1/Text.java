/*
 * Layers the editor photo and user-typed labels in one RelativeLayout, then flattens that layout
 * into a new editor photo. Each Add makes a fresh TextView with its own MultiTouchListener, so
 * labels move independently as view translations, scales and rotations drawn over the photo. Apply
 * snapshots the layout's drawing cache, copies it into Global.photo_editor_bitmap and restarts
 * PhotoEditor with the same PhotoFrom extra that Enhance sets.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import PhotoLib.MultiTouchListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Puts typed text over the shared editor photo. Each added text can be dragged, scaled and
 * rotated; Apply captures the photo with its texts and hands it back to PhotoEditor.
 */
public class Text extends Activity implements OnClickListener {

	ImageView iv_back, iv_apply_img, iv_text_img, iv_add_text;
	RelativeLayout relative_img;
	EditText et_text;
	/**
	 * Holds the last snapshot, which belongs to the layout's drawing cache; that is why Apply
	 * copies it.
	 */
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.text_activity);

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
		iv_text_img = (ImageView) findViewById(R.id.iv_text_img);
		iv_add_text = (ImageView) findViewById(R.id.iv_add_text);
		relative_img = (RelativeLayout) findViewById(R.id.relative_img);
		et_text = (EditText) findViewById(R.id.et_text);

		iv_text_img.setImageBitmap(Global.photo_editor_bitmap);

		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
		iv_add_text.setOnClickListener(this);
	}

	/**
	 * Lint flags views given a touch listener; MultiTouchListener still calls performClick on a
	 * tap that does not move.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.iv_add_text:
			String text = et_text.getText().toString();
			// Whitespace-only input counts as empty, and break leaves the switch before any view
			// is added.
			if (text.trim().length() == 0) {
				Toast.makeText(getApplicationContext(), "Enter Text",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// A new text starts in the middle of the photo; white with a dark shadow reads on
			// light and dark pictures alike.
			TextView tv_text = new TextView(this);
			tv_text.setText(text);
			// setTextSize(float) is in scaled pixels, so 30 follows the user's font size setting.
			tv_text.setTextSize(30);
			tv_text.setTextColor(Color.WHITE);
			tv_text.setShadowLayer(3, 1, 1, Color.BLACK);
			tv_text.setOnTouchListener(new MultiTouchListener());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The rule keeps the label's layout position centred; dragging changes only its
			// translation, so moves are drawn relative to that centre.
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			relative_img.addView(tv_text, params);
			et_text.setText("");
			break;

		case R.id.iv_apply_img:
			// The snapshot holds the photo and every text as they are drawn now.
			relative_img.setDrawingCacheEnabled(true);
			relative_img.buildDrawingCache();
			// The cache has the layout's on-screen size, not the source photo's, and shows the
			// labels with their translations, scales and rotations.
			bitmap = relative_img.getDrawingCache();
			// getDrawingCache returns null when the cache cannot be built, as for a layout of zero
			// size.
			if (bitmap != null) {
				// The copy no longer depends on the view's cache, which the view may rebuild or
				// drop; RGB_565 drops alpha.
				Global.photo_editor_bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
				Intent i = new Intent(Text.this, PhotoEditor.class);
				i.putExtra("PhotoFrom", "1");
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

}
