package com.telsavik.excelphotoscape;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class SplashActivity extends Activity {

	private static final int PERMISSION_REQUEST_STORAGE1 = 18598;
	Thread splashThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		super.onCreate(savedInstanceState);
		// A background thread waits about 3 seconds, then opens the home screen and finishes this
		// one. onDestroy interrupts the wait when the user leaves first, and then nothing opens.
		splashThread = new Thread() {
			public void run() {
				try {

					sleep(3000);
				} catch (InterruptedException e) {
					return;
				}

				Intent i = new Intent(SplashActivity.this, HomeActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				startActivity(i);

				finish();

			}
		};

		splashThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		splashThread.interrupt();
	}

}
