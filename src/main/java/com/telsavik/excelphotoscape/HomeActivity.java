/*
 * Shows the home layout and routes each button tap to a screen. One button opens a web address in
 * whatever app handles viewing it, the others start the app's activities by class with no extra
 * data, and the camera button is hidden.
 */
package com.telsavik.excelphotoscape;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

/**
 * Home screen: one button for each of the app's screens.
 */
public class HomeActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_activity);

		// GONE hides the camera button and takes its space out of the layout; it gets no click
		// listener here.
		findViewById(R.id.iv_camera).setVisibility(View.GONE);
		findViewById(R.id.iv_qtrace).setOnClickListener(this);
		findViewById(R.id.iv_spl_efect).setOnClickListener(this);
		findViewById(R.id.iv_film_strip).setOnClickListener(this);
		findViewById(R.id.iv_photo_editor).setOnClickListener(this);
		findViewById(R.id.iv_scrapbook).setOnClickListener(this);
		findViewById(R.id.iv_grid_layout).setOnClickListener(this);
		findViewById(R.id.iv_feedback).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only views given this listener above reach the switch; an unmatched id falls to default
		// and does nothing.
		switch (v.getId()) {
		case R.id.iv_qtrace:
			// ACTION_VIEW hands the address to whichever installed app handles it.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
			break;
		case R.id.iv_spl_efect:
			// Each screen is started by class with no extras, so it gets no picture or data from
			// here.
			startActivity(new Intent(HomeActivity.this, SpecialEffectActiivty.class));
			break;
		case R.id.iv_film_strip:
			startActivity(new Intent(HomeActivity.this, FilmStrip.class));
			break;
		case R.id.iv_photo_editor:
			startActivity(new Intent(HomeActivity.this, PhotoEditor.class));
			break;
		case R.id.iv_scrapbook:
			startActivity(new Intent(HomeActivity.this, ScrapeBukActivity.class));
			break;
		case R.id.iv_grid_layout:
			startActivity(new Intent(HomeActivity.this, GridLayout.class));
			break;
		case R.id.iv_feedback:
			startActivity(new Intent(HomeActivity.this, FeedBack.class));
			break;
		default:
			break;
		}
	}
}
