/*
 * Drives the second package's camera screen from Home, with Camera replaced by the Lens shadow so
 * that a capture returns the fixed 80 x 40 JPEG built before each test. Lens keeps its state in
 * static fields: the last flattened parameters, the last opened camera and a busy switch. Tests
 * read these after clicking buttons, and shot() resets all of them except opened. camera() is the
 * shared entry point: it builds a new Home, taps through to the camera and advances the main
 * looper so the preview is running before any assertion.
 */
package com.telsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import GlobalBitmap.Global;

import com.telsavik.excelphotoscape.R;
import com.telsavik.excelphotoscape1.HomeActivity;
import com.telsavik.excelphotoscape1.PhotoEditor;
import com.telsavik.excelphotoscape1.SaveandShareActivity;
import com.telsavik.excelphotoscape1.SpecialEffectActiivty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** V1's camera, opened from Home: its buttons, and where a capture goes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.Lens.class)
public class CameraTest {

	/**
	 * The device's camera: a picture it takes is the JPEG in shot; set keeps the last parameters
	 * set; opened is the last camera opened; while busy, another app holds it and open fails.
	 */
	@Implements(Camera.class)
	public static class Lens extends ShadowCamera {
		/**
		 * These fields are static because Robolectric creates shadow instances itself, so tests
		 * reach the state through the class.
		 */
		static byte[] shot;
		static String set;
		static Camera opened;
		static boolean busy;

		@Implementation
		protected static Camera open() {
			// Imitates a refused camera-service connection, so the screen's failure path runs and
			// setParameters is never reached.
			if (busy) {
				throw new RuntimeException("Fail to connect to camera service");
			}
			opened = ShadowCamera.open();
			return opened;
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback jpeg) {
			// Only the JPEG callback fires, synchronously and with a null camera, so the capture
			// flow finishes inside performClick. The shutter and raw callbacks are ignored.
			jpeg.onPictureTaken(shot, null);
		}

		@Implementation
		protected void setParameters(Camera.Parameters parameters) {
			// flatten() yields key=value pairs joined by ';', which is why the effect test splits
			// on ';' and looks for an exact effect=NAME element.
			set = parameters.flatten();
			super.setParameters(parameters);
		}
	}

	/** The capture, 80 x 40: red on the left half, blue on the right. */
	@Before
	public void shot() {
		Screens.mediaStore();
		// Blue fill with red over x 0 to 40. After a clockwise quarter turn the red half lands on
		// top, and turned() samples it at (20, 20) and (20, 60).
		Bitmap shot = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		new Canvas(shot).drawRect(0, 0, 40, 40, red);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// JPEG is lossy even at quality 100, so colours are checked with near() rather than exact
		// equality.
		shot.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		Lens.shot = bytes.toByteArray();
		// These are static, so a value left by one test would otherwise decide the next test's
		// assertions.
		Lens.set = null;
		Lens.busy = false;
	}

	/** Taps a Home button, choosing Camera where Home asks, and lets the camera open (100 ms). */
	static Activity camera(int button) throws Exception {
		Activity camera = Screens.tap(Robolectric.buildActivity(HomeActivity.class).setup().get(), button, "Camera");
		// idleFor advances the main looper's clock by 100 ms and runs everything due in that
		// window. The preview test expects the camera to be open and previewing by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return camera;
	}

	/** The capture turned 90 degrees clockwise: 40 x 80, red above, blue below. */
	static void turned(Bitmap picture) {
		// Only a quarter turn swaps 80 x 40 into 40 x 80. The colour checks then tell clockwise
		// from anticlockwise, which would put blue on top.
		assertEquals(40, picture.getWidth());
		assertEquals(80, picture.getHeight());
		PhotoEditorTest.near(Color.RED, picture.getPixel(20, 20));
		PhotoEditorTest.near(Color.BLUE, picture.getPixel(20, 60));
	}

	@Test
	public void aCaptureOpensTheScreenOfTheHomeButtonWithThePictureTurned() throws Exception {
		// The three arrays are parallel: index k pairs a Home button with the screen a capture
		// should open and the ImageView in that screen that shows the picture.
		int[] buttons = { R.id.iv_photo_editor, R.id.iv_spl_efect, R.id.iv_camera };
		Class<?>[] screens = { PhotoEditor.class, SpecialEffectActiivty.class, SaveandShareActivity.class };
		int[] pictures = { R.id.cv_collageView, R.id.iv_crop_img, R.id.iv_captured_img };
		for (int k = 0; k < 3; k++) {
			Activity camera = camera(buttons[k]);
			camera.findViewById(R.id.btn_capture).performClick();
			// Consumes the intent the capture started. Each pass builds a new Home and camera
			// screen through camera().
			Activity screen = Screens.open(shadowOf(camera).getNextStartedActivity());
			assertEquals(screens[k], screen.getClass());
			turned(((BitmapDrawable) ((ImageView) screen.findViewById(pictures[k])).getDrawable()).getBitmap());
		}
	}

