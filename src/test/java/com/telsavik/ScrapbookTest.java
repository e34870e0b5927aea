/*
 * Opens the scrapbook from each Home class, which needs no source dialog, answers its picker with
 * rows 0, 1 and 2, and waits until the third cell shows a picture. The tests then check what the
 * screen does afterwards: the cells and their colours, the pattern tiles, selecting and deleting a
 * cell, dragging, saving a JPEG, sharing, and what happens when the media provider refuses the
 * insert. HOMES is shared with the other test classes.
 */
package com.telsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.telsavik.excelphotoscape.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The scrapbook of both packages, opened from Home with three picked pictures. */
@RunWith(RobolectricTestRunner.class)
public class ScrapbookTest {

	/**
	 * Index i is written as picture "scrap" + i and is expected in collageView(i + 1).
	 */
	static final int[] COLOURS = { Color.RED, Color.GREEN, Color.BLUE };
	static final Class<?>[] HOMES = { com.telsavik.excelphotoscape.HomeActivity.class,
			com.telsavik.excelphotoscape1.HomeActivity.class };

	@Before
	public void pictures() throws Exception {
		Screens.mediaStore();
		for (int i = 0; i < COLOURS.length; i++) {
			Screens.picture("scrap" + i, COLOURS[i], 40, 30);
		}
	}

	/**
	 * Waits on collageView3 because it is the last of the three picked cells to fill.
	 */
	static Activity scrapbook(Class<?> home) throws Exception {
		Activity scrapbook = Screens.tap(
				Robolectric.buildActivity(home.asSubclass(Activity.class)).setup().get(), R.id.iv_scrapbook);
		Screens.pick(scrapbook, 0, 1, 2);
		Screens.until(() -> shows(scrapbook, R.id.collageView3) != null);
		return scrapbook;
	}

