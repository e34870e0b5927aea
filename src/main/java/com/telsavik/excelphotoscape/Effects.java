/*
 * Previews platform media effects on a photo in an OpenGL ES 2 view, and keeps shared Global
 * bitmaps in step with what is drawn. onCreate decodes the image whose path arrives in the
 * launching intent into Global.photo_editor_bitmap, sets up the GLSurfaceView to draw only on
 * request, and routes the thumbnails to onClick. A thumbnail click highlights that thumbnail,
 * stores its view id in mCurrentEffect and asks for one frame. On the GL thread, onDrawFrame
 * creates the effect context and uploads the source texture on its first call, rebuilds and
 * applies the chosen effect, draws, then reads the framebuffer back into a Global bitmap chosen by
 * FilmStrip.FromFilmStrip. The apply and back buttons set that flag to "0" and close the screen.
 */
package com.telsavik.excelphotoscape;

import GlobalBitmap.Global;

import PhotoEffects.GLToolbox;
import PhotoEffects.TextureRenderer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * One object is both the click listener and the GL renderer, so onClick and onOptionsItemSelected
 * run on the UI thread while the Renderer callbacks run on the GLSurfaceView's own thread.
 * mCurrentEffect is written by the first group and read by the second. The GL fields (textures,
 * effect context, renderer) are touched only from the GL callbacks. The screen-position fields
 * x_image and y_image are also set from there, in loadTextures.
 */
