/*
 * Runs a camera preview on a SurfaceView and, on capture, turns the JPEG into a rotated bitmap in
 * Global.img before handing it on. The camera is opened 100 ms after onCreate, released in onPause
 * and reopened in onResume. It is closed for good by stop_camera, which also finishes the screen.
 * Colour-effect taps write into the shared param object and resend it to the camera. The picture
 * callbacks are built in init and must exist before captureImage runs; only the JPEG one does real
 * work, and it closes the camera before starting the next screen.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

/**
 * Full-screen camera preview with hardware colour effects. A captured photo is rotated and sent to
 * the editor, the special-effect screen or save-and-share, chosen by HomeActivity.tapped_button.
 */
public class CameraActivity extends Activity implements OnClickListener,SurfaceHolder.Callback {	
	private final String tag = "VideoServer";

	Camera camera;
	/**
	 * Parameters of the open camera, kept so each effect tap changes this object and resends it;
	 * stays null until a camera opens.
	 */
	Camera.Parameters param;
	/**
	 * 0 while the shadow overlay is off, 1 while on; mirrored in Global.is_shadow as "0" or "1".
	 */
	int shadow_flag=0;
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	ImageView iv_start,iv_corner,spl_efct,tv_none,tv_aqua,tv_blackbord,tv_mono,tv_neg,tv_solarize,tv_sepia,iv_close;
	RelativeLayout rl_effects_tab;
	Bitmap bmp;
	Intent i;
	ImageView btn_capture;
	
