/*
 * Shows the shared editing photo with a movable cover view and lets the user pick one of ten
 * overlay drawables for that cover. On apply, it captures the whole photo container, overlay
 * included, as one bitmap. It writes that bitmap back to Global.photo_editor_bitmap and opens
 * PhotoEditor. The shared Global field is the only data passed between this screen and the editor.
 * A static helper stacks two bitmaps onto a fixed 600 by 600 canvas.
 */
package com.telsavik.excelphotoscape;

import GlobalBitmap.Global;

import PhotoLib.CollageView;
import PhotoLib.MultiTouchListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

@SuppressLint({"InlinedApi","ShowToast"})
public class Mix extends Activity implements OnClickListener
{
	ImageView	iv_back,iv_apply_img,iv_mix_img,iv_mix_1,iv_mix_2,iv_mix_3,iv_mix_4,iv_mix_5,iv_mix_6,iv_mix_7,iv_mix_8,iv_mix_9,iv_mix_10;
	CollageView  iv_frame_cover;
	RelativeLayout relative_img;
	Bitmap bitmap,resultedMix;
	// bitmap first holds the incoming shared photo and is replaced by the captured drawing cache
	// when apply is pressed.
	Bitmap c,myBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		setContentView(R.layout.mix_activity);
		
		ImageView qtrace=(ImageView)findViewById(R.id.iv_qtrace);
		qtrace.setOnClickListener(new OnClickListener() 
		{
		@Override
		public void onClick(View arg0) 
		{
			// ACTION_VIEW lets the system choose the app for the address; startActivity throws
			// ActivityNotFoundException if no installed app can handle it.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
		
		}
		});	
		
		// Must run after setContentView, since findViewById only finds views once the layout is
		// inflated.
		init();
	}
	@SuppressLint("ClickableViewAccessibility")
	private void init()
	{
		iv_back=(ImageView)findViewById(R.id.iv_back);
		iv_apply_img=(ImageView)findViewById(R.id.iv_apply_img);
		iv_mix_img= (ImageView) findViewById(R.id.iv_mix_img);
		iv_mix_1= (ImageView) findViewById(R.id.iv_mix_1);
		iv_mix_2= (ImageView) findViewById(R.id.iv_mix_2);
		iv_mix_3=(ImageView)findViewById(R.id.iv_mix_3);
		iv_mix_4= (ImageView) findViewById(R.id.iv_mix_4);
		iv_mix_5= (ImageView) findViewById(R.id.iv_mix_5);
		iv_mix_6= (ImageView) findViewById(R.id.iv_mix_6);
		iv_mix_7= (ImageView) findViewById(R.id.iv_mix_7);
		iv_mix_8= (ImageView) findViewById(R.id.iv_mix_8);
		iv_mix_9= (ImageView) findViewById(R.id.iv_mix_9);
		iv_mix_10= (ImageView) findViewById(R.id.iv_mix_10);
		iv_frame_cover = (CollageView) findViewById(R.id.iv_frame_cover);
		relative_img=(RelativeLayout)findViewById(R.id.relative_img);
		
		// The shared bitmap is shown as is, without copying; if it is null the image view stays
		// empty.
		bitmap=Global.photo_editor_bitmap;
		iv_mix_img.setImageBitmap(bitmap);
		iv_frame_cover.setOnTouchListener(new MultiTouchListener());
		iv_frame_cover.setBorder(0);
		
		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
		iv_mix_1.setOnClickListener(this);
		iv_mix_2.setOnClickListener(this);
		iv_mix_3.setOnClickListener(this);
		iv_mix_4.setOnClickListener(this);
		iv_mix_5.setOnClickListener(this);
		iv_mix_6.setOnClickListener(this);		
		iv_mix_7.setOnClickListener(this);
		iv_mix_8.setOnClickListener(this);		
		iv_mix_9.setOnClickListener(this);
		iv_mix_10.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_apply_img:
			// Capture the photo together with the mix overlay as one bitmap
			relative_img.setDrawingCacheEnabled(true);
			relative_img.buildDrawingCache();
			// getDrawingCache can return null, for example when the layout has no size yet, which
			// leads to the "No Image" toast below.
			bitmap= relative_img.getDrawingCache();
			 if(bitmap != null)
			 {
			    	// The cache bitmap stays owned by the view and can be rebuilt, so a separate
			    	// copy is stored. RGB_565 drops alpha and uses 2 bytes per pixel.
			    	Global.photo_editor_bitmap=bitmap.copy(Config.RGB_565, false);
			    	Intent i = new Intent(Mix.this,PhotoEditor.class);
			    	i.putExtra("PhotoFrom", "1");
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);	
					// setFlags replaces all flags rather than adding, so after these two calls
					// only FLAG_ACTIVITY_CLEAR_TOP is in effect.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
			 }
			 else
			 {
				    Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_SHORT).show();
			  }
			break;
		// Each mix case replaces the cover's background with its drawable and raises the cover
		// above its siblings, so it draws over the photo and appears in the capture.
		case R.id.iv_mix_1:
			iv_frame_cover.setBackgroundResource(R.drawable.mix1);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_mix_2:
			iv_frame_cover.setBackgroundResource(R.drawable.mix2);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_mix_3:
			iv_frame_cover.setBackgroundResource(R.drawable.mix3);
			iv_frame_cover.bringToFront();
			break;	
		case R.id.iv_mix_4:
			iv_frame_cover.setBackgroundResource(R.drawable.mix4);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_mix_5:
			iv_frame_cover.setBackgroundResource(R.drawable.mix5);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_mix_6:
			iv_frame_cover.setBackgroundResource(R.drawable.mix6);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_mix_7:
			iv_frame_cover.setBackgroundResource(R.drawable.mix7);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_mix_8:
			iv_frame_cover.setBackgroundResource(R.drawable.mix8);
			iv_frame_cover.bringToFront();
			break;		
		case R.id.iv_mix_9:
			iv_frame_cover.setBackgroundResource(R.drawable.mix9);
			iv_frame_cover.bringToFront();
			break;
		case R.id.iv_mix_10:
			iv_frame_cover.setBackgroundResource(R.drawable.mix10);
			iv_frame_cover.bringToFront();
			break;
		default:
			break;
		}
	}
	// Draws bmp2 over bmp1, each stretched to fill the same 600 by 600 ARGB_8888 bitmap.
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) 
	{
	      Bitmap bmOverlay = null;
	       try 
	       {
	            bmOverlay = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
	            Canvas canvas = new Canvas(bmOverlay);
	            Drawable drawable1 = new BitmapDrawable(bmp1);
	            Drawable drawable2 = new BitmapDrawable(bmp2);
	            // Bounds ignore the input sizes, so a 1200 by 800 bmp1 is squeezed to 600 by 600
	            // and its aspect ratio changes.
	            drawable1.setBounds(0, 0, 600, 600);
	            drawable2.setBounds(0, 0, 600, 600);
	            drawable1.draw(canvas);
	            drawable2.draw(canvas);
	        } 
	       catch (Exception e) 
	       {
	        }
	       // Any exception is swallowed: if createBitmap itself throws, null is returned;
	       // otherwise the result is whatever was drawn before the failure.
	       return bmOverlay;
	}
}
