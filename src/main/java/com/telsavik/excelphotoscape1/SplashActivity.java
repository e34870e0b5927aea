package com.telsavik.excelphotoscape1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class SplashActivity extends Activity {

	private static final int PERMISSION_REQUEST_STORAGE1 = 18598;
	Thread splashThread;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		super.onCreate(savedInstanceState);
		 splashThread = new Thread() {
             @Override
             public void run() {
                 try {                	
                     // The splash stays up for 3000 ms on a background thread. startActivity and
                     // finish are then called from that thread. onDestroy interrupts the sleep
                     // when the user leaves first, and then nothing opens.
                     sleep(3000);
                 } catch(InterruptedException e) {
                     return;
                 }                
						
					Intent intent = new Intent(SplashActivity.this,HomeActivity.class);
					// REORDER_TO_FRONT brings back an existing HomeActivity instead of stacking a
					// new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);					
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