	@Test
	public void colourEffectButtonsSetTheEffectOnTheCamera() throws Exception {
		Activity camera = camera(R.id.iv_camera);
		int[] buttons = { R.id.tv_aqua, R.id.tv_blackbord, R.id.tv_mono, R.id.tv_neg, R.id.tv_sepia,
				R.id.tv_solarize, R.id.tv_none };
		String[] effects = { Camera.Parameters.EFFECT_AQUA, Camera.Parameters.EFFECT_BLACKBOARD,
				Camera.Parameters.EFFECT_MONO, Camera.Parameters.EFFECT_NEGATIVE, Camera.Parameters.EFFECT_SEPIA,
				Camera.Parameters.EFFECT_SOLARIZE, Camera.Parameters.EFFECT_NONE };
		for (int k = 0; k < buttons.length; k++) {
			camera.findViewById(buttons[k]).performClick();
			// Every click must leave its own effect in the parameters set last. List membership
			// matches a whole pair, not part of another pair.
			assertTrue(Arrays.asList(Lens.set.split(";")).contains("effect=" + effects[k]));
		}
	}

	@Test
	public void colourEffectButtonsDoNothingWhileAnotherAppHoldsTheCamera() throws Exception {
		// Set before camera() so that the screen's open fails. set then stays null from shot()'s
		// reset, which shows the click made no setParameters call.
		Lens.busy = true;
		Activity camera = camera(R.id.iv_camera);
		camera.findViewById(R.id.tv_sepia).performClick();
		assertNull(Lens.set);
	}

	/** Hidden, the screen frees the camera for other apps; shown again, it previews once more. */
	@Test
	public void hidingTheScreenFreesTheCamera() throws Exception {
		Activity camera = camera(R.id.iv_camera);
		Camera first = Lens.opened;
		assertTrue(shadowOf(first).isPreviewing());
		// Pausing and stopping the screen must release the camera it opened first.
		Screens.SYSTEM.get(camera).pause().stop();
		assertTrue(shadowOf(first).isReleased());
		Screens.SYSTEM.get(camera).restart().resume();
		assertTrue(shadowOf(Lens.opened).isPreviewing());
		// Reference inequality shows that resuming opened a new camera instead of reusing the
		// released one.
		assertTrue(first != Lens.opened);
	}

	@Test
	public void shadowButtonTogglesTheShadowOverThePreview() throws Exception {
		Activity camera = camera(R.id.iv_camera);
		View preview = camera.findViewById(R.id.surfaceView1);
		camera.findViewById(R.id.iv_corner).performClick();
		// Global.is_shadow is a static string flag that toggles between "1" and "0". The preview's
		// background follows it: it is set from R.drawable.shadow, then cleared to null.
		assertEquals("1", Global.is_shadow);
		assertEquals(R.drawable.shadow, shadowOf(preview.getBackground()).getCreatedFromResId());
		camera.findViewById(R.id.iv_corner).performClick();
		assertEquals("0", Global.is_shadow);
		assertNull(preview.getBackground());
	}

	@Test
	public void saveAndShareSavesAndSharesTheCapture() throws Exception {
		// Registered before the screen opens. The chooser's inner intent is later expected to
		// carry this same package.
		Screens.shareTarget("com.whatsapp");
		Activity camera = camera(R.id.iv_camera);
		camera.findViewById(R.id.btn_capture).performClick();
		Activity screen = Screens.open(shadowOf(camera).getNextStartedActivity());

		screen.findViewById(R.id.iv_save_img).performClick();
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		// saved[0] is taken as the capture, so exactly one .jpg is expected in the public Pictures
		// directory at this point.
		File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				.listFiles((dir, name) -> name.endsWith(".jpg"));
		turned(BitmapFactory.decodeFile(saved[0].getPath()));

		screen.findViewById(R.id.iv_share_img).performClick();
		Intent share = Screens.sharedChooser().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", share.getPackage());
		// The stream extra's path is decoded as a file, and it must hold the same turned picture
		// as the saved one.
		turned(BitmapFactory.decodeFile(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));

		// Back from the save-and-share screen leads to Home, not to the camera screen.
		assertEquals(HomeActivity.class, Screens.tap(screen, R.id.iv_back).getClass());
	}
}