	/**
	 * Counts a drawable as shown only when its bitmap is wider than 48 pixels. The pictures are 40
	 * wide, so a source drawn without scaling still reads as null and the wait goes on.
	 */
	static Bitmap shows(Activity screen, int id) {
		Object drawable = ((ImageView) screen.findViewById(id)).getDrawable();
		return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() > 48
				? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	/**
	 * Down time and event time are the same and meta state is 0; the event passes through the
	 * view's own touch handling.
	 */
	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void showsEachPickedPictureInItsCell() throws Exception {
		for (Class<?> home : HOMES) {
			Activity scrapbook = scrapbook(home);
			for (int i = 0; i < COLOURS.length; i++) {
				int id = new int[] { R.id.collageView1, R.id.collageView2, R.id.collageView3 }[i];
				assertEquals(View.VISIBLE, scrapbook.findViewById(id).getVisibility());
				Bitmap shown = shows(scrapbook, id);
				assertEquals(COLOURS[i], shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
			}
			// Only three pictures were picked, so the fourth cell must stay hidden.
			assertEquals(View.GONE, scrapbook.findViewById(R.id.collageView4).getVisibility());
		}
	}

	@Test
	public void patternSetsTheBackgroundAndMarksItsTile() throws Exception {
		for (Class<?> home : HOMES) {
			Activity scrapbook = scrapbook(home);
			scrapbook.findViewById(R.id.iv_pattern_3).performClick();
			assertEquals(R.drawable.pattern_3,
					shadowOf(scrapbook.findViewById(R.id.rl_main).getBackground()).getCreatedFromResId());
			// The chosen tile gets special_border and the others get no_border; tile 1 stands in
			// for the rest.
			assertEquals(R.drawable.special_border,
					shadowOf(scrapbook.findViewById(R.id.iv_pattern_3).getBackground()).getCreatedFromResId());
			assertEquals(R.drawable.no_border,
					shadowOf(scrapbook.findViewById(R.id.iv_pattern_1).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void deleteHidesTheTappedCellAndAsksForOneOtherwise() throws Exception {
		for (Class<?> home : HOMES) {
			Activity scrapbook = scrapbook(home);
			View cell = scrapbook.findViewById(R.id.collageView2);
			// A down and an up at the same point, with no move between them, select the cell that
			// Delete then hides.
			touch(cell, MotionEvent.ACTION_DOWN, 10, 10);
			touch(cell, MotionEvent.ACTION_UP, 10, 10);
			scrapbook.findViewById(R.id.iv_delete_img).performClick();
			assertEquals(View.GONE, cell.getVisibility());
			assertEquals(View.VISIBLE, scrapbook.findViewById(R.id.collageView1).getVisibility());

			// The first delete must have cleared the selection, because a second delete finds
			// nothing and shows the prompt.
			scrapbook.findViewById(R.id.iv_delete_img).performClick();
			assertEquals("Select Image", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void dragMovesACellWithoutSelectingIt() throws Exception {
		Activity scrapbook = scrapbook(HOMES[1]);
		View cell = scrapbook.findViewById(R.id.collageView2);
		touch(cell, MotionEvent.ACTION_DOWN, 10, 10);
		touch(cell, MotionEvent.ACTION_MOVE, 40, 30);
		touch(cell, MotionEvent.ACTION_UP, 40, 30);
		// The translation equals the finger's movement: 40 − 10 = 30 and 30 − 10 = 20. The drag
		// selects nothing, so the Delete that follows leaves the cell visible.
		assertEquals(30f, cell.getTranslationX(), 0.01f);
		assertEquals(20f, cell.getTranslationY(), 0.01f);
		scrapbook.findViewById(R.id.iv_delete_img).performClick();
		assertEquals(View.VISIBLE, cell.getVisibility());
	}

	@Test
	public void saveStoresTheScrapbookInTheGallery() throws Exception {
		for (Class<?> home : HOMES) {
			Activity scrapbook = scrapbook(home);
			View cell = scrapbook.findViewById(R.id.collageView1);
			scrapbook.findViewById(R.id.iv_save_img).performClick();
			assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
			File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
					.listFiles((dir, name) -> name.endsWith(".jpg"));
			// The inputs are .png files, so the .jpg filter sees only saved output; every listed
			// file is deleted at the end so that the next Home starts empty.
			Bitmap picture = BitmapFactory.decodeFile(saved[saved.length - 1].getPath());
			assertEquals(scrapbook.findViewById(R.id.rl_main).getWidth(), picture.getWidth());
			// The saved width equals rl_main's, so the cell's layout coordinates map one to one
			// onto the image. The loose channel bounds allow for JPEG loss on the red cell.
			int pixel = picture.getPixel(cell.getLeft() + cell.getWidth() / 2, cell.getTop() + cell.getHeight() / 2);
			assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
			for (File file : saved) {
				file.delete();
			}
		}
	}

	@Test
	public void shareOffersTheScrapbookToAnInstalledShareTarget() throws Exception {
		Screens.shareTarget("com.whatsapp");
		for (Class<?> home : HOMES) {
			Activity scrapbook = scrapbook(home);
			scrapbook.findViewById(R.id.iv_share_img).performClick();
			Intent chooser = Screens.sharedChooser();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("com.whatsapp", share.getPackage());
			assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
		}
	}

	@Test
	public void shareSaysSoWhenTheGalleryRefusesThePicture() throws Exception {
		Screens.shareTarget("com.whatsapp");
		for (Class<?> home : HOMES) {
			Activity scrapbook = scrapbook(home);
			// With the media authority mapped to null, the share's insert fails. The screen then
			// shows the toast and must start no chooser; the loop drains every started intent to
			// check this.
			ShadowContentResolver.registerProviderInternal("media", null);
			scrapbook.findViewById(R.id.iv_share_img).performClick();
			assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
			for (Intent started; (started = Screens.sharedChooser()) != null;) {
				assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
			}
			// Registers the media provider again for the next Home in the loop.
			Screens.mediaStore();
		}
	}
}
