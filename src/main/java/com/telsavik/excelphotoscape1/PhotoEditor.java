/*
 * Shows one picture and sends it through editing tools, using Global.photo_editor_bitmap as the
 * image every screen shares and Global.undo_bitmap as a single step back. onCreate sets up the
 * image loader and then calls init. init takes the picture from the launching intent or, when
 * there are no extras, asks another activity to pick one. Each tool button stores the current
 * bitmap as the undo image and opens its tool, and picked or edited results come back through
 * onActivityResult, which shows the shared bitmap again. Save and Share write the image out.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import Utils.Conts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoEditor extends Activity implements OnClickListener {
	/**
	 * Toolbar buttons, each wired to this activity's onClick in init; collageView is the one view
	 * that displays the shared bitmap.
	 */
	ImageView iv_back, iv_undo, iv_save_img, iv_share_img, iv_effects,
			iv_enhance, iv_adjust, iv_mix, iv_frame, iv_crop, iv_orientation,
			iv_text, iv_sticker, collageView;
	/**
	 * Built in init with imageLoader, so initImageLoader has to run before init; it is cleared or
	 * filled in onActivityResult.
	 */
	GalleryAdapter adapter;
	/**
	 * Items built from the paths returned for request 200; the first one is the picture that is
	 * shown.
	 */
	ArrayList<CustomGallery> dataT;
	ImageLoader imageLoader;
	/**
	 * Application context stored by init and passed to tempFileImage from the effects button;
	 * being the application context, it outlives this activity.
	 */
	static Context context;
		
	/**
	 * Writes the bitmap as a quality 100 JPEG named name plus .jpg in the app cache directory, so
	 * each call with the same name replaces the previous file. Failures are only logged, and the
	 * path is returned either way, so the result does not tell a caller whether the file was
	 * written.
	 */
	public static String tempFileImage(Context context, Bitmap bitmap,String name) {

		File outputDir = context.getCacheDir();
		File imageFile = new File(outputDir, name + ".jpg");

		OutputStream os;
		try {
			os = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			os.flush();
			os.close();
		} catch (Exception e) {

			Log.e(context.getClass().getSimpleName(), "Error writing file", e);
		}

		return imageFile.getAbsolutePath();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FEATURE_NO_TITLE must be requested before setContentView, because the platform rejects
		// window features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photo_editor_activity);

		ImageView qtraceView = (ImageView) findViewById(R.id.iv_qtrace);
		// Tapping this image sends an ACTION_VIEW intent for a fixed web address to whatever app
		// handles it.
		qtraceView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));

			}
		});
		// initImageLoader must come first because init hands imageLoader to the GalleryAdapter
		// constructor.
		initImageLoader();
		init();
	}

	private void initImageLoader() {
		// Default display options: images are also cached on disk, stretched to the exact target
		// size, and decoded as RGB_565, which takes 2 bytes per pixel instead of 4 and has no
		// alpha.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache());
		ImageLoaderConfiguration config = builder.build();
		// ImageLoader is a process-wide singleton, so this configuration applies to every caller
		// of getInstance.
		imageLoader = ImageLoader.getInstance(); /* Initialize loader with config */
		imageLoader.init(config);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void init() {
		Global.initAdMob(getApplicationContext());
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_undo = (ImageView) findViewById(R.id.iv_undo);
		iv_save_img = (ImageView) findViewById(R.id.iv_save_img);
		iv_share_img = (ImageView) findViewById(R.id.iv_share_img);

		iv_effects = (ImageView) findViewById(R.id.iv_effects);
		iv_enhance = (ImageView) findViewById(R.id.iv_enhance);
		
		iv_adjust = (ImageView) findViewById(R.id.iv_adjust);
		iv_mix = (ImageView) findViewById(R.id.iv_mix);
		iv_frame = (ImageView) findViewById(R.id.iv_frame);
		iv_crop = (ImageView) findViewById(R.id.iv_crop);
		
		iv_orientation = (ImageView) findViewById(R.id.iv_orientation);
		iv_text = (ImageView) findViewById(R.id.iv_text);
		iv_sticker = (ImageView) findViewById(R.id.iv_sticker);

		collageView = (ImageView) findViewById(R.id.cv_collageView);
		
		context=getApplicationContext();
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		// With extras, the picture comes from the intent. Without any, a picker is started and the
		// picture arrives later in onActivityResult under request code 100.
		if (getIntent().getExtras() != null) {
			try {
				// PhotoFrom equal to 1 means the picture is already in Global.photo_editor_bitmap;
				// it is shown as it is and the existing undo image is kept.
				if (getIntent().getStringExtra("PhotoFrom").equals("1")) {
					collageView.setImageBitmap(Global.photo_editor_bitmap);
				} else {
					// Otherwise the picture arrives as encoded bytes under bitmap_image. It is
					// decoded, re-encoded as a lossless PNG at quality 100 and decoded again, so
					// the shared bitmap comes from the second decode, and any old undo image is
					// dropped.
					byte[] byteArray = getIntent().getByteArrayExtra("bitmap_image");
					Global.photo_editor_bitmap = BitmapFactory.decodeByteArray(byteArray,0,byteArray.length);
					ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
					Global.photo_editor_bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
					Global.photo_editor_bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(pngStream.toByteArray()));					
					collageView.setImageBitmap(Global.photo_editor_bitmap);
					Global.undo_bitmap = null;
				}					
			} catch (Exception e) {
				// Reached when PhotoFrom is absent, since equals on null throws, or when a step
				// above fails; the bytes are decoded the same way, but the undo image is not
				// cleared.
				e.printStackTrace();
				byte[] byteArray = getIntent().getByteArrayExtra("bitmap_image");
				Global.photo_editor_bitmap = BitmapFactory.decodeByteArray(byteArray,0, byteArray.length);
				ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
				Global.photo_editor_bitmap.compress(Bitmap.CompressFormat.PNG,100, pngStream);
				Global.photo_editor_bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(pngStream.toByteArray()));					
				collageView.setImageBitmap(Global.photo_editor_bitmap);
			}
		} else {
			// ACTION_PICK here is a literal action string answered by whichever activity declares
			// it; its result comes back as request 100.
			Intent i = new Intent("ACTION_PICK");
			startActivityForResult(i, 100);
		}
		
		iv_back.setOnClickListener(this);
		iv_undo.setOnClickListener(this);
		iv_save_img.setOnClickListener(this);
		iv_share_img.setOnClickListener(this);
		
		iv_effects.setOnClickListener(this);
		iv_enhance.setOnClickListener(this);
		
		iv_adjust.setOnClickListener(this);
		iv_mix.setOnClickListener(this);
		iv_frame.setOnClickListener(this);
		iv_crop.setOnClickListener(this);
		
		iv_orientation.setOnClickListener(this);
		iv_text.setOnClickListener(this);
		iv_sticker.setOnClickListener(this);
	
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {

		// Each tool case follows one pattern: show the interstitial ad if it has loaded, take the
		// view's drawing cache when no shared bitmap exists yet, make the shared bitmap the undo
		// image, then open the tool; with no image at all it shows a toast.
		switch (v.getId()) {

		case R.id.iv_back:
			// Returns to HomeActivity by starting it, rather than by finishing this screen.
			Intent i1 = new Intent(PhotoEditor.this,HomeActivity.class);
			i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i1);
			break;
			
		case R.id.iv_undo:
			// One level of undo: the shared bitmap is set back to the image stored when a tool was
			// last opened. undo_bitmap is kept, so tapping again shows that same image.
			if (Global.undo_bitmap != null) {
				Global.photo_editor_bitmap = Global.undo_bitmap;
				collageView.setImageBitmap(Global.photo_editor_bitmap);
			}
			break;
			
		case R.id.iv_save_img:
			// Saving captures the view as drawn, at the view's size and scaling, instead of the
			// stored bitmap, and that capture replaces the shared bitmap.
			collageView.setDrawingCacheEnabled(true);
			collageView.buildDrawingCache();
			Global.photo_editor_bitmap = collageView.getDrawingCache();
			// The cache belongs to the view, which rebuilds or recycles it, so a copy is held.
			if (Global.photo_editor_bitmap != null)
				Global.photo_editor_bitmap = Global.photo_editor_bitmap.copy(Bitmap.Config.ARGB_8888, false);
			Conts.saveImageToGallery(PhotoEditor.this,Global.photo_editor_bitmap);
			break;
			
		case R.id.iv_share_img:
			// Sharing uses the stored bitmap as it is, without capturing the view.
			if (Global.photo_editor_bitmap!=null) 
			{
				File filepath = Environment.getExternalStorageDirectory();
				File dir = new File(filepath.getAbsolutePath() + "/ExcelPhotoScape/");
				dir.mkdirs();
				// Written as a PNG under ExcelPhotoScape in external storage and named by the
				// current time in milliseconds, so each share makes a new file.
				File file = new File(dir, System.currentTimeMillis() + ".png");
				
				FileOutputStream output;
				try {
					output = new FileOutputStream(file);
					Global.photo_editor_bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
					output.flush();
					output.close();
					// The file URI, a fixed text and the application context go to Conts.Share,
					// together with the value from Conts.getShareApplication.
					Uri uri = Uri.fromFile(file);
					 Conts.Share(Conts.getShareApplication(),uri,"https://play.google.com/store/apps/details?id=com.example.photoeditor&hl=en",getApplicationContext());
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.iv_effects:
			try { 
				if (Global.interstitial.isLoaded()) {
					Global.interstitial.show();
				}
				
				// If no bitmap is held yet, the view's drawing cache is taken as the image.
				if (Global.photo_editor_bitmap == null) {
					collageView.setDrawingCacheEnabled(true);
					collageView.buildDrawingCache();
					Global.photo_editor_bitmap = collageView.getDrawingCache();
				}
				
				if (Global.photo_editor_bitmap != null)
				{
					// Effects gets the image as a cached JPEG path under the bitmap_image extra
					// rather than through Global, and runs for a result under request 300; unlike
					// the other tools, the bitmap is not copied to RGB_565 first.
					String filePath=tempFileImage(context,Global.photo_editor_bitmap,"name");
						
					Intent i = new Intent("ACTION_SEND");
					i.putExtra("bitmap_image", filePath);
					// The undo image is the same object as the shared bitmap, so undo brings back
					// the old picture only if the tool puts a new bitmap into Global instead of
					// drawing into this one.
					Global.undo_bitmap = Global.photo_editor_bitmap;
					startActivityForResult(i,300);	
				
				} else 
				{
					Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			
		case R.id.iv_enhance:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();
			}
			
			if (Global.photo_editor_bitmap != null) {
				 // copy makes an immutable RGB_565 bitmap, so the tool cannot draw into it and
				 // must place a new bitmap in Global, which leaves the undo reference intact. For
				 // a 1000 x 1000 image this takes about 2 MB instead of 4 MB with ARGB_8888, and
				 // any transparency is lost.
				 Global.photo_editor_bitmap =Global.photo_editor_bitmap.copy(Bitmap.Config.RGB_565, false);
				 Global.undo_bitmap = Global.photo_editor_bitmap;
				
				// Tool screens are started without expecting a result, so any change they make
				// reaches this screen only through Global.
				Intent i5 = new Intent(PhotoEditor.this,Enhance.class);
				i5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i5);
			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.iv_adjust:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();
			}
			if (Global.photo_editor_bitmap != null) {
				Global.photo_editor_bitmap = Global.photo_editor_bitmap.copy(Bitmap.Config.RGB_565, false);
				Global.undo_bitmap = Global.photo_editor_bitmap;
				// The Adjust, Frame, Text, Crop, Sticker, Mix and Orientation cases repeat the
				// enhance steps; only the started class differs.
				Intent i2 = new Intent(PhotoEditor.this,Adjust.class);
				i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i2);
			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_frame:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();
			}
			if (Global.photo_editor_bitmap != null) {
				 Global.photo_editor_bitmap =Global.photo_editor_bitmap.copy(Bitmap.Config.RGB_565, false);
				 Global.undo_bitmap = Global.photo_editor_bitmap;
				
				Intent i2 = new Intent(PhotoEditor.this,Frame.class);
				i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i2);
			} else {
				Toast.makeText(getApplicationContext(), "No Image",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_text:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();
			}
			if (Global.photo_editor_bitmap != null)
			{
				 Global.photo_editor_bitmap =Global.photo_editor_bitmap.copy(Bitmap.Config.RGB_565, false);
				 Global.undo_bitmap = Global.photo_editor_bitmap;
								
				Intent i7 = new Intent(PhotoEditor.this,Text.class);
				i7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i7);
			} else 
			{
				Toast.makeText(getApplicationContext(), "No Image",Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.iv_crop:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();
			}
			
			if (Global.photo_editor_bitmap != null)
			{
				 Global.photo_editor_bitmap =Global.photo_editor_bitmap.copy(Bitmap.Config.RGB_565, false);
				 Global.undo_bitmap = Global.photo_editor_bitmap;
					
				Intent i2 = new Intent(PhotoEditor.this,Crop.class);
				i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i2);
			} 
			else 
			{
				Toast.makeText(getApplicationContext(), "No Image",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_sticker:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();
			}
			if (Global.photo_editor_bitmap != null) 
			{
				 Global.photo_editor_bitmap =Global.photo_editor_bitmap.copy(Bitmap.Config.RGB_565, false);
				 Global.undo_bitmap = Global.photo_editor_bitmap;
								
				Intent i2 = new Intent(PhotoEditor.this,Sticker.class);
				i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i2);
			} 
			else 
			{
				Toast.makeText(getApplicationContext(), "No Image",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_mix:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();
			}
			if (Global.photo_editor_bitmap != null)
			{
				Global.photo_editor_bitmap =Global.photo_editor_bitmap.copy(Bitmap.Config.RGB_565, false);
				Global.undo_bitmap = Global.photo_editor_bitmap;
				
				Intent i5 = new Intent(PhotoEditor.this,Mix.class);
				i5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i5);
			} else
			{
				Toast.makeText(getApplicationContext(), "No Image",Toast.LENGTH_SHORT).show();
			}
			break;
			
			
		case R.id.iv_orientation:
			if (Global.interstitial.isLoaded()) {
				Global.interstitial.show();
			}
			
			if (Global.photo_editor_bitmap == null) {
				collageView.setDrawingCacheEnabled(true);
				collageView.buildDrawingCache();
				Global.photo_editor_bitmap = collageView.getDrawingCache();
			}
			if (Global.photo_editor_bitmap != null) {
				 Global.photo_editor_bitmap =Global.photo_editor_bitmap.copy(Bitmap.Config.RGB_565, false);
				 Global.undo_bitmap = Global.photo_editor_bitmap;
								
				Intent i2 = new Intent(PhotoEditor.this,Orientation.class);
				i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i2);
				
			} else 
			{
				Toast.makeText(getApplicationContext(), "No Image",Toast.LENGTH_SHORT).show();
			}
			break;
			
		default:
			break;
		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 300 is the effects tool; the shared bitmap is shown again, so any image the
		// effects activity placed in Global appears.
		if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
			adapter.clear();
			collageView.setImageBitmap(Global.photo_editor_bitmap);
		}

		else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			// A single pick returns its file path under single_path, and the loader displays it
			// from disk with the default options, stretched and in RGB_565.
			if (data != null) {
				adapter.clear();
				String single_path = data.getStringExtra("single_path");
				// The picked picture also becomes the shared bitmap that the tools and Share use.
				Global.photo_editor_bitmap = BitmapFactory.decodeFile(single_path);
				Global.undo_bitmap = null;
				imageLoader.displayImage("file://" + single_path, collageView);
			}
		}

		else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {

			// Request 200 returns several paths under all_path; at least one is needed, since the
			// first is read with get(0).
			String[] all_path = data.getStringArrayExtra("all_path");

			dataT = new ArrayList<CustomGallery>();
			for (String string : all_path) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = string;

				dataT.add(item);
			}
			// As with a single pick, the first picture becomes the shared bitmap the tools use.
			Global.photo_editor_bitmap = BitmapFactory.decodeFile(dataT.get(0).sdcardPath);
			Global.undo_bitmap = null;

			adapter.addAll(dataT);
			adapter.notifyDataSetChanged();

			imageLoader.displayImage("file://" + dataT.get(0).sdcardPath,
					collageView, new SimpleImageLoadingListener() {
						// While the first picture loads, the no_media drawable fills the view as a
						// placeholder.
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							((ImageView) findViewById(R.id.cv_collageView))
									.setImageResource(R.drawable.no_media);
							super.onLoadingStarted(imageUri, view);
						}
					});
		}

	}
	
	
	@Override
	public void onBackPressed() {
		// The system back key finishes this screen directly, while the toolbar's back button
		// starts HomeActivity.
		finish();

	}

}
