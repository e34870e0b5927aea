/*
 * Opens the special effect screen in two ways: directly, with PNG bytes in the "bitmap_image"
 * extra, or from Home through "Gallery". In the second case the test answers the ACTION_PICK
 * request itself with media id 2 instead of running the picker. Each test then reads the picture
 * in iv_crop_img, walks the 22 overlay tiles, or checks the width and pixels of what Save writes
 * and Share offers.
 */
package com.telsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import GlobalBitmap.Global;

import com.telsavik.excelphotoscape.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The special effect screen of both packages: a face overlay laid over one picture. */
@RunWith(RobolectricTestRunner.class)
public class SpecialEffectTest {

	static final Class<?>[] HOMES = { com.telsavik.excelphotoscape.HomeActivity.class,
			com.telsavik.excelphotoscape1.HomeActivity.class };
	/**
	 * Entry n − 1 is the drawable that tile crop_n must lay on collageView1; the 22 entries match
	 * the 1..22 loops below.
	 */
	static final int[] OVERLAYS = { R.drawable.mus, R.drawable.hrt_glass, R.drawable.glass, R.drawable.ns,
			R.drawable.girl_hair, R.drawable.nose_gogle, R.drawable.wig1, R.drawable.wig4, R.drawable.wig5,
			R.drawable.wig7, R.drawable.simple_glas, R.drawable.wg2, R.drawable.wg3, R.drawable.fc1,
			R.drawable.teeth, R.drawable.t1, R.drawable.t21, R.drawable.dh1, R.drawable.pi1, R.drawable.pi2,
			R.drawable.pi3, R.drawable.pi4 };

	@Before
	public void pictures() throws Exception {
		Screens.mediaStore();
		// The test expects media id 2 to be spl_b, the blue one.
		Screens.picture("spl_a", Color.GREEN, 40, 30);
		Screens.picture("spl_b", Color.BLUE, 40, 30);
	}

	/** Opens the screen from Home and answers its gallery request with the media store's picture 2. */
	static Activity effects(Class<?> home) throws Exception {
		Activity screen = Screens.tap(
				Robolectric.buildActivity(home.asSubclass(Activity.class)).setup().get(), R.id.iv_spl_efect, "Gallery");
		// Checks that the screen asks for a pick over external images, then hands it the result
		// directly, without going through the picker screen.
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
		shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/2")));
		Screens.until(() -> shown(screen) != null);
		return screen;
	}

	static Bitmap shown(Activity screen) {
		Object drawable = ((ImageView) screen.findViewById(R.id.iv_crop_img)).getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	/**
	 * Each channel must differ by less than 40. For example, rgb(200, 30, 30) against rgb(229, 57,
	 * 57) differs by 29, 27 and 27, so it passes.
	 */
	static boolean near(int pixel, int colour) {
		return Math.abs(Color.red(pixel) - Color.red(colour)) < 40
				&& Math.abs(Color.green(pixel) - Color.green(colour)) < 40
				&& Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40;
	}

	/**
	 * Gives the resource id that Robolectric recorded for the view's background drawable.
	 */
	static int background(Activity screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void showsAPictureSentAsBytes() throws Exception {
		Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		for (String screenClass : new String[] { "com.telsavik.excelphotoscape.SpecialEffectActiivty",
				"com.telsavik.excelphotoscape1.SpecialEffectActiivty" }) {
			// Screens.open loads the class named by the component, so one package string serves
			// both classes.
			Activity screen = Screens.open(new Intent().setClassName("com.telsavik.excelphotoscape", screenClass)
					.putExtra("bitmap_image", bytes.toByteArray()));
			assertEquals(Color.RED, shown(screen).getPixel(10, 10));
			// When bytes arrive in the extra, the screen must not ask the gallery for a picture.
			assertNull(shadowOf(screen).getNextStartedActivityForResult());
		}
	}

	@Test
	public void withoutAPictureAsksTheGalleryAndShowsTheChosenOne() throws Exception {
		for (Class<?> home : HOMES) {
			Bitmap shown = shown(effects(home));
			assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		}
	}

	@Test
	public void eachOverlayTileLaysItsOverlayAndMarksOnlyItself() throws Exception {
		for (Class<?> home : HOMES) {
			Activity screen = effects(home);
			for (int n = 1; n <= 22; n++) {
				// Tiles are found by the resource name "crop_" + n; Global.efect must then hold n
				// as text.
				screen.findViewById(screen.getResources().getIdentifier("crop_" + n, "id", screen.getPackageName()))
						.performClick();
				assertEquals(OVERLAYS[n - 1], background(screen, R.id.collageView1));
				assertEquals("" + n, Global.efect);
				// After every tap all 22 tiles are checked, so exactly the tapped one carries
				// special_border.
				for (int k = 1; k <= 22; k++) {
					assertEquals("tile " + k + " after " + n, k == n ? R.drawable.special_border : R.drawable.bg_efect,
							background(screen, screen.getResources().getIdentifier("crop_" + k, "id",
									screen.getPackageName())));
				}
			}
		}
	}

	@Test
	public void saveStoresThePictureWithTheOverlay() throws Exception {
		for (Class<?> home : HOMES) {
			Activity screen = effects(home);
			screen.findViewById(R.id.crop_1).performClick();
			screen.findViewById(R.id.iv_save_img).performClick();
			assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
			File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
					.listFiles((dir, name) -> name.endsWith(".jpg"));
			// Exactly one .jpg may exist: the inputs are .png, and the previous Home's file was
			// deleted.
			assertEquals(1, saved.length);
			Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
			assertEquals(screen.findViewById(R.id.rl_effects).getWidth(), picture.getWidth());
			View overlay = screen.findViewById(R.id.collageView1);
			int y = overlay.getTop() + overlay.getHeight() / 2;
			// The centre of the overlay must show the overlay's colour. Halfway between the
			// screen's left edge and the overlay, on the same row, the blue picture must show
			// through.
			assertTrue(near(picture.getPixel(overlay.getLeft() + overlay.getWidth() / 2, y), Color.rgb(229, 57, 57)));
			assertTrue(near(picture.getPixel(overlay.getLeft() / 2, y), Color.BLUE));
			saved[0].delete();
		}
	}

	@Test
	public void shareOffersThePictureToAnInstalledShareTarget() throws Exception {
		Screens.shareTarget("com.whatsapp");
		for (Class<?> home : HOMES) {
			Activity screen = effects(home);
			screen.findViewById(R.id.iv_share_img).performClick();
			Intent chooser = Screens.sharedChooser();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("com.whatsapp", share.getPackage());
			// The stream URI's path is decoded as a file; its width must match rl_effects.
			Bitmap png = BitmapFactory.decodeFile(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
			assertEquals(screen.findViewById(R.id.rl_effects).getWidth(), png.getWidth());
		}
	}
}
