/*
 * Lets the user place up to ten movable sticker images over the shared editor bitmap and then bake
 * the result back into that bitmap. onCreate inflates the layout and calls init, which shows the
 * base image from Global.photo_editor_bitmap and gives each of ten CollageView slots its own
 * MultiTouchListener. Tapping relative_layout_3 starts an activity for the ACTION_STICKER action
 * with request code 400. When that activity returns OK, onActivityResult fills slots in order from
 * Global.list_images. Apply renders relative_main to a bitmap, stores a copy back in
 * Global.photo_editor_bitmap and opens PhotoEditor; back and apply both clear Global.list_images
 * first.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import PhotoLib.CollageView;
import PhotoLib.MultiTouchListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Clicks from iv_back, iv_apply_img and relative_layout_3 all go to this class's own onClick; the
 * ten sticker fields map one to one onto the layout ids iv_sticker_1 to iv_sticker_10.
 */
public class Sticker extends Activity implements View.OnClickListener {
	ImageView iv_back, iv_apply_img, iv_stricker;	
	CollageView iv_sticker_1, iv_sticker_2, iv_sticker_3, iv_sticker_4, iv_sticker_5,iv_sticker_6, iv_sticker_7, iv_sticker_8,iv_sticker_9, iv_sticker_10;	
	RelativeLayout relative_layout_3, relative_main;
	 /**
	  * Holds the drawing cache of relative_main from the last apply; the view owns that bitmap,
	  * which is why apply stores a copy rather than this object.
	  */
	 Bitmap bitmap;
	 
