/*
 * Rotates and mirrors the shared editing photo in quarter turns and flips, then hands the result
 * back to PhotoEditor through Global.photo_editor_bitmap. Each button press appends one step to a
 * single Matrix. It then renders a fresh bitmap from the untouched original using the whole
 * matrix, so steps add up without repeated resampling of earlier results. Apply stores an RGB_565
 * copy of the latest result and starts the editor.
 */
package com.telsavik.excelphotoscape;

import GlobalBitmap.Global;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

public class Orientation extends Activity implements OnClickListener
{    
	ImageView iv_back,iv_apply_img,iv_orientation_img,iv_left,iv_right,iv_flip_vertical,iv_flip_horizontal;
	/**
	 * width and height are written only in the flip cases; the rotation cases read the bitmap's
	 * size directly.
	 */
	int width,height;
	Bitmap bitmap,transformedBitmap;
	Matrix mat;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orientation_activity);

		ImageView qtrace=(ImageView)findViewById(R.id.iv_qtrace);
		qtrace.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
			}
		});	
		init();
	}
	private void init()
	{
		/**	control mapping
		 */
		iv_back=(ImageView)findViewById(R.id.iv_back);
		iv_apply_img=(ImageView)findViewById(R.id.iv_apply_img);
		iv_orientation_img=(ImageView)findViewById(R.id.iv_orientation_img);
		iv_left=(ImageView)findViewById(R.id.iv_left);
		iv_right=(ImageView)findViewById(R.id.iv_right);
		iv_flip_vertical=(ImageView)findViewById(R.id.iv_flip_vertical);
		iv_flip_horizontal=(ImageView)findViewById(R.id.iv_flip_horizontal);
		
		bitmap=Global.photo_editor_bitmap;
		// Both fields start as the same object, so applying with no edits passes the original
		// photo through unchanged in content.
		transformedBitmap=Global.photo_editor_bitmap;
		iv_orientation_img.setImageBitmap(bitmap);
		
		// One matrix accumulates every rotation and flip applied to the original bitmap
		mat=new Matrix();
		
		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		iv_flip_vertical.setOnClickListener(this);
		iv_flip_horizontal.setOnClickListener(this);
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
			// transformedBitmap is null only when the incoming shared bitmap was null.
			if(transformedBitmap != null)
			 {
				  Global.photo_editor_bitmap=transformedBitmap.copy(Config.RGB_565, false);
				    	Intent i = new Intent(Orientation.this,PhotoEditor.class);
				    	i.putExtra("PhotoFrom", "1");
				    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);	
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
			 }
			 else
			 {
				    Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_LONG).show();
			  }
			break;
		case R.id.iv_left:
			if(bitmap == null)
			{
				Toast.makeText(getApplicationContext(), "Select Image", Toast.LENGTH_LONG).show();
				break;
			}
			   // createBitmap sizes its output to the bounds of the transformed image, so a 400 by
			   // 300 photo becomes 300 by 400 after one left press; a second press totals -180 and
			   // gives 400 by 300 again.
			   mat.postRotate(-90);
			   // Always built from the original bitmap with the full accumulated matrix, and
			   // filtering is on to smooth the rotated pixels.
			   transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), mat, true);
			   iv_orientation_img.setImageBitmap(transformedBitmap);
			   

		
			break;
		case R.id.iv_right:
			if(bitmap == null)
			{
				Toast.makeText(getApplicationContext(), "Select Image", Toast.LENGTH_LONG).show();
				break;
			}
			   // A right press after a left press cancels it, for a net rotation of 0 and the
			   // original size.
			   mat.postRotate(90);
		       transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), mat, true);
			   iv_orientation_img.setImageBitmap(transformedBitmap);
		
			break;
		case R.id.iv_flip_vertical:
			if(bitmap != null)
			{
				width = bitmap.getWidth();
				height = bitmap.getHeight();
				// postScale applies the mirror after the stored rotations, so the flip is taken in
				// the screen's axes, left to right as it looks now. Filtering is on, as in the
				// rotation cases.
				mat.postScale(-1, 1);
				// createBitmap can throw IllegalArgumentException for invalid sizes, which shows
				// the same prompt as a missing image. Errors such as OutOfMemoryError are not
				// Exceptions and are not caught here.
				try 
				{
					transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,mat, true);
					iv_orientation_img.setImageBitmap(transformedBitmap);
				} 
				catch (Exception e) 
				{
					Toast.makeText(getApplicationContext(), "Select Image", Toast.LENGTH_LONG).show();
				}
			}		
			else
			{
				Toast.makeText(getApplicationContext(), "Select Image", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.iv_flip_horizontal:
			if(bitmap != null)
			{
				width = bitmap.getWidth();
				height = bitmap.getHeight();
				// Mirrors top to bottom in the screen's axes. Filtering is off, so no
				// smoothing is applied.
				mat.postScale(1, -1);
				try 
				{
					// Later rotations still pass true, so the filter setting only matters for this
					// press's render.
					transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, mat, false);
					iv_orientation_img.setImageBitmap(transformedBitmap);
				} 
				catch (Exception e)
				{
					Toast.makeText(getApplicationContext(), "Select Image", Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Select Image", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
}
