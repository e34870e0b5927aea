package com.telsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import GlobalBitmap.Global;

import com.telsavik.excelphotoscape.Effects;
import com.telsavik.excelphotoscape.FilmStrip;
import com.telsavik.excelphotoscape.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The GL effects screen (V0 Effects) opened by the editor and the film strip of both packages.
 * Robolectric gives its GLSurfaceView no surface: the GL thread waits and no frame is drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	@Before
	public void flag() {
		// FromFilmStrip is static and would carry over between tests, so each test starts with it
		// at "0".
		FilmStrip.FromFilmStrip = "0";
	}

	/** Taps the caller's button, opens the screen it asks for, taps Apply and feeds the result back. */
	static void effects(Activity caller, int button, Runnable opened) throws Exception {
		caller.findViewById(button).performClick();
		ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
		// This opens Effects from a copy of the requested intent, so the recorded request passed
		// back in receiveResult stays as the caller made it.
		Activity effects = Screens.open(new Intent(request.intent));
		assertEquals(Effects.class, effects.getClass());
		// This runs while Effects is open and before Apply, so its checks see what Effects
		// received.
		opened.run();
		effects.findViewById(R.id.iv_apply_img).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(effects).getResultCode());
		shadowOf(caller).receiveResult(request.intent, shadowOf(effects).getResultCode(),
				shadowOf(effects).getResultIntent());
	}

	@Test
	public void editorGetsThePictureBackFromEffects() throws Exception {
		// JUnit runs only this class's own @Before, so the picture setup of PhotoEditorTest is
		// called by hand.
		new PhotoEditorTest().pictures();
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity editor = PhotoEditorTest.editor(home, 0);
			Bitmap sent = Global.photo_editor_bitmap;
			effects(editor, R.id.iv_effects, () -> {
				assertNotSame(sent, Global.photo_editor_bitmap);
				assertEquals(200, Global.photo_editor_bitmap.getWidth());
				PhotoEditorTest.near(PhotoEditorTest.PICKED, Global.photo_editor_bitmap.getPixel(100, 50));
			});
			assertSame(Global.photo_editor_bitmap, PhotoEditorTest.shows(editor));
		}
	}

	/** The film strip sends its selected tile as a path and raises the flag Effects reads. */
	@Test
	public void filmStripGetsTheFilteredTileBack() throws Exception {
		// As above, the picture setup of FilmStripTest is run by hand.
		new FilmStripTest().pictures();
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity strip = FilmStripTest.strip(home, 0, 1);
			FilmStripTest.tile(strip, 2).performClick();
			ImageView image = FilmStripTest.image(strip, 2);
			Bitmap filtered = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
			filtered.eraseColor(Color.MAGENTA);
			effects(strip, R.id.iv_blck_clr, () -> {
				assertEquals("1", FilmStrip.FromFilmStrip);
				// Tile 2 holds picker row 1, so the picture Effects receives has the tile's width
				// and COLOURS[1] in its middle.
				assertEquals(image.getWidth(), Global.photo_editor_bitmap.getWidth());
				FilmStripTest.assertColour(FilmStripTest.COLOURS[1], Global.photo_editor_bitmap.getPixel(
						image.getWidth() / 2, image.getHeight() / 2), 8);
				Global.Filter_bitmap = filtered; // stands in for the frame that would capture it
			});
			// The flag is lowered again once the result has come back.
			assertEquals("0", FilmStrip.FromFilmStrip);
			assertSame(filtered, ((BitmapDrawable) image.getDrawable()).getBitmap());
		}
	}
}