	 ArrayList<Drawable> questions = new ArrayList<Drawable>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features are fixed once content has been
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sticker_activity);
		
		// Tapping this view hands a fixed web address to whichever app handles ACTION_VIEW;
		// startActivity throws ActivityNotFoundException if no app can take it.
		ImageView qtraceView=findViewById(R.id.iv_qtrace);
		qtraceView.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));

				
			}
		});

		// init looks views up with findViewById, so it has to follow setContentView or every
		// lookup returns null.
		init();
	}
	
	@SuppressLint("ClickableViewAccessibility")
	private void init(){
		iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_apply_img = (ImageView)findViewById(R.id.iv_apply_img);
		iv_stricker = (ImageView)findViewById(R.id.iv_stricker);
		
		relative_main = (RelativeLayout)findViewById(R.id.relative_main);
		relative_layout_3 = (RelativeLayout)findViewById(R.id.relative_layout_3);
		
		// Each cast assumes the layout declares that id as a CollageView; any other view type
		// fails here with a ClassCastException.
		iv_sticker_1 = (CollageView)findViewById(R.id.iv_sticker_1);
		iv_sticker_2 = (CollageView)findViewById(R.id.iv_sticker_2);
		iv_sticker_3 = (CollageView)findViewById(R.id.iv_sticker_3);
		iv_sticker_4 = (CollageView)findViewById(R.id.iv_sticker_4);
		iv_sticker_5 = (CollageView)findViewById(R.id.iv_sticker_5);
		iv_sticker_6 = (CollageView)findViewById(R.id.iv_sticker_6);
		iv_sticker_7 = (CollageView)findViewById(R.id.iv_sticker_7);
		iv_sticker_8 = (CollageView)findViewById(R.id.iv_sticker_8);
		iv_sticker_9 = (CollageView)findViewById(R.id.iv_sticker_9);
		iv_sticker_10 = (CollageView)findViewById(R.id.iv_sticker_10);
		
		iv_sticker_1.setBorder(0);
		iv_sticker_2.setBorder(0);
		iv_sticker_3.setBorder(0);
		iv_sticker_4.setBorder(0);
		iv_sticker_5.setBorder(0);
		iv_sticker_6.setBorder(0);
		iv_sticker_7.setBorder(0);
		iv_sticker_8.setBorder(0);
		iv_sticker_9.setBorder(0);
		iv_sticker_10.setBorder(0);
		
		// Each sticker gets a separate listener instance, so a gesture on one sticker is handled
		// by that sticker's own listener rather than a shared one.
		iv_sticker_1.setOnTouchListener(new MultiTouchListener());
		iv_sticker_2.setOnTouchListener(new MultiTouchListener());		  
		iv_sticker_3.setOnTouchListener(new MultiTouchListener());
		iv_sticker_4.setOnTouchListener(new MultiTouchListener());	
		iv_sticker_5.setOnTouchListener(new MultiTouchListener());
		iv_sticker_6.setOnTouchListener(new MultiTouchListener());	  
		iv_sticker_7.setOnTouchListener(new MultiTouchListener());
		iv_sticker_8.setOnTouchListener(new MultiTouchListener());	
		iv_sticker_9.setOnTouchListener(new MultiTouchListener());
		iv_sticker_10.setOnTouchListener(new MultiTouchListener());
		
		// Shows the bitmap that the previous screen left in Global.photo_editor_bitmap; a null
		// value just leaves the view empty.
		iv_stricker.setImageBitmap(Global.photo_editor_bitmap);
		
		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
		// The sticker views only get touch listeners, so these three views are the only click
		// sources that reach onClick below.
		relative_layout_3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		
		case R.id.iv_back:
			// Clears the shared sticker list so the next visit to the picker does not start with
			// drawables from this one.
			Global.list_images.clear();
			finish();
			
			break;
			
		case R.id.iv_apply_img:
			
			Global.list_images.clear();
		
			// Enabling and building the cache renders relative_main together with its children, so
			// the base image and every visible sticker, at its current position, end up in one
			// bitmap.
			relative_main.setDrawingCacheEnabled(true);
			relative_main.buildDrawingCache();
			
	    	bitmap = relative_main.getDrawingCache();
	    	
	    	 // getDrawingCache can return null, for example when the view has zero width or height
	    	 // or is too large to cache; that case shows a toast and does not navigate.
	    	 if(bitmap!=null){
	            // The copy detaches the result from the view's cache, which the view may rebuild
	            // or discard. RGB_565 drops alpha and uses 2 bytes per pixel, so a 1000 by 1000
	            // capture takes 2,000,000 bytes instead of 4,000,000 as ARGB_8888. The false
	            // argument makes the copy immutable.
	            Global.photo_editor_bitmap = bitmap.copy(Bitmap.Config.RGB_565,false);
	            
	    		Intent i=new Intent(Sticker.this, PhotoEditor.class);
	    		    // PhotoEditor receives the String "1" under the key PhotoFrom, not an int.
	    		    i.putExtra("PhotoFrom", "1");
	    	        startActivity(i);
	            }
	           else
	        	   Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_SHORT).show();
		
			break;
			
			
		case R.id.relative_layout_3:
			// This implicit intent is resolved by its action name alone; the request code 400 is
			// what onActivityResult checks to recognise the reply.
			Intent i=new Intent("ACTION_STICKER");
			startActivityForResult(i, 400);
			
			break;	
			
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Cancelled results and other request codes leave the stickers untouched. The returned
		// Intent is never read; the chosen drawables are expected to be in Global.list_images by
		// now.
		if(requestCode==400 && resultCode==RESULT_OK){
			
		// A list size of N makes slots 1 to N visible and gives slot k the drawable at index k-1,
		// so 3 items fill stickers 1, 2 and 3. A size of 0, or more than 10, matches no branch.
		// Slots beyond N keep whatever visibility and image an earlier result gave them.
		if(Global.list_images.size()==1){
			iv_sticker_1.setVisibility(View.VISIBLE);
			iv_sticker_1.setImageDrawable(Global.list_images.get(0));	
			
		}else if(Global.list_images.size()==2){
			iv_sticker_1.setVisibility(View.VISIBLE);
			iv_sticker_2.setVisibility(View.VISIBLE);			
			iv_sticker_1.setImageDrawable(Global.list_images.get(0));
			iv_sticker_2.setImageDrawable(Global.list_images.get(1));
		
		}else if(Global.list_images.size()==3){
			iv_sticker_1.setVisibility(View.VISIBLE);			
			iv_sticker_2.setVisibility(View.VISIBLE);			
			iv_sticker_3.setVisibility(View.VISIBLE);			
			iv_sticker_1.setImageDrawable(Global.list_images.get(0));
			iv_sticker_2.setImageDrawable(Global.list_images.get(1));
			iv_sticker_3.setImageDrawable(Global.list_images.get(2));			
		
		}else if(Global.list_images.size()==4){
			iv_sticker_1.setVisibility(View.VISIBLE);			
			iv_sticker_2.setVisibility(View.VISIBLE);			
			iv_sticker_3.setVisibility(View.VISIBLE);
			iv_sticker_4.setVisibility(View.VISIBLE);			
			iv_sticker_1.setImageDrawable(Global.list_images.get(0));
			iv_sticker_2.setImageDrawable(Global.list_images.get(1));
			iv_sticker_3.setImageDrawable(Global.list_images.get(2));
			iv_sticker_4.setImageDrawable(Global.list_images.get(3));			
		
		}else if(Global.list_images.size()==5){
			iv_sticker_1.setVisibility(View.VISIBLE);			
			iv_sticker_2.setVisibility(View.VISIBLE);			
			iv_sticker_3.setVisibility(View.VISIBLE);
			iv_sticker_4.setVisibility(View.VISIBLE);
			iv_sticker_5.setVisibility(View.VISIBLE);			
			iv_sticker_1.setImageDrawable(Global.list_images.get(0));
			iv_sticker_2.setImageDrawable(Global.list_images.get(1));
			iv_sticker_3.setImageDrawable(Global.list_images.get(2));
			iv_sticker_4.setImageDrawable(Global.list_images.get(3));
			iv_sticker_5.setImageDrawable(Global.list_images.get(4));		
			
		}else if(Global.list_images.size()==6){
			iv_sticker_1.setVisibility(View.VISIBLE);			
			iv_sticker_2.setVisibility(View.VISIBLE);			
			iv_sticker_3.setVisibility(View.VISIBLE);
			iv_sticker_4.setVisibility(View.VISIBLE);
			iv_sticker_5.setVisibility(View.VISIBLE);			
			iv_sticker_6.setVisibility(View.VISIBLE);
			iv_sticker_1.setImageDrawable(Global.list_images.get(0));
			iv_sticker_2.setImageDrawable(Global.list_images.get(1));
			iv_sticker_3.setImageDrawable(Global.list_images.get(2));
			iv_sticker_4.setImageDrawable(Global.list_images.get(3));
			iv_sticker_5.setImageDrawable(Global.list_images.get(4));
			iv_sticker_6.setImageDrawable(Global.list_images.get(5));		
		
		}else if(Global.list_images.size()==7){
			iv_sticker_1.setVisibility(View.VISIBLE);			
			iv_sticker_2.setVisibility(View.VISIBLE);			
			iv_sticker_3.setVisibility(View.VISIBLE);
			iv_sticker_4.setVisibility(View.VISIBLE);
			iv_sticker_5.setVisibility(View.VISIBLE);			
			iv_sticker_6.setVisibility(View.VISIBLE);
			iv_sticker_7.setVisibility(View.VISIBLE);			
			iv_sticker_1.setImageDrawable(Global.list_images.get(0));
			iv_sticker_2.setImageDrawable(Global.list_images.get(1));
			iv_sticker_3.setImageDrawable(Global.list_images.get(2));
			iv_sticker_4.setImageDrawable(Global.list_images.get(3));
			iv_sticker_5.setImageDrawable(Global.list_images.get(4));
			iv_sticker_6.setImageDrawable(Global.list_images.get(5));
			iv_sticker_7.setImageDrawable(Global.list_images.get(6));	
			
		
		}else if(Global.list_images.size()==8){
			iv_sticker_1.setVisibility(View.VISIBLE);			
			iv_sticker_2.setVisibility(View.VISIBLE);			
			iv_sticker_3.setVisibility(View.VISIBLE);
			iv_sticker_4.setVisibility(View.VISIBLE);
			iv_sticker_5.setVisibility(View.VISIBLE);			
			iv_sticker_6.setVisibility(View.VISIBLE);
			iv_sticker_7.setVisibility(View.VISIBLE);			
			iv_sticker_8.setVisibility(View.VISIBLE);		
			iv_sticker_1.setImageDrawable(Global.list_images.get(0));
			iv_sticker_2.setImageDrawable(Global.list_images.get(1));
			iv_sticker_3.setImageDrawable(Global.list_images.get(2));
			iv_sticker_4.setImageDrawable(Global.list_images.get(3));
			iv_sticker_5.setImageDrawable(Global.list_images.get(4));
			iv_sticker_6.setImageDrawable(Global.list_images.get(5));
			iv_sticker_7.setImageDrawable(Global.list_images.get(6));
			iv_sticker_8.setImageDrawable(Global.list_images.get(7));
		
		}else if(Global.list_images.size()==9){
			iv_sticker_1.setVisibility(View.VISIBLE);			
			iv_sticker_2.setVisibility(View.VISIBLE);			
			iv_sticker_3.setVisibility(View.VISIBLE);
			iv_sticker_4.setVisibility(View.VISIBLE);
			iv_sticker_5.setVisibility(View.VISIBLE);			
			iv_sticker_6.setVisibility(View.VISIBLE);
			iv_sticker_7.setVisibility(View.VISIBLE);			
			iv_sticker_8.setVisibility(View.VISIBLE);
			iv_sticker_9.setVisibility(View.VISIBLE);			
			iv_sticker_1.setImageDrawable(Global.list_images.get(0));
			iv_sticker_2.setImageDrawable(Global.list_images.get(1));
			iv_sticker_3.setImageDrawable(Global.list_images.get(2));
			iv_sticker_4.setImageDrawable(Global.list_images.get(3));
			iv_sticker_5.setImageDrawable(Global.list_images.get(4));
			iv_sticker_6.setImageDrawable(Global.list_images.get(5));
			iv_sticker_7.setImageDrawable(Global.list_images.get(6));	
			iv_sticker_8.setImageDrawable(Global.list_images.get(7));	
			iv_sticker_9.setImageDrawable(Global.list_images.get(8));		
		
		}else if(Global.list_images.size()==10){
			
			// Only this branch uses all ten slots; an eleventh item would fall through every
			// branch, so nothing new would be shown.
			iv_sticker_1.setVisibility(View.VISIBLE);			
			iv_sticker_2.setVisibility(View.VISIBLE);			
			iv_sticker_3.setVisibility(View.VISIBLE);
			iv_sticker_4.setVisibility(View.VISIBLE);
			iv_sticker_5.setVisibility(View.VISIBLE);			
			iv_sticker_6.setVisibility(View.VISIBLE);
			iv_sticker_7.setVisibility(View.VISIBLE);			
			iv_sticker_8.setVisibility(View.VISIBLE);
			iv_sticker_9.setVisibility(View.VISIBLE);			
			iv_sticker_10.setVisibility(View.VISIBLE);
			iv_sticker_1.setImageDrawable(Global.list_images.get(0));
			iv_sticker_2.setImageDrawable(Global.list_images.get(1));
			iv_sticker_3.setImageDrawable(Global.list_images.get(2));
			iv_sticker_4.setImageDrawable(Global.list_images.get(3));
			iv_sticker_5.setImageDrawable(Global.list_images.get(4));
			iv_sticker_6.setImageDrawable(Global.list_images.get(5));
			iv_sticker_7.setImageDrawable(Global.list_images.get(6));	
			iv_sticker_8.setImageDrawable(Global.list_images.get(7));	
			iv_sticker_9.setImageDrawable(Global.list_images.get(8));	
			iv_sticker_10.setImageDrawable(Global.list_images.get(9));	
			
		}	
		
		}
	}
}