	String cam_flag;
    float curBrightnessValue = 0;	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.camera_activity);
		
		if (getIntent().getExtras() != null) {
		    cam_flag=getIntent().getStringExtra("spl");
		}
		init();
		// The handler is bound to the main thread's looper, so start_camera runs there about 100
		// ms after onCreate returns, once the layout is set.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		  @Override
		  public void run() {
	            start_camera();
		  }
		}, 100);
		
	}
	  private void screenBrightness(double newBrightnessValue) {
	        WindowManager.LayoutParams lp = getWindow().getAttributes();
	        // Maps a 0 to 255 value onto the window's 0 to 1 brightness, e.g. 255 gives 1.0 and
	        // 128 about 0.5; only this window changes, not the system setting.
	        lp.screenBrightness = (float )newBrightnessValue / 255;
	        getWindow().setAttributes(lp);
	    }
	  void changeBrightnessMode ()
	  {
	    try 
	    {
	        // Switches the system brightness mode from automatic to manual and leaves manual as
	        // is; any failure to read or write the setting is swallowed and nothing changes.
	        if (Settings.System.getInt (getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
	            Settings.System.putInt (getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	    }
	    catch (Exception e) 
	    {
	    }
	  }
	void init() {
		spl_efct=(ImageView) findViewById(R.id.spl_efct);
		iv_start=(ImageView) findViewById(R.id.iv_start);
		iv_close=(ImageView) findViewById(R.id.iv_close);
		iv_corner=(ImageView) findViewById(R.id.iv_corner);
		rl_effects_tab=(RelativeLayout) findViewById(R.id.rl_effects_tab);
		btn_capture=(ImageView) findViewById(R.id.btn_capture);
		tv_none=(ImageView) findViewById(R.id.tv_none);
		tv_aqua=(ImageView) findViewById(R.id.tv_aqua);
		tv_blackbord=(ImageView) findViewById(R.id.tv_blackbord);
		tv_mono=(ImageView) findViewById(R.id.tv_mono);
		tv_neg=(ImageView) findViewById(R.id.tv_neg);
		tv_sepia=(ImageView) findViewById(R.id.tv_sepia);
		tv_solarize=(ImageView) findViewById(R.id.tv_solarize);
		
		iv_start.setOnClickListener(this);
		tv_aqua.setOnClickListener(this);
		tv_blackbord.setOnClickListener(this);
		tv_mono.setOnClickListener(this);
		tv_neg.setOnClickListener(this);
		tv_none.setOnClickListener(this);
		tv_sepia.setOnClickListener(this);
		tv_solarize.setOnClickListener(this);
		iv_close.setOnClickListener(this);
		iv_corner.setOnClickListener(this);
		btn_capture.setOnClickListener(this);
		rl_effects_tab.setVisibility(View.VISIBLE);
		
		surfaceView =(SurfaceView)findViewById(R.id.surfaceView1);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
        //deprecated setting
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        rawCallback = new Camera.PictureCallback()
        {
            @Override
            public void onPictureTaken(byte[] data, Camera camera)
            {
                Log.d("Log", "onPictureTaken - raw");
            }
        };
        
        /** Logs when the shutter fires */
        shutterCallback = new Camera.ShutterCallback() {

            @Override
            public void onShutter() {

                Log.i("Log", "onShutter'd");
            }
        };
        
        jpegCallback = new Camera.PictureCallback() {

			@SuppressLint({ "NewApi", "SdCardPath" })
			@Override
            public void onPictureTaken(byte[] data, Camera camera) {
            	BitmapFactory.Options options = new BitmapFactory.Options();
                // inMutable asks the decoder for a bitmap that can be drawn into.
                options.inMutable=true;
                bmp = BitmapFactory.decodeByteArray(data, 0, data.length,options);

                Log.d("Log", "onPictureTaken - jpeg");
                
                        // decodeByteArray returns null for data it cannot decode; then only a
                        // toast is shown and the camera stays open.
                        if(bmp!=null)
        		 {           	
            	Global.img = bmp;
        	
        	Matrix matrix = new Matrix();
    		// setDisplayOrientation(90) turns only the preview, not the JPEG, so the picture is
    		// turned by the same 90 degrees here; a 1920x1080 capture becomes 1080x1920.
    		matrix.postRotate(90);
        	Global.img = Bitmap.createBitmap(Global.img, 0, 0,Global.img.getWidth(), Global.img.getHeight(), matrix, true);
        	// Releases the camera and finishes this screen; the callback goes on after finish and
        	// still starts the next screen.
        	stop_camera();
       
        	// HomeActivity.tapped_button picks the destination. The editor and the special-effect
        	// screen get the image as PNG bytes, and any other value goes to save-and-share with
        	// no image extra, while Global.img still holds the picture.
        	if(HomeActivity.tapped_button.equals("iv_photo_editor")){
        	ByteArrayOutputStream stream = new ByteArrayOutputStream();
     	    Global.img.compress(Bitmap.CompressFormat.PNG, 100, stream);
     	    byte[] byteArray = stream.toByteArray();
     		 i = new Intent(CameraActivity.this,PhotoEditor.class);
     		 // PhotoFrom "2" differs from the "1" that Adjust sends, so PhotoEditor can tell the
     		 // two sources apart.
     		 i.putExtra("PhotoFrom","2");
     		i.putExtra("bitmap_image",byteArray);
     		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	         i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     		CameraActivity.this.startActivity(i); 
        	}else if (HomeActivity.tapped_button.equals("iv_spl_efect")){
        		ByteArrayOutputStream stream = new ByteArrayOutputStream();
         	    Global.img.compress(Bitmap.CompressFormat.PNG, 100, stream);
         	    byte[] byteArray = stream.toByteArray();
         		 i = new Intent(CameraActivity.this,SpecialEffectActiivty.class);
         		i.putExtra("bitmap_image",byteArray);
         		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	         i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         		CameraActivity.this.startActivity(i); 
        	}else{
       		 Intent i = new Intent(CameraActivity.this, SaveandShareActivity.class);
       		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	         i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       		CameraActivity.this.startActivity(i);
        	}
        	
        		 }else{
        			 Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_SHORT).show();
        		 }

                	}  

         };
	}
	@SuppressLint({ "NewApi", "ResourceType" })
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_capture:
			captureImage();
			rl_effects_tab.setVisibility(View.GONE);
			break;
		case R.id.iv_close:
			stop_camera();
			finish();
			break;
		case R.id.iv_corner:
			// Toggles a shadow drawable behind the preview; turning it off also shows the effects
			// row again, which a capture tap hides.
			if(shadow_flag==0)
			{
				surfaceView.setBackgroundResource(R.drawable.shadow);
				shadow_flag=1;
				Global.is_shadow="1";
			}else
			{
				surfaceView.setBackgroundResource(0);
				shadow_flag=0;
				Global.is_shadow="0";
				rl_effects_tab.setVisibility(View.VISIBLE);
			}		
			break;
		case R.id.iv_start:
			iv_start.setVisibility(View.GONE);
			break;
		case R.id.tv_none:
			// param is null if start_camera failed to open the camera, and setParameters rejects
			// effects the device lacks; either failure is ignored.
			try {
				param.setColorEffect(Camera.Parameters.EFFECT_NONE);
				camera.setParameters(param);
			} catch (Exception e) {
			}
			break;
		case R.id.tv_aqua:
			try {
				param.setColorEffect(Camera.Parameters.EFFECT_AQUA);
				camera.setParameters(param);
			} catch (Exception e) {
			}
			break;
		case R.id.tv_blackbord:
			try {
				param.setColorEffect(Camera.Parameters.EFFECT_BLACKBOARD);
				camera.setParameters(param);
			} catch (Exception e) {
			}
			break;
		case R.id.tv_mono:
			try {
				param.setColorEffect(Camera.Parameters.EFFECT_MONO);
				camera.setParameters(param);
			} catch (Exception e) {
			}
			break;
		case R.id.tv_neg:
			try {
				param.setColorEffect(Camera.Parameters.EFFECT_NEGATIVE);
				camera.setParameters(param);
			} catch (Exception e) {
			}
			break;
		case R.id.tv_sepia:
			try {
				param.setColorEffect(Camera.Parameters.EFFECT_SEPIA);
				camera.setParameters(param);
			} catch (Exception e) {
			}
			break;
		case R.id.tv_solarize:
			try {
				param.setColorEffect(Camera.Parameters.EFFECT_SOLARIZE);
				camera.setParameters(param);
			} catch (Exception e) {
			}
			break;
		
			default :		
				break;
		}
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The surface may come after start_camera, or again after the screen was hidden, so the
		// preview is attached whenever it is created. Without an open camera nothing is shown.
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
		}
	}
	  
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
		
	}
	/**
	 * Nothing is stopped here; the camera is released in onPause and stop_camera instead.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
	  private void captureImage()
	    {
	        try
	        {
	            // Callbacks fire in the order shutter, raw, JPEG. Any failure, such as a null
	            // camera after a failed open, is swallowed, so the tap does nothing.
	            camera.takePicture(shutterCallback, rawCallback, jpegCallback);
	        }
	        catch(Exception e)
	        {
	         
	        }
	        
	    }
	  
	private void start_camera()
	{
		try
		{
			// Any camera this activity still holds is released first, since Camera.open fails
			// while that camera is already held.
			releaseCameraAndPreview();
			// Camera.open returns null when there is no back-facing camera; the
			// NullPointerException from the next line is a RuntimeException, so it is caught and
			// logged like a failed open.
			camera = Camera.open();
			camera.setDisplayOrientation(90);
		}
		catch (RuntimeException e)
		{
			Log.e(tag, "init_camera: " + e);
			return;
		}
		// param is replaced by the newly opened camera's parameters, so it becomes non-null only
		// after a successful open, which onResume checks.
		param = camera.getParameters();
		// Raw parameter key for JPEG quality, set to the top of its 1 to 100 range.
		param.set("jpeg-quality", 100);

		camera.setParameters(param);
		try
		{
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		}
		catch (Exception e)
		{
			Log.e(tag, "init_camera: " + e);
			return;
		}
	}
	
	 Camera.PictureCallback rawCallback;
	 Camera.ShutterCallback shutterCallback;
	 Camera.PictureCallback jpegCallback;
	 /**
	  * Used when leaving the screen: releases the camera and finishes. If the camera is already
	  * null, as after onPause, the exception path still finishes the screen.
	  */
	 private void stop_camera(){
		try
		{
			camera.stopPreview();
			camera.release();
			// Cleared so that releaseCameraAndPreview in onPause does not release it a second
			// time.
			camera = null;
			finish();
		}
		catch(Exception e)
		{
			finish();
		}
	}
	  private void releaseCameraAndPreview()
	  {
	    // Does nothing when no camera is held, so it can run from both start_camera and onPause.
	    if (this.camera != null)
	    {
	      this.camera.stopPreview();
	      this.camera.release();
	      this.camera = null;
	    }
	  }

	/** Frees the camera for other apps while this screen is hidden; onResume opens it again. */
	@Override
	protected void onPause() {
		super.onPause();
		releaseCameraAndPreview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first open is left to onCreate's delayed start; param is set once a camera has opened.
		if (param != null && camera == null) {
			start_camera();
		}
	}
	 	void setBorder(int i){
		
		switch (i) {
		case 0:
			
			break;

		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		stop_camera();
		finish();
		 
	}
    /**
     * Shows one of the overlay drawables over the preview for the values "1" to "6". Other values
     * leave the overlay as it is, and null throws NullPointerException because a switch on a
     * String dereferences it.
     */
    void cameraEffect(String effect){
    	switch (effect) {
		case "1":
			spl_efct.setVisibility(View.VISIBLE);
			spl_efct.setImageResource(R.drawable.mus);
			break;
		case "2":
			spl_efct.setVisibility(View.VISIBLE);
			spl_efct.setImageResource(R.drawable.hrt_glass);
			break;
		case "3":
			spl_efct.setVisibility(View.VISIBLE);
			spl_efct.setImageResource(R.drawable.glass);
			break;
		case "4":
			spl_efct.setVisibility(View.VISIBLE);
			spl_efct.setImageResource(R.drawable.ns);
			break;
		case "5":
			spl_efct.setVisibility(View.VISIBLE);
			spl_efct.setImageResource(R.drawable.hrt_glass);
			break;
		case "6":
			spl_efct.setVisibility(View.VISIBLE);
			spl_efct.setImageResource(R.drawable.nose_gogle);
			break;
		
		}
    }
}
