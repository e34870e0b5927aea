/*
 * Displays the bitmap left in Global.img, then on request saves it through Conts or writes it to a
 * file and shares that file. Saving and sharing both read Global.img at tap time, so it must still
 * be set when a button is tapped.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import Utils.Conts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the camera's capture held in Global.img; it can be saved to the gallery or shared the way
 * the editor shares its picture.
 */
public class SaveandShareActivity extends Activity implements OnClickListener {

	ImageView iv_back, iv_save_img, iv_share_img, iv_captured_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.save_share_activity);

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
		iv_save_img = (ImageView) findViewById(R.id.iv_save_img);
		iv_share_img = (ImageView) findViewById(R.id.iv_share_img);
		iv_captured_img = (ImageView) findViewById(R.id.iv_captured_img);

		iv_captured_img.setImageBitmap(Global.img);

		iv_back.setOnClickListener(this);
		iv_save_img.setOnClickListener(this);
		iv_share_img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			Intent i = new Intent(SaveandShareActivity.this, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;

		case R.id.iv_save_img:
			// Conts inserts the bitmap into the media store and shows a toast saying whether that
			// worked.
			Conts.saveImageToGallery(SaveandShareActivity.this, Global.img);
			break;

		case R.id.iv_share_img:
			// As in PhotoEditor: the picture is written as a PNG under ExcelPhotoScape/ and its
			// file Uri is shared.
			File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExcelPhotoScape/");
			// mkdirs returns false when the folder already exists; the result is not checked, and
			// a missing folder makes the FileOutputStream fail instead.
			dir.mkdirs();
			// A millisecond timestamp names the file, so each share writes a new PNG and earlier
			// ones stay in the folder.
			File file = new File(dir, System.currentTimeMillis() + ".png");
			try {
				FileOutputStream output = new FileOutputStream(file);
				// PNG is lossless, so the quality of 100 has no effect.
				Global.img.compress(Bitmap.CompressFormat.PNG, 100, output);
				output.flush();
				output.close();
				// Conts gets the application context and adds the new-task flag itself. If none of
				// its listed apps is installed, no chooser appears.
				Conts.Share(Conts.getShareApplication(), Uri.fromFile(file), "https://play.google.com/store/apps/details?id=com.example.photoeditor&hl=en", getApplicationContext());
			} catch (IOException e) {
				// Only file errors land here; Conts catches its own exceptions.
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

}
