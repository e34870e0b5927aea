/*
 * Exercises the collage screen of both packages. pictures() writes six solid-colour pictures, and
 * collage() opens the screen from Home after zeroing a static flag by reflection. filled() then
 * chooses a grid, feeds it picker rows and waits until each of its cells shows a picture. BUTTONS,
 * GRIDS and CELLS are parallel tables indexed by grid number 0 to 7, and COLOURS[i] is picker row
 * i, so cell i of any grid should show COLOURS[i]. drawn() renders the whole window and reads one
 * pixel, so checks see what is actually drawn, including translations and backgrounds.
 */
package com.telsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.telsavik.excelphotoscape.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The collage grids of both packages, opened from Home's Collage button. */
@RunWith(RobolectricTestRunner.class)
public class GridLayoutTest {

	/**
	 * Six colours, one for each cell of the largest grid.
	 */
	static final int[] COLOURS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
			Color.MAGENTA };
	static final int[] BUTTONS = { R.id.iv_grid_1, R.id.iv_grid_2, R.id.iv_grid_3, R.id.iv_grid_4,
			R.id.iv_grid_5, R.id.iv_grid_6, R.id.iv_grid_7, R.id.iv_grid_8 };
	static final int[] GRIDS = { R.id.layout_grid_1, R.id.layout_grid_2, R.id.layout_grid_3,
			R.id.layout_grid_4, R.id.layout_grid_5, R.id.layout_grid_6, R.id.layout_grid_7,
			R.id.layout_grid_8 };
	/**
	 * Row g lists grid g's cells in the order pictures fill them. The row lengths 3, 3, 3, 4, 4,
	 * 4, 5, 6 match the counts each grid asks the picker for.
	 */
	static final int[][] CELLS = { { R.id.collageView1, R.id.collageView2, R.id.collageView3 },
			{ R.id.collageView1_2, R.id.collageView2_2, R.id.collageView3_2 },
			{ R.id.collageView1_3, R.id.collageView2_3, R.id.collageView3_3 },
			{ R.id.collageView1_4, R.id.collageView2_4, R.id.collageView3_4, R.id.collageView4_4 },
			{ R.id.collageView1_5, R.id.collageView2_5, R.id.collageView3_5, R.id.collageView4_5 },
			{ R.id.collageView1_6, R.id.collageView2_6, R.id.collageView3_6, R.id.collageView4_6 },
			{ R.id.collageView1_7, R.id.collageView2_7, R.id.collageView3_7, R.id.collageView4_7,
					R.id.collageView5_7 },
			{ R.id.collageView1_8, R.id.collageView2_8, R.id.collageView3_8, R.id.collageView4_8,
					R.id.collageView5_8, R.id.collageView6_8 } };

	@Before
	public void pictures() throws Exception {
		Screens.mediaStore();
		for (int i = 0; i < COLOURS.length; i++) {
			Screens.picture("grid" + i, COLOURS[i], 40, 30);
		}
	}

	/** Opens the collage screen from Home, as a first visit (the static vis_flag is 0). */
	static Activity collage(Class<?> home) throws Exception {
		// Derives the collage class from the Home class name, so
		// com.telsavik.excelphotoscape.HomeActivity becomes
		// com.telsavik.excelphotoscape.GridLayout. The field is static, so setInt takes null as
		// the instance, and its value persists across screens and tests unless reset here.
		Field visFlag = Class.forName(home.getName().replace("HomeActivity", "GridLayout"))
				.getDeclaredField("vis_flag");
		visFlag.setAccessible(true);
		visFlag.setInt(null, 0);
		return Screens.tap(Robolectric.buildActivity(home.asSubclass(Activity.class)).setup().get(),
				R.id.iv_grid_layout);
	}

	/** Chooses a grid, picks as many pictures as it asks for and waits until its cells show them. */
	static Activity filled(Activity screen, int grid) throws Exception {
		screen.findViewById(BUTTONS[grid]).performClick();
		// Rows 0 to count - 1, so cell i receives picture gridi.
		int[] rows = new int[CELLS[grid].length];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = i;
		}
		Screens.pick(screen, rows);
		// Polls until every cell of the chosen grid shows a picture. ScrapbookTest.shows yields
		// null for a cell that has none.
		Screens.until(() -> {
			for (int cell : CELLS[grid]) {
				if (ScrapbookTest.shows(screen, cell) == null) {
					return false;
				}
			}
			return true;
		});
		return screen;
	}

	/** The colour the screen draws at a point of a view (x, y in the view's own frame). */
	static int drawn(Activity screen, View view, int x, int y) {
		View root = screen.getWindow().getDecorView();
		// Draws the full decor view, so overlapping views and backgrounds count as they would on
		// screen. getLocationInWindow shifts the view-local point: a cell at window (100, 200)
		// sampled at (10, 10) reads pixel (110, 210).
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return shot.getPixel(at[0] + x, at[1] + y);
	}

	static void assertShowsInOrder(Activity screen, int grid) {
		for (int g = 0; g < GRIDS.length; g++) {
			// Only the chosen grid may be VISIBLE. Every other grid layout must be GONE, not
			// merely INVISIBLE.
			assertEquals(g == grid ? View.VISIBLE : View.GONE, screen.findViewById(GRIDS[g]).getVisibility());
		}
		for (int i = 0; i < CELLS[grid].length; i++) {
			View cell = screen.findViewById(CELLS[grid][i]);
			// Requires exact colour equality at each cell's centre, with cell i showing
			// COLOURS[i].
			assertEquals(COLOURS[i], drawn(screen, cell, cell.getWidth() / 2, cell.getHeight() / 2));
		}
	}

	@Test
	public void eachGridAsksTheMultiplePickerForItsCount() throws Exception {
		// counts[g] is the PhotoEditor extra that grid g must send, equal to CELLS[g].length.
		int[] counts = { 3, 3, 3, 4, 4, 4, 5, 6 };
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity screen = collage(home);
			// The add panel starts hidden as GONE.
			assertEquals(View.GONE, screen.findViewById(R.id.add_layout).getVisibility());
			for (int g = 0; g < BUTTONS.length; g++) {
				screen.findViewById(BUTTONS[g]).performClick();
				Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
				assertEquals("ACTION_MULTIPLE_PICK", request.getAction());
				assertEquals(String.valueOf(counts[g]), request.getStringExtra("PhotoEditor"));
				// Clicking a grid button gives it the special_border background.
				assertEquals(R.drawable.special_border,
						shadowOf(screen.findViewById(BUTTONS[g]).getBackground()).getCreatedFromResId());
			}
		}
	}

	@Test
	public void pickedPicturesShowTheChosenGridInOrder() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			for (int grid = 0; grid < GRIDS.length; grid++) {
				assertShowsInOrder(filled(collage(home), grid), grid);
			}
		}
	}

	@Test
	public void swapExchangesTwoCellsPictures() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity screen = filled(collage(home), 0);
			// Swap with no selected cell only shows a toast. After cell 1 is selected, the next
			// cell clicked, cell 3, becomes its partner: red and blue exchange and cell 2 keeps
			// green.
			screen.findViewById(R.id.iv_swap_images).performClick();
			assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
			View first = screen.findViewById(R.id.collageView1);
			View third = screen.findViewById(R.id.collageView3);
			first.performClick();
			screen.findViewById(R.id.iv_swap_images).performClick();
			third.performClick();
			assertEquals(Color.BLUE, drawn(screen, first, 10, 10));
			assertEquals(Color.RED, drawn(screen, third, 10, 10));
			assertEquals(Color.GREEN, drawn(screen, screen.findViewById(R.id.collageView2), 10, 10));
		}
	}

	@Test
	public void addPhotoPutsTheSinglePickedPictureInTheTappedCell() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity screen = filled(collage(home), 0);
			View cell = screen.findViewById(R.id.collageView2);
			cell.performClick();
			// Clicking a filled cell shows add_layout and makes horizontal_layout INVISIBLE, which
			// keeps its space.
			assertEquals(View.VISIBLE, screen.findViewById(R.id.add_layout).getVisibility());
			assertEquals(View.INVISIBLE, screen.findViewById(R.id.horizontal_layout).getVisibility());
			screen.findViewById(R.id.iv_add_images).performClick();
			// Adding to one cell uses a single ACTION_PICK. Row 5 is magenta, so the test polls
			// until the tapped cell draws it, and cell 1 must still draw red.
			assertEquals("ACTION_PICK", shadowOf(screen).peekNextStartedActivityForResult().intent.getAction());
			Screens.pick(screen, 5);
			Screens.until(() -> drawn(screen, cell, 10, 10) == Color.MAGENTA);
			assertEquals(Color.RED, drawn(screen, screen.findViewById(R.id.collageView1), 10, 10));

			// iv_delet_layout hides the add panel again and restores horizontal_layout.
			screen.findViewById(R.id.iv_delet_layout).performClick();
			assertEquals(View.GONE, screen.findViewById(R.id.add_layout).getVisibility());
			assertEquals(View.VISIBLE, screen.findViewById(R.id.horizontal_layout).getVisibility());
		}
	}

	@Test
	public void centrePutsADraggedCellBack() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity screen = filled(collage(home), 3);
			View cell = screen.findViewById(R.id.collageView2_4);
			// A tap comes first, then a drag of (30, 20) from (10, 10) to (40, 30). The moved cell
			// uncovers its wrapper r_8, which draws white at (5, 5).
			ScrapbookTest.touch(cell, MotionEvent.ACTION_DOWN, 10, 10);
			ScrapbookTest.touch(cell, MotionEvent.ACTION_UP, 10, 10);
			ScrapbookTest.touch(cell, MotionEvent.ACTION_DOWN, 10, 10);
			ScrapbookTest.touch(cell, MotionEvent.ACTION_MOVE, 40, 30);
			ScrapbookTest.touch(cell, MotionEvent.ACTION_UP, 40, 30);
			View wrapper = screen.findViewById(R.id.r_8);
			assertEquals(Color.WHITE, drawn(screen, wrapper, 5, 5));

			// Centring resets both translations to zero, so the cell covers the wrapper again and
			// its picture, COLOURS[1] green, is drawn at the wrapper's (5, 5).
			screen.findViewById(R.id.iv_center_images).performClick();
			assertEquals(0f, cell.getTranslationX(), 0.01f);
			assertEquals(0f, cell.getTranslationY(), 0.01f);
			assertEquals(Color.GREEN, drawn(screen, wrapper, 5, 5));
		}
	}

	@Test
	public void anotherGridOfTheSameCountShowsThePicturesWithoutAskingAgain() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity screen = filled(collage(home), 3);
			// iv_grid_5 is grid index 4, which also has four cells. It shows the four pictures
			// already picked without a new picker request, and the wait covers their loading.
			screen.findViewById(R.id.iv_grid_5).performClick();
			Screens.until(() -> ScrapbookTest.shows(screen, R.id.collageView4_5) != null);
			assertShowsInOrder(screen, 4);
		}
	}

	@Test
	public void saveStoresTheVisibleGridInTheGallery() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity screen = filled(collage(home), 1);
			screen.findViewById(R.id.iv_save_img).performClick();
			assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
			File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
					.listFiles((dir, name) -> name.endsWith(".jpg"));
			Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
			View grid = screen.findViewById(R.id.layout_grid_2);
			// The saved image matches the visible grid's size. Each sample point is half a cell
			// width past the cell's parent left edge, on the grid's middle row.
			assertEquals(grid.getWidth(), picture.getWidth());
			assertEquals(grid.getHeight(), picture.getHeight());
			for (int i = 0; i < 3; i++) {
				View cell = screen.findViewById(CELLS[1][i]);
				int pixel = picture.getPixel(((View) cell.getParent()).getLeft() + cell.getWidth() / 2,
						grid.getHeight() / 2);
				for (int shift = 0; shift < 24; shift += 8) {
					// Shifts 0, 8 and 16 compare the blue, green and red bytes within 40, allowing
					// for JPEG loss. Alpha is not checked.
					assertTrue(Math.abs((pixel >> shift & 255) - (COLOURS[i] >> shift & 255)) < 40);
				}
			}
			// Deleted so the next Home's pass again finds exactly one .jpg.
			saved[0].delete();
		}
	}

	@Test
	public void leavingWithBackThenComingAgainAsksForPicturesAgain() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity first = filled(collage(home), 0);
			// A swap armed with a cell selected is not carried into the next visit either.
			first.findViewById(CELLS[0][0]).performClick();
			first.findViewById(R.id.iv_swap_images).performClick();
			// Back must finish the screen. The second visit taps Home directly instead of calling
			// collage(), so vis_flag keeps whatever value the first visit left, yet the grid must
			// still ask for pictures. Clicking a cell must not complete the earlier swap.
			first.onBackPressed();
			assertTrue(first.isFinishing());

			Activity again = Screens.tap(
					Robolectric.buildActivity(home.asSubclass(Activity.class)).setup().get(), R.id.iv_grid_layout);
			assertShowsInOrder(filled(again, 1), 1);
			again.findViewById(CELLS[1][0]).performClick();
			assertShowsInOrder(again, 1);
		}
	}

	/** Turning the device makes a new screen, which holds no pictures, so a grid asks for them. */
	@Test
	public void afterTurningTheDeviceAGridAsksForPicturesAgain() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity screen = filled(collage(home), 0);
			// Switching to landscape before configurationChange recreates the screen. Portrait is
			// restored afterwards so the next pass starts in portrait.
			RuntimeEnvironment.setQualifiers("+land");
			Activity turned = Screens.SYSTEM.get(screen).configurationChange().get();
			turned.findViewById(BUTTONS[1]).performClick();
			assertEquals("ACTION_MULTIPLE_PICK", shadowOf(turned).getNextStartedActivityForResult().intent.getAction());
			RuntimeEnvironment.setQualifiers("+port");
		}
	}
}
