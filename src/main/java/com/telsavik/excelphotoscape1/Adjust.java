/*
 * Lets the user adjust the shared editor bitmap with one seek bar in three modes (saturation,
 * brightness offset or channel scaling), picked by tapping a mode icon. The mode is kept in the
 * static select_button. Each seek-bar move redraws the untouched source bitmap through a colour
 * matrix into a new bitmap shown in the preview, so edits never stack and switching mode drops the
 * earlier adjustment. Apply copies whatever the preview shows back into Global.photo_editor_bitmap
 * and opens PhotoEditor, and refresh shows the source again.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

public class Adjust extends Activity implements OnClickListener {
	/**
	 * Static, so the chosen mode outlives this activity and a new Adjust screen starts in the last
	 * mode used: "1" is saturation, "2" is brightness offset, "3" is channel scaling.
	 */
	public static String select_button="1";
	ImageView iv_back,iv_refresh,iv_apply_img,iv_adjust_img,iv_brightness,iv_bright_contrast,iv_color;
	Bitmap myBitmap,bmp;
	SeekBar seekbar;
	int progressChanged = 0;
	int imgHeight,imgWidth;
	/**
	 * The source image as it was when the screen opened; every redraw reads from it, and refresh
	 * shows it again.
	 */
	Bitmap bitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.adjust_activity);
		
		 ImageView iv_qtrace=(ImageView) findViewById(R.id.iv_qtrace);
			iv_qtrace.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // Opens a fixed web video in whatever app handles ACTION_VIEW for that
					 // address.
					 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY"));
	                 startActivity(browserIntent);
				}
			});
		init();
		 
	}
	
	private void init() {
		iv_back=(ImageView) findViewById(R.id.iv_back);
		iv_apply_img=(ImageView) findViewById(R.id.iv_apply_img);
		iv_adjust_img=(ImageView) findViewById(R.id.iv_adjust_img);
		seekbar=(SeekBar) findViewById(R.id.seekbar);
		iv_brightness=(ImageView) findViewById(R.id.iv_brightness);
		iv_bright_contrast=(ImageView) findViewById(R.id.iv_bright_contrast);
		iv_color=(ImageView) findViewById(R.id.iv_color);
		iv_refresh=(ImageView) findViewById(R.id.iv_refresh);
		// Global.photo_editor_bitmap must be set before this screen starts, because its size is
		// read a few lines down; the field holds the same bitmap object, not a copy.
		bitmap=Global.photo_editor_bitmap;
		iv_adjust_img.setImageBitmap(Global.photo_editor_bitmap);
		
		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
		iv_adjust_img.setOnClickListener(this);
		iv_brightness.setOnClickListener(this);
		iv_bright_contrast.setOnClickListener(this);
		iv_color.setOnClickListener(this);
		iv_refresh.setOnClickListener(this);
		imgHeight=bitmap.getHeight();
		imgWidth=bitmap.getWidth();
		
		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				progressChanged = progress; 
				if(select_button.equals("1"))
				{
					 // A new full-size ARGB_8888 bitmap is made on every change, so dragging the
					 // bar allocates one bitmap per step.
					 bmp = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
				   ColorMatrix cMatrix = new ColorMatrix();
				    // Example: progress 50 gives saturation 0.5, half-way to grey; progress 0
				    // gives greyscale and progress 100 leaves colours as they were.
				    cMatrix.setSaturation((float) (progress/ 100.0));
				    Paint paint = new Paint();
				    paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
				    Canvas canvas = new Canvas(bmp);
				    canvas.drawBitmap(bitmap, 0, 0, paint);
				    
				     iv_adjust_img.setImageBitmap(bmp);
				}
				else if(select_button.equals("2"))
				{
					 bmp = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
					 // Adds the same offset to red, green and blue. Progress 127 leaves the image
					 // unchanged, while the progress 50 set on a mode switch gives -77 and darkens
					 // each channel by 77.
					 int bvalue = progress - 127;		    
					    ColorMatrix cMatrix = new ColorMatrix();
					    cMatrix.set(new float[] { 1, 0,0,0, bvalue, 
					      0, 1, 0,0,bvalue,
					      0,0, 1,0,bvalue, 
					      0, 0,0,1, 0
					       });
					    Paint paint = new Paint();
					    paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
					    Canvas canvas = new Canvas(bmp);
					    canvas.drawBitmap(bitmap, 0, 0, paint);
					     iv_adjust_img.setImageBitmap(bmp);
				 
					
				}
				else if(select_button.equals("3"))
				{
					bmp = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
					// Multiplies red, green and blue by one factor and leaves alpha alone.
					// Progress 64 gives 1.0, meaning no change, and the progress 50 set on a mode
					// switch gives 114/128, about 0.89.
					float cvalue = (float) ((progress + 64) / 128.0);

				    ColorMatrix cMatrix = new ColorMatrix();
				    cMatrix.set(new float[] { cvalue, 0,0,0, 0, 
				      0,cvalue,0,0,0,
				      0,0,cvalue,0, 0, 
				      0, 0,0,1, 0
				       });
				    Paint paint = new Paint();
				    paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
				    Canvas canvas = new Canvas(bmp);
				    canvas.drawBitmap(bitmap, 0, 0, paint);
				     iv_adjust_img.setImageBitmap(bmp);
				}
			}
		});
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_apply_img:
			// Takes the bitmap the view shows, adjusted or refreshed, at the source's full size.
	        myBitmap = ((BitmapDrawable) iv_adjust_img.getDrawable()).getBitmap();
	       if(myBitmap!=null)
	       {
	        // Copied because the view keeps showing this bitmap.
	        Global.photo_editor_bitmap = myBitmap.copy(Bitmap.Config.RGB_565, false);	
	        Intent i = new Intent(this, PhotoEditor.class);
	        // PhotoFrom "1" differs from the "2" the camera screen sends, so PhotoEditor can tell
	        // the two sources apart.
	        i.putExtra("PhotoFrom","1");
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(i);
	       }else
	       {
	    	   Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_LONG).show();
	       }  
			break;
		case R.id.iv_brightness:
			iv_color.setImageResource(R.drawable.color);
			iv_bright_contrast.setImageResource(R.drawable.bright_contrast);
			iv_brightness.setImageResource(R.drawable.light);
			// select_button is switched first, since setting progress redraws under the current mode.
			select_button="1";
			seekbar.setProgress(50);
			break;
		case R.id.iv_bright_contrast:
			select_button="2";
			seekbar.setProgress(50);
			iv_bright_contrast.setImageResource(R.drawable.bright_contrast_active);
			iv_color.setImageResource(R.drawable.color);
			iv_brightness.setImageResource(R.drawable.light_in);
			progressChanged=0;
			break;
		case R.id.iv_color:
			select_button="3";
			seekbar.setProgress(50);
			iv_color.setImageResource(R.drawable.color_active);
			iv_bright_contrast.setImageResource(R.drawable.bright_contrast);
			iv_brightness.setImageResource(R.drawable.light_in);
			progressChanged=0;
			break;
		case R.id.iv_refresh:
			// setProgress redraws under the current mode only when the value actually changes, so
			// the source bitmap is set after it to override that redraw.
			seekbar.setProgress(50);
			iv_adjust_img.setImageBitmap(bitmap);
			break;
			default:
				break;
		}
	}

}