@TargetApi(14)
public class Effects extends Activity implements View.OnClickListener,
		GLSurfaceView.Renderer {

	/**
	 * Two texture names, generated in loadTextures. Index 0 holds the uploaded source bitmap and
	 * is never rewritten after the first frame. Index 1 receives the output of applyEffect, and
	 * renderResult draws it when an effect is chosen.
	 */
	private int[] mTextures = new int[2];
	/**
	 * Stays null until the first onDrawFrame creates it on the GL thread. onClick calls getFactory
	 * on it inside a try block because a click can arrive before that first frame.
	 */
	private EffectContext mEffectContext;
	/**
	 * Fetched again from mEffectContext at the start of every initEffect call and every onClick,
	 * so it always belongs to the current context once that context exists.
	 */
	EffectFactory effectFactory;
	/**
	 * Replaced by a new Effect each time initEffect matches a case. For an id without a case, the
	 * previous instance stays in place and is what applyEffect uses.
	 */
	private Effect mEffect;
	private TextureRenderer mTexRenderer = new TextureRenderer();
	/**
	 * Width and height of the source bitmap at upload time. applyEffect passes them to
	 * Effect.apply, so the output in texture 1 has the same size as the input in texture 0.
	 */
	private int mImageWidth;
	private int mImageHeight;
	/**
	 * Set once the first frame has created the effect context and textures, so that setup runs a
	 * single time for the life of this activity's renderer.
	 */
	private boolean mInitialized = false;
	private GLSurfaceView mEffectView;
	/**
	 * Holds a view id (or a menu item id) rather than an index. R.id.none means the source texture
	 * is drawn unchanged. initEffect maps the other ids to platform effects.
	 */
	int mCurrentEffect;
	Drawable drawable;

	/**
	 * iv_effect_1 through iv_effect_23 are bound in init to the effect view ids in the same order
	 * as the cases of initEffect. onClick keeps exactly one of them showing special_border.
	 */
	ImageView iv_effect_none, iv_apply_img, iv_back, iv_effect_1, iv_effect_2,
			iv_effect_3, iv_effect_4, iv_effect_5, iv_effect_6, iv_effect_7,
			iv_effect_8, iv_effect_9, iv_effect_10, iv_effect_11, iv_effect_12,
			iv_effect_13, iv_effect_14, iv_effect_15, iv_effect_16,
			iv_effect_17, iv_effect_18, iv_effect_19, iv_effect_20,
			iv_effect_21, iv_effect_22, iv_effect_23;
	RelativeLayout relative_layout_1;
	HorizontalScrollView relative_layout_3;
	Bitmap myBitmap;
	/**
	 * The launching intent's action, read in init. The apply case compares it to a literal string
	 * to decide whether to return a result and close.
	 */
	String action;
	/**
	 * Container whose laid-out width and height are used in loadTextures to centre the image-sized
	 * readback rectangle.
	 */
	LinearLayout gl_layout;
	View v;

	/**
	 * Writes the bitmap as a JPEG at quality 100 into the app cache directory as name + ".jpg",
	 * replacing an earlier file of the same name. It returns that absolute path even when writing
	 * failed, because the exception is only logged.
	 */
	public static String tempFileImage(Context context, Bitmap bitmap,
			String name) {

		File outputDir = context.getCacheDir(); // context being the Activity
												// pointer
		File outputFile = new File(outputDir, name + ".jpg");

		try {
			OutputStream outStream = new FileOutputStream(outputFile);
			// 100 is the top of the 0 to 100 quality scale. JPEG stores no alpha channel, so any
			// transparency in the bitmap is not kept in the file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
		} catch (Exception e) {
			Log.e(context.getClass().getSimpleName(), "Error writing file", e);
		}

		return outputFile.getAbsolutePath();
	}

	/**
	 * Only records the id. Because the view renders when dirty, a caller must also call
	 * requestRender, as onClick and onOptionsItemSelected do, or the change shows only on the next
	 * redraw.
	 */
	public void setCurrentEffect(int effect) {
		mCurrentEffect = effect;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView. Reversing these two lines makes
		// Android throw at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.effects_activity);

		ImageView iv_qtrace = (ImageView) findViewById(R.id.iv_qtrace);
		// Opens a fixed web page through an ACTION_VIEW intent. The system chooses which installed
		// app handles it.
		iv_qtrace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));
			}
		});
		iv_effect_none = (ImageView) findViewById(R.id.none);
		relative_layout_1 = (RelativeLayout) this
				.findViewById(R.id.relative_layout_1);
		relative_layout_3 = (HorizontalScrollView) this
				.findViewById(R.id.relative_layout_3);
		gl_layout = (LinearLayout) this.findViewById(R.id.gl_layout);

		// The image path comes from the "bitmap_image" extra and is decoded at full resolution
		// with no sampling. A 4000 by 3000 photo in ARGB_8888 therefore needs 4000 × 3000 × 4 =
		// 48,000,000 bytes for this one bitmap.
		String imgPath = getIntent().getStringExtra("bitmap_image");
		File imgFile = new File(imgPath);
		Global.photo_editor_bitmap = BitmapFactory.decodeFile(imgFile
				.getAbsolutePath());
		// Re-decode the bitmap through a PNG round trip
		ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
		// PNG is lossless, so the pixels survive the round trip. The decoded copy then replaces
		// the shared reference. While this runs, the compressed bytes and both bitmaps are held in
		// memory together.
		Global.photo_editor_bitmap.compress(Bitmap.CompressFormat.PNG, 100,
				pngStream);
		Global.photo_editor_bitmap = BitmapFactory
				.decodeStream(new ByteArrayInputStream(pngStream.toByteArray()));
		// System.out on Android ends up in logcat, so these lines only trace the decoded bitmap
		// and its size.
		System.out.println("BITMAP GETTTTT " + Global.photo_editor_bitmap);
		System.out.println("BIIIIIIIIIIIIIi "
				+ Global.photo_editor_bitmap.getWidth() + " "
				+ Global.photo_editor_bitmap.getHeight());

		mEffectView = (GLSurfaceView) findViewById(R.id.iv_effect_img);
		// The client version has to be set before setRenderer. The renderer issues GLES20 calls,
		// which need an OpenGL ES 2 context.
		mEffectView.setEGLContextClientVersion(2);
		mEffectView.setRenderer(this);
		// With RENDERMODE_WHEN_DIRTY, onDrawFrame runs only after requestRender or surface events.
		// So both the effect preview and the readback into the Global bitmaps happen only on those
		// frames.
		mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		// Starting at R.id.none makes the first frame skip initEffect and draw texture 0, the
		// untouched source.
		mCurrentEffect = R.id.none;

		// init looks up views, so it must run after setContentView. It also wires the click
		// listeners that drive the rest of the screen.
		init();
	}

	/**
	 * Runs on the GL thread from the first onDrawFrame, because the texture calls need a current
	 * context. It uploads whatever Global.photo_editor_bitmap holds at that moment. Later
	 * replacements of that global, such as the per-frame readbacks, are not uploaded again,
	 * because mInitialized stays true.
	 */
	private void loadTextures() {
		// Generate textures
		GLES20.glGenTextures(2, mTextures, 0);

		// Load input bitmap
		mImageWidth = Global.photo_editor_bitmap.getWidth();
		mImageHeight = Global.photo_editor_bitmap.getHeight();

		mTexRenderer.updateTextureSize(mImageWidth, mImageHeight);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[0]);

		// Uploads the bitmap to level 0 of the texture bound just above. GLUtils takes the pixel
		// format and size from the bitmap itself, so the size must match mImageWidth and
		// mImageHeight read just before.
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, Global.photo_editor_bitmap,
				0);

		// Set texture parameters
		GLToolbox.initTexParams();

		DisplayMetrics display = new DisplayMetrics();

		// The screen height and width are only printed. Centring below uses gl_layout's size, not
		// the display's.
		getWindowManager().getDefaultDisplay().getMetrics(display);

		int screenHeight = display.heightPixels;
		int screenWidth = display.widthPixels;

		System.out.println("W h " + screenHeight + " " + screenWidth + " mImageHeight "
				+ mImageHeight);

		// Centres the image vertically in the layout. For example, a layout 1000 pixels high and
		// an image 600 pixels high give (1000 − 600) / 2 = 200. An image taller than the layout
		// gives a negative value: a 3000-pixel image gives (1000 − 3000) / 2 = −1000.
		y_image = (gl_layout.getHeight() - mImageHeight) / 2;

		// Same centring horizontally. A 720-wide layout and a 480-wide image give (720 − 480) / 2
		// = 120. Integer division drops a trailing half pixel, so 721 and 480 also give 120.
		x_image = (gl_layout.getWidth() - mImageWidth) / 2;

		System.out.println("y_image " + y_image);

	}

	/**
	 * Lower-left corner of the rectangle that onDrawFrame reads back into
	 * Global.photo_editor_bitmap. Both are computed once in loadTextures, so a later change in
	 * layout size does not move the rectangle.
	 */
	int x_image, y_image;

	@SuppressLint("NewApi")
	private void init() {

		// finish() only schedules the activity to close and does not return from this method. When
		// the action is null, the lookups and listener wiring below still run first.
		action = getIntent().getAction();
		if (action == null) {
			finish();
		}

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_apply_img = (ImageView) findViewById(R.id.iv_apply_img);
		iv_effect_1 = (ImageView) findViewById(R.id.autofix);
		iv_effect_2 = (ImageView) findViewById(R.id.bw);
		iv_effect_3 = (ImageView) findViewById(R.id.brightness);
		iv_effect_4 = (ImageView) findViewById(R.id.contrast);
		iv_effect_5 = (ImageView) findViewById(R.id.crossprocess);
		iv_effect_6 = (ImageView) findViewById(R.id.documentary);
		iv_effect_7 = (ImageView) findViewById(R.id.duotone);
		iv_effect_8 = (ImageView) findViewById(R.id.filllight);
		iv_effect_9 = (ImageView) findViewById(R.id.fisheye);
		iv_effect_10 = (ImageView) findViewById(R.id.flipvert);
		iv_effect_11 = (ImageView) findViewById(R.id.fliphor);
		iv_effect_12 = (ImageView) findViewById(R.id.grain);
		iv_effect_13 = (ImageView) findViewById(R.id.grayscale);
		iv_effect_14 = (ImageView) findViewById(R.id.lomoish);
		iv_effect_15 = (ImageView) findViewById(R.id.negative);
		iv_effect_16 = (ImageView) findViewById(R.id.posterize);
		iv_effect_17 = (ImageView) findViewById(R.id.rotate);
		iv_effect_18 = (ImageView) findViewById(R.id.saturate);
		iv_effect_19 = (ImageView) findViewById(R.id.sepia);
		iv_effect_20 = (ImageView) findViewById(R.id.sharpen);
		iv_effect_21 = (ImageView) findViewById(R.id.temperature);
		iv_effect_22 = (ImageView) findViewById(R.id.tint);
		iv_effect_23 = (ImageView) findViewById(R.id.vignette);

		// Every button, including back, apply and "none", goes to this class's onClick, which
		// branches on the view id. The ids therefore have to match the case labels there.
		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);
		iv_effect_none.setOnClickListener(this);
		iv_effect_1.setOnClickListener(this);
		iv_effect_2.setOnClickListener(this);
		iv_effect_3.setOnClickListener(this);
		iv_effect_4.setOnClickListener(this);
		iv_effect_5.setOnClickListener(this);
		iv_effect_6.setOnClickListener(this);
		iv_effect_7.setOnClickListener(this);
		iv_effect_8.setOnClickListener(this);
		iv_effect_9.setOnClickListener(this);
		iv_effect_10.setOnClickListener(this);
		iv_effect_11.setOnClickListener(this);
		iv_effect_12.setOnClickListener(this);
		iv_effect_13.setOnClickListener(this);
		iv_effect_14.setOnClickListener(this);
		iv_effect_15.setOnClickListener(this);
		iv_effect_16.setOnClickListener(this);
		iv_effect_17.setOnClickListener(this);
		iv_effect_18.setOnClickListener(this);
		iv_effect_19.setOnClickListener(this);
		iv_effect_20.setOnClickListener(this);
		iv_effect_21.setOnClickListener(this);
		iv_effect_22.setOnClickListener(this);
		iv_effect_23.setOnClickListener(this);

		iv_effect_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Runs on the GL thread in every frame where an effect is chosen. It builds a fresh Effect
	 * from the factory with fixed parameter values. Each case label is a view id also used by
	 * onClick, so the selected thumbnail decides the effect directly.
	 */
	@SuppressLint("NewApi")
	private void initEffect() {
		effectFactory = mEffectContext.getFactory();
		switch (mCurrentEffect) {
		case R.id.autofix:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_AUTOFIX);
			// Numeric parameters are passed as floats and the flip flags as booleans. Each value's
			// type has to match what the named parameter of that effect accepts.
			mEffect.setParameter("scale", .5f);
			break;

		case R.id.bw:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_BLACKWHITE);
			mEffect.setParameter("black", .1f);
			mEffect.setParameter("white", .7f);
			break;

		case R.id.brightness:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_BRIGHTNESS);
			mEffect.setParameter("brightness", 2.0f);
			break;

		case R.id.contrast:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_CONTRAST);
			mEffect.setParameter("contrast", 1.4f);
			break;

		case R.id.crossprocess:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_CROSSPROCESS);
			break;

		case R.id.documentary:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_DOCUMENTARY);
			break;

		case R.id.duotone:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_DUOTONE);
			// Colour parameters are packed ARGB ints taken from the Color constants.
			mEffect.setParameter("first_color", Color.YELLOW);
			mEffect.setParameter("second_color", Color.DKGRAY);
			break;

		case R.id.filllight:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_FILLLIGHT);
			mEffect.setParameter("strength", .8f);
			break;

		case R.id.fisheye:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FISHEYE);
			mEffect.setParameter("scale", .5f);
			break;

		case R.id.fliphor:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FLIP);
			// Horizontal and vertical flip use the same platform effect. Only the boolean
			// parameter set here chooses the axis.
			mEffect.setParameter("horizontal", true);
			break;

		case R.id.flipvert:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FLIP);
			mEffect.setParameter("vertical", true);
			break;

		case R.id.grain:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAIN);
			mEffect.setParameter("strength", 1.0f);
			break;

		case R.id.grayscale:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_GRAYSCALE);
			break;

		case R.id.lomoish:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_LOMOISH);
			break;

		case R.id.negative:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_NEGATIVE);
			break;

		case R.id.posterize:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_POSTERIZE);
			break;

		case R.id.rotate:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_ROTATE);
			// The angle is passed as an int, unlike the float parameters above. 180 turns the
			// image upside down, keeping its width and height.
			mEffect.setParameter("angle", 180);
			break;

		case R.id.saturate:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_SATURATE);
			mEffect.setParameter("scale", .5f);
			break;

		case R.id.sepia:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SEPIA);
			break;

		case R.id.sharpen:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
			break;

		case R.id.temperature:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_TEMPERATURE);
			mEffect.setParameter("scale", .9f);
			break;

		case R.id.tint:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
			mEffect.setParameter("tint", Color.MAGENTA);
			break;

		case R.id.vignette:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_VIGNETTE);
			mEffect.setParameter("scale", .5f);
			break;
		// Ids without a case, such as R.id.none or an unmatched menu item id, leave mEffect
		// unchanged.
		default:
			break;
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		try {
			// Before the first frame mEffectContext is still null, so this call throws. The empty
			// catch lets the click proceed, and initEffect fetches the factory again on the GL
			// thread anyway.
			effectFactory = mEffectContext.getFactory();
		} catch (Exception e) {
		}
		switch (v.getId()) {

		// Resets the shared FromFilmStrip flag to "0" before closing. This is the way out of the
		// screen, since onBackPressed does nothing.
		case R.id.iv_back:
			FilmStrip.FromFilmStrip = "0";
			finish();
			break;

		// Every effect case follows the same pattern. The clicked thumbnail gets special_border
		// and the other 22 get no_border, so only one is highlighted. Then the id is stored and
		// one frame is requested. Adding an effect means adding a line for its thumbnail to every
		// case.
		case R.id.autofix:
			iv_effect_1.setBackgroundResource(R.drawable.special_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);

			// Storing v.getId() rather than a separate constant keeps mCurrentEffect equal to a
			// case label in initEffect.
			setCurrentEffect(v.getId());
			// Needed because the view draws only when dirty. Without this call, the new effect
			// would not appear until some other event redraws the surface.
			mEffectView.requestRender();
			break;

		case R.id.bw:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.special_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.brightness:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.special_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.contrast:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.special_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.crossprocess:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.special_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.documentary:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.special_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.duotone:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.special_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.filllight:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.special_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.fisheye:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.special_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.fliphor:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.special_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.flipvert:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.special_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.grain:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.special_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.grayscale:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.special_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		// The result image is not passed in the Intent. It is whatever onDrawFrame last read back
		// into Global.photo_editor_bitmap, so the caller reads that shared field.
		case R.id.iv_apply_img:
			if (Global.photo_editor_bitmap != null) {
				ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
				Global.photo_editor_bitmap.compress(Bitmap.CompressFormat.PNG, 100,
						byteArrayBitmapStream);
				// The action is compared, ignoring case, with the literal text "ACTION_SEND". Only
				// then is a result set and the screen closed. For any other action, apply leaves
				// the screen open.
				if (action.equalsIgnoreCase("ACTION_SEND")) {
					FilmStrip.FromFilmStrip = "0";
					// RESULT_OK goes with an empty Intent, so the caller learns only that the user
					// applied the image.
					setResult(RESULT_OK, new Intent());
					finish();
				}
			} else {
				Toast.makeText(getApplicationContext(), "No Image",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.lomoish:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.special_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.negative:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.special_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.posterize:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.special_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.rotate:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.special_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.saturate:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.special_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.sepia:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.special_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.sharpen:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.special_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.temperature:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.special_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.tint:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.special_border);
			iv_effect_23.setBackgroundResource(R.drawable.no_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		case R.id.vignette:
			iv_effect_1.setBackgroundResource(R.drawable.no_border);
			iv_effect_2.setBackgroundResource(R.drawable.no_border);
			iv_effect_3.setBackgroundResource(R.drawable.no_border);
			iv_effect_4.setBackgroundResource(R.drawable.no_border);
			iv_effect_5.setBackgroundResource(R.drawable.no_border);
			iv_effect_6.setBackgroundResource(R.drawable.no_border);
			iv_effect_7.setBackgroundResource(R.drawable.no_border);
			iv_effect_8.setBackgroundResource(R.drawable.no_border);
			iv_effect_9.setBackgroundResource(R.drawable.no_border);
			iv_effect_10.setBackgroundResource(R.drawable.no_border);
			iv_effect_11.setBackgroundResource(R.drawable.no_border);
			iv_effect_12.setBackgroundResource(R.drawable.no_border);
			iv_effect_13.setBackgroundResource(R.drawable.no_border);
			iv_effect_14.setBackgroundResource(R.drawable.no_border);
			iv_effect_15.setBackgroundResource(R.drawable.no_border);
			iv_effect_16.setBackgroundResource(R.drawable.no_border);
			iv_effect_17.setBackgroundResource(R.drawable.no_border);
			iv_effect_18.setBackgroundResource(R.drawable.no_border);
			iv_effect_19.setBackgroundResource(R.drawable.no_border);
			iv_effect_20.setBackgroundResource(R.drawable.no_border);
			iv_effect_21.setBackgroundResource(R.drawable.no_border);
			iv_effect_22.setBackgroundResource(R.drawable.no_border);
			iv_effect_23.setBackgroundResource(R.drawable.special_border);
			setCurrentEffect(v.getId());
			mEffectView.requestRender();
			break;

		default:
			break;
		}
	}

	/**
	 * Reads texture 0 and writes texture 1 at the source size. It relies on initEffect having set
	 * mEffect earlier in the same frame.
	 */
	@SuppressLint("NewApi")
	private void applyEffect() {
		mEffect.apply(mTextures[0], mImageWidth, mImageHeight, mTextures[1]);
	}

	/**
	 * Draws texture 1, the effect output, when an effect is chosen, and texture 0, the original,
	 * for R.id.none. This matches the check in onDrawFrame that decides whether texture 1 was
	 * filled this frame.
	 */
	private void renderResult() {
		if (mCurrentEffect != R.id.none) {
			// render the result of applyEffect()

			mTexRenderer.renderTexture(mTextures[1]);

		} else {
			// if no effect is chosen, just render the original bitmap
			mTexRenderer.renderTexture(mTextures[0]);
		}
	}

	/**
	 * The order of steps matters. One-time setup comes first because the effect and textures need
	 * the context. The effect is applied before drawing. The pixels are read back last because
	 * glReadPixels reads what has just been drawn.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onDrawFrame(GL10 gl) {
		if (!mInitialized) {
			// Only need to do this once
			mEffectContext = EffectContext.createWithCurrentGlContext();
			mTexRenderer.init();
			loadTextures();

			mInitialized = true;
		}
		// Each frame applies the effect to texture 0, which still holds the first upload, so
		// effects do not stack on screen. For example, picking sepia and then grain shows grain on
		// the original image, not on the sepia result.
		if (mCurrentEffect != R.id.none) {
			// if an effect is chosen initialize it and apply it to the texture
			initEffect();
			applyEffect();
		}
		renderResult();

		// While FilmStrip.FromFilmStrip is "1" (until the screen closes) every frame captures the
		// whole view into Global.Filter_bitmap. Otherwise the image-sized area at
		// (x_image, y_image) is read back into Global.photo_editor_bitmap, so the editor bitmap
		// follows what is on screen after every frame.
		if (FilmStrip.FromFilmStrip.equals("1")) {
			// takeScreenshot also stores its result in Global.photo_editor_bitmap and returns that
			// same object. After this line both globals point to one bitmap the size of the whole
			// view.
			Global.Filter_bitmap = takeScreenshot(gl);
		} else {
			// The rectangle's size comes from the current global bitmap. Each readback produces a
			// bitmap of the same width and height, so the size stays the same from frame to frame.
			Global.photo_editor_bitmap = createBitmapFromGLSurface(x_image,
					y_image, Global.photo_editor_bitmap.getWidth(),
					Global.photo_editor_bitmap.getHeight(), gl);
		}
	}

	/**
	 * Returns a top-down ARGB bitmap of the w by h area whose lower-left corner is at (x, y), or
	 * null when glReadPixels raises a GLException. Two int arrays of w × h are allocated before
	 * the bitmap. For 1000 by 800 pixels that is 800,000 ints, or 3,200,000 bytes, per array.
	 */
	private Bitmap createBitmapFromGLSurface(int x, int y, int w, int h,
			GL10 gl) throws OutOfMemoryError {
		int bitmapBuffer[] = new int[w * h];
		int bitmapSource[] = new int[w * h];
		IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
		// The wrapped buffer starts at position 0 already. Setting it again makes sure
		// glReadPixels fills the array from its first element.
		intBuffer.position(0);

		try {
			// GL window coordinates start at the lower-left corner, so row 0 of the result is the
			// bottom row of the image. The loop below writes rows in reverse order to fix this.
			gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
					intBuffer);
			int offset1, offset2, texturePixel, blue, red, pixel;
			// Flip vertically and swap red/blue channels
			for (int i = 0; i < h; i++) {
				offset1 = i * w;
				// Row i goes to row h − i − 1. With h = 3, rows 0, 1 and 2 land at rows 2, 1 and
				// 0.
				offset2 = (h - i - 1) * w;
				for (int j = 0; j < w; j++) {
					texturePixel = bitmapBuffer[offset1 + j];
					// Bits 16 to 23 move down to bits 0 to 7, and bits 0 to 7 move up to bits 16
					// to 23. Alpha and green stay in place through the 0xff00ff00 mask. For
					// example, 0x11223344 gives blue = 0x22 and red = 0x00440000, so pixel =
					// 0x11003300 | 0x00440000 | 0x22 = 0x11443322.
					blue = (texturePixel >> 16) & 0xff;
					red = (texturePixel << 16) & 0x00ff0000;
					pixel = (texturePixel & 0xff00ff00) | red | blue;
					bitmapSource[offset2 + j] = pixel;
				}
			}
		} catch (GLException e) {
			return null;
		}
		// Bitmap.createBitmap reads each int as one packed ARGB colour, which is the layout the
		// swap above produces.
		return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Reads the whole view, not just the image rectangle, into a new bitmap that becomes
	 * Global.photo_editor_bitmap. The previous global bitmap is recycled first, so any other
	 * reference to it, such as an earlier Global.Filter_bitmap, points to a recycled bitmap
	 * afterwards.
	 */
	public Bitmap takeScreenshot(GL10 gl) {

		int width = mEffectView.getWidth();
		int height = mEffectView.getHeight();
		IntBuffer readBuffer = IntBuffer.allocate(width * height);
		IntBuffer flippedBuffer = IntBuffer.allocate(width * height);
		gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, readBuffer);

		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				// Turns the bottom-up GL rows into top-down bitmap rows. With height 4, source row
				// 0 goes to row 3 and row 3 goes to row 0, and columns keep their order.
				flippedBuffer.put((height - i - 1) * width + j, readBuffer.get(i * width + j));
			}
		}

		Global.photo_editor_bitmap.recycle();
		Global.photo_editor_bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		// The ints are copied into the bitmap as raw bytes, in the order glReadPixels returned
		// them. Unlike createBitmapFromGLSurface, no red and blue swap is done here.
		Global.photo_editor_bitmap.copyPixelsFromBuffer(flippedBuffer);
		return Global.photo_editor_bitmap;
	}

	/**
	 * Called on the GL thread when the surface is created and whenever its size changes, before
	 * the next draw. The renderer gets the view size here, while the image size reaches it
	 * separately in loadTextures.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (mTexRenderer != null) {
			mTexRenderer.updateViewSize(width, height);
		}
	}

	/**
	 * Nothing is set up here. Context and texture creation wait for the first onDrawFrame and are
	 * guarded by mInitialized.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	/**
	 * A menu item's id goes down the same path as a thumbnail click, but without changing any
	 * highlight. Returning true marks the selection as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		setCurrentEffect(item.getItemId());
		mEffectView.requestRender();

		return true;
	}

	/**
	 * The back key does nothing. Leaving goes through iv_back or apply, which both set
	 * FilmStrip.FromFilmStrip to "0" first.
	 */
	@Override
	public void onBackPressed() {

	}
}
