/*
 * Shows the home layout and routes each button. The effects and editor buttons first record which
 * button was tapped and then ask whether to use the camera or the gallery. The camera button
 * records itself and opens the camera directly, and the remaining buttons start their screens as
 * they are. Only those three set tapped_button, so any other tap leaves it holding the earlier
 * value.
 */
package com.telsavik.excelphotoscape1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

/**
 * Home screen: one button for each of the app's screens. tapped_button keeps the name of the
 * button last tapped, so the camera knows where its capture goes.
 */
public class HomeActivity extends Activity implements OnClickListener {

	/**
	 * Static, so it outlives this activity; it stays null until one of those three buttons is
	 * tapped.
	 */
	public static String tapped_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_activity);

		findViewById(R.id.iv_qtrace).setOnClickListener(this);
		findViewById(R.id.iv_spl_efect).setOnClickListener(this);
		findViewById(R.id.iv_film_strip).setOnClickListener(this);
		findViewById(R.id.iv_photo_editor).setOnClickListener(this);
		findViewById(R.id.iv_scrapbook).setOnClickListener(this);
		findViewById(R.id.iv_grid_layout).setOnClickListener(this);
		findViewById(R.id.iv_feedback).setOnClickListener(this);
		findViewById(R.id.iv_camera).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_qtrace:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
			break;
		case R.id.iv_spl_efect:
			// Set before the dialog opens, so it keeps this value even if the user then cancels
			// the dialog.
			tapped_button = "iv_spl_efect";
			cameraOrGallery(SpecialEffectActiivty.class);
			break;
		case R.id.iv_film_strip:
			startActivity(new Intent(HomeActivity.this, FilmStrip.class));
			break;
		case R.id.iv_photo_editor:
			tapped_button = "iv_photo_editor";
			cameraOrGallery(PhotoEditor.class);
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
		case R.id.iv_camera:
			// The value is the button's id name, as for the other two buttons.
			tapped_button = "iv_camera";
			startActivity(new Intent(HomeActivity.this, CameraActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Offers Camera or Gallery for the screen's picture: Camera takes one with CameraActivity,
	 * Gallery opens the screen, which then asks for a picture itself.
	 */
	void cameraOrGallery(final Class<?> screen) {
		new AlertDialog.Builder(this).setItems(new String[] { getString(R.string.camera), getString(R.string.gallery) },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the list index: 0 is Camera, 1 is Gallery. The Camera choice
						// ignores screen and leaves the destination to tapped_button.
						startActivity(new Intent(HomeActivity.this, which == 0 ? CameraActivity.class : screen));
					}
				}).show();
	}
}
