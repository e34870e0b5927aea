/*
 * Exercises the film strip screen of both packages. pictures() writes nine solid-colour pictures
 * and one four-quarter picture, strip() opens the screen from Home and feeds it picker rows, and
 * the tests click its buttons and read the tile pictures back. Tiles are numbered from 1 as
 * children of mygallery, and each holds its ImageView as its first child. Tiles load
 * asynchronously, so strip() and the deletion test wait with Screens.until on loaded() before
 * asserting.
 */
package com.telsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsavik.excelphotoscape.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The film strip of both packages, opened from Home; its pictures come from the picker. */
@RunWith(RobolectricTestRunner.class)
public class FilmStripTest {

	/**
	 * Filled by pictures() before each test. Index i is both picture stripi and picker row i; for
	 * example COLOURS[2] = rgb(60, 195, 0).
	 */
	static final int[] COLOURS = new int[9];
	// Quarters of the picture "stripq" (picker row 9): top left, top right, bottom left, bottom right.
	static final int[] QUARTERS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };

	@Before
	public void pictures() throws Exception {
		Screens.mediaStore();
		for (int i = 0; i < 9; i++) {
			// Red and green step by 30, far beyond assertColour's tolerance of 8. Blue alternates
			// between 0 and 255 with parity.
			COLOURS[i] = Color.rgb(30 * i, 255 - 30 * i, i % 2 * 255);
			Screens.picture("strip" + i, COLOURS[i], 40, 30);
		}
		Bitmap quarters = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		for (int p = 0; p < 40 * 30; p++) {
			// Pixel p sits at x = p % 40, y = p / 40. Then y / 15 picks the row of quarters and x
			// / 20 the column. For example, p = 635 gives x = 35, y = 15, index 1 * 2 + 1 = 3,
			// yellow.
			quarters.setPixel(p % 40, p / 40, QUARTERS[p / 40 / 15 * 2 + p % 40 / 20]);
		}
		// Saved as .png in the directory where the save tests search for .jpg files, so those
		// searches skip it.
		FileOutputStream out = new FileOutputStream(
				new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "stripq.png"));
		quarters.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	static Activity strip(Class<?> home, int... rows) throws Exception {
		Activity strip = Screens.tap(
				Robolectric.buildActivity(home.asSubclass(Activity.class)).setup().get(), R.id.iv_film_strip);
		// peek leaves the request in place. Home's start of the strip must ask with the extra "9",
		// and that request is consumed only after the rows are picked.
		assertEquals("9", shadowOf(strip).peekNextStartedActivityForResult().intent.getStringExtra("PhotoEditor"));
		Screens.pick(strip, rows);
		shadowOf(strip).getNextStartedActivityForResult(); // Home's start of this screen
		// Waits until as many tiles are loaded as rows were picked. With no rows, loaded is true
		// at once.
		Screens.until(() -> loaded(strip, rows.length));
		return strip;
	}

	/** Whether tiles 1 to count show their loaded pictures; each reload shows the placeholder first. */
	static boolean loaded(Activity strip, int count) {
		for (int n = 1; n <= count; n++) {
			if (picture(strip, n) == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * n starts at 1. getChildAt returns null for a number past the child count, so this then
	 * returns null.
	 */
	static ViewGroup tile(Activity strip, int n) {
		return (ViewGroup) ((ViewGroup) strip.findViewById(R.id.mygallery)).getChildAt(n - 1);
	}

	static ImageView image(Activity strip, int n) {
		return (ImageView) tile(strip, n).getChildAt(0);
	}

	/** The loaded picture that tile n shows, or null while it shows none or the placeholder. */
	static Bitmap picture(Activity strip, int n) {
		Object drawable = image(strip, n).getDrawable();
		// A width over 48 is what separates a loaded picture from the placeholder here. So the 40
		// x 30 pictures must reach a tile scaled above that width to count as loaded.
		return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() > 48
				? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	static void assertColour(int expected, int pixel, int tolerance) {
		// Compares red, green and blue separately within the tolerance and ignores alpha. The
		// failure message shows both colours in hex.
		assertTrue(Integer.toHexString(pixel) + " is not " + Integer.toHexString(expected),
				Math.abs(Color.red(pixel) - Color.red(expected)) <= tolerance
				&& Math.abs(Color.green(pixel) - Color.green(expected)) <= tolerance
				&& Math.abs(Color.blue(pixel) - Color.blue(expected)) <= tolerance);
	}

	static void assertTiles(Activity strip, int... colours) {
		for (int n = 1; n <= colours.length; n++) {
			assertEquals(View.VISIBLE, tile(strip, n).getVisibility());
			Bitmap shown = picture(strip, n);
			// Samples the centre of each shown picture with a tolerance of 8, after checking that
			// the tile is VISIBLE.
			assertColour(colours[n - 1], shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), 8);
		}
	}

	static void tap(Activity strip, int id) {
		strip.findViewById(id).performClick();
		// idle runs the main-looper work the click queued, so its effects are in place before the
		// next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickedPicturesFillTheTilesInOrder() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity strip = strip(home, 0, 1, 2, 3, 4, 5, 6, 7, 8);
			assertTiles(strip, COLOURS);
			tap(strip, R.id.iv_gallery);
			// With all nine tiles full, add only shows a toast and starts no picker.
			assertEquals("Max 9 Images", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(strip).getNextStartedActivityForResult());
		}
	}

	@Test
	public void orientationButtonsTurnTheStrip() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity strip = strip(home, 0, 1);
			View first = tile(strip, 1), second = tile(strip, 2);
			// At first the tiles stack vertically. iv_left_in lays them side by side, and
			// iv_top_in stacks them again.
			assertTrue(second.getTop() > first.getTop() && second.getLeft() == first.getLeft());
			tap(strip, R.id.iv_left_in);
			assertTrue(second.getLeft() > first.getLeft() && second.getTop() == first.getTop());
			tap(strip, R.id.iv_top_in);
			assertTrue(second.getTop() > first.getTop() && second.getLeft() == first.getLeft());
		}
	}

	@Test
	public void zoomMoveAndFlipChangeTheSelectedTile() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			// Row 9 is the four-quarter picture, so tile 2 carries distinct corners for the flip
			// checks.
			Activity strip = strip(home, 0, 9);
			tap(strip, R.id.iv_edit);
			assertEquals("Select Image", ShadowToast.getTextOfLatestToast());
			tile(strip, 2).performClick();
			tap(strip, R.id.iv_edit);
			assertEquals(View.VISIBLE, strip.findViewById(R.id.linear_layout).getVisibility());

			ImageView image = image(strip, 2);
			tap(strip, R.id.iv_zoom_in);
			// Zoom changes the selected tile by 0.1 per tap: in once gives 1.1, out twice gives
			// 0.9. Tile 1 stays at 1.
			assertEquals(1.1f, image.getScaleX(), 0.001f);
			tap(strip, R.id.iv_zoom_out);
			tap(strip, R.id.iv_zoom_out);
			assertEquals(0.9f, image.getScaleY(), 0.001f);
			assertEquals(1f, image(strip, 1).getScaleX(), 0.001f);

			tap(strip, R.id.iv_left_horizontal);
			tap(strip, R.id.iv_left_horizontal);
			tap(strip, R.id.iv_right_horizontal);
			tap(strip, R.id.iv_top_vertical);
			tap(strip, R.id.iv_bottom_vertical);
			tap(strip, R.id.iv_bottom_vertical);
			// Each tap moves one pixel. Two lefts and one right give scrollX 1, and one top and
			// two bottoms give scrollY -1. So left and top each add one, and right and bottom each
			// subtract one.
			assertEquals(1, image.getScrollX());
			assertEquals(-1, image.getScrollY());

			// Each flip composes with the ones before: upside down, then also mirrored.
			tap(strip, R.id.iv_flip_horizontal);
			Bitmap flipped = ((BitmapDrawable) image.getDrawable()).getBitmap();
			// The quarter point reads the top-left quarter. After iv_flip_horizontal it holds
			// QUARTERS[2], the former bottom-left. After iv_flip_vertical it holds QUARTERS[3],
			// the former bottom-right.
			assertEquals(QUARTERS[2], flipped.getPixel(flipped.getWidth() / 4, flipped.getHeight() / 4));
			tap(strip, R.id.iv_flip_vertical);
			flipped = ((BitmapDrawable) image.getDrawable()).getBitmap();
			assertEquals(QUARTERS[3], flipped.getPixel(flipped.getWidth() / 4, flipped.getHeight() / 4));
			// Tapped again, the tile starts from what it shows: one more flip turns it upside down.
			tile(strip, 2).performClick();
			tap(strip, R.id.iv_flip_horizontal);
			flipped = ((BitmapDrawable) image.getDrawable()).getBitmap();
			// From the 180-degree state (yellow top-left, green bottom-left), one more
			// top-to-bottom flip brings green, QUARTERS[1], to the top-left.
			assertEquals(QUARTERS[1], flipped.getPixel(flipped.getWidth() / 4, flipped.getHeight() / 4));
		}
	}

	@Test
	public void swapExchangesTwoTiles() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity strip = strip(home, 0, 1, 2);
			tap(strip, R.id.iv_swap);
			// Swap needs a selected tile. After that, the next tile clicked, here tile 3, is its
			// partner: the outer pictures exchange and tile 2 keeps its own.
			assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
			tile(strip, 1).performClick();
			tap(strip, R.id.iv_swap);
			tile(strip, 3).performClick();
			assertTiles(strip, COLOURS[2], COLOURS[1], COLOURS[0]);

			// A swap armed when the strip is left is not carried into the next visit.
			tile(strip, 1).performClick();
			tap(strip, R.id.iv_swap);
			// A new strip opens with two rows. Clicking tile 1 there must only select it, so both
			// tiles stay in picked order.
			strip.onBackPressed();
			Activity again = strip(home, 0, 1);
			tile(again, 1).performClick();
			assertTiles(again, COLOURS[0], COLOURS[1]);
		}
	}

	@Test
	public void deletedTileStaysGoneWhenMoreAreAdded() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity strip = strip(home, 0, 1, 2);
			tile(strip, 2).performClick();
			tap(strip, R.id.iv_delete_img);
			// Deletion hides the tile as GONE. After row 3 is added, tiles 1 to 3 show rows 0, 2
			// and 3, and tile 4 stays GONE, so the deleted picture never returns.
			assertEquals(View.GONE, tile(strip, 2).getVisibility());
			tap(strip, R.id.iv_gallery);
			Screens.pick(strip, 3);
			Screens.until(() -> loaded(strip, 3));
			assertTiles(strip, COLOURS[0], COLOURS[2], COLOURS[3]);
			assertEquals(View.GONE, tile(strip, 4).getVisibility());
		}
	}

	@Test
	public void addAsksOnlyForTheFreeTiles() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity strip = strip(home, 0, 1, 2);
			tap(strip, R.id.iv_gallery);
			Intent ask = shadowOf(strip).getNextStartedActivityForResult().intent;
			// Three of nine tiles are full, so the multiple-pick request asks for the remaining
			// six.
			assertEquals("ACTION_MULTIPLE_PICK", ask.getAction());
			assertEquals("6_PHOTO", ask.getStringExtra("PhotoEditor"));
		}
	}

	@Test
	public void saveStoresThePictureOfTheStrip() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity strip = strip(home, 0, 1);
			tap(strip, R.id.iv_save_img);
			assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
			File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
					.listFiles((dir, name) -> name.endsWith(".jpg"));
			assertEquals(1, saved.length);
			Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
			View gallery = strip.findViewById(R.id.mygallery);
			// The saved picture is as wide as the scroler view. Each tile's centre is found by
			// adding the gallery, tile and image offsets, each relative to its parent. A tolerance
			// of 24 allows for JPEG loss.
			assertEquals(strip.findViewById(R.id.scroler).getWidth(), picture.getWidth());
			for (int n = 1; n <= 2; n++) {
				View tile = tile(strip, n), image = image(strip, n);
				assertColour(COLOURS[n - 1], picture.getPixel(gallery.getLeft() + tile.getLeft() + image.getLeft()
						+ image.getWidth() / 2, gallery.getTop() + tile.getTop() + image.getTop() + image.getHeight() / 2), 24);
			}
			// Deleted so the next Home's pass again finds exactly one .jpg.
			saved[0].delete();
		}
	}
}
