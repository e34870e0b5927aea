package com.telsavik.excelphotoscape1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class SplashActivity extends Activity {

	private static final int PERMISSION_REQUEST_STORAGE1 = 18598;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		super.onCreate(savedInstanceState);
		 Thread splashThread = new Thread() {
             @Override
             public void run() {
                 try {                	
                     // The splash stays up for 3000 ms on a background thread. startActivity and
                     // finish are then called from that thread, and an interrupted sleep moves on
                     // at once.
                     sleep(3000);
                 } catch(InterruptedException e) {
                     e.printStackTrace();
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

}
