/*
 * Drives every editor tool, for each Home in ScrapbookTest.HOMES. A test opens a tool from an
 * editor that shows a prepared picture, works its controls, taps Apply and checks the picture the
 * next editor shows. Global.photo_editor_bitmap is the picture that editor and tools share, and
 * applied() checks that the reopened editor shows exactly that object. Ids come from one package's
 * R but are used for both packages' screens.
 */
package com.telsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import GlobalBitmap.Global;

import com.telsavik.excelphotoscape.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Each tool of the editor, in both packages, hands its result back to the editor. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	static final int PICKED = PhotoEditorTest.PICKED;
	/**
	 * Each channel of LIGHT is 40 above DARK's, so the dull picture spans a narrow range for
	 * enhance to stretch.
	 */
	static final int DARK = Color.rgb(100, 110, 120), LIGHT = Color.rgb(140, 150, 160);

	@Before
	public void pictures() throws Exception {
		Screens.mediaStore();
		// Row 0: one colour; row 1: a dull picture, its left half a little darker than its right.
		File plain = new File(Screens.picture("tool0", PICKED, 200, 100));
		// Left half, x 0 to 99, stays DARK; the rectangle makes x 100 to 199 LIGHT.
		Bitmap dull = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		dull.eraseColor(DARK);
		Paint light = new Paint();
		light.setColor(LIGHT);
		new Canvas(dull).drawRect(100, 0, 200, 100, light);
		// Written beside tool0's file. The media store lists the Pictures folder in name order, so
		// tool1 becomes row 1, between tool0 and tool2.
		FileOutputStream out = new FileOutputStream(new File(plain.getParentFile(), "tool1.png"));
		// PNG is lossless, so the colours the enhance test measures are exact.
		dull.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Row 2: one colour, wider than the screen.
		Screens.picture("tool2", PICKED, 640, 320);
		// Sticker picks gather in this shared list, and the cap test counts its size, so each test
		// starts it empty.
		Global.list_images.clear();
	}

	/** Opens the tool from an editor that shows the picture of the row. */
	static Activity tool(Class<?> home, int row, int button) throws Exception {
		return Screens.tap(PhotoEditorTest.editor(home, row), button);
	}

	static void idle() {
		// Runs every task waiting on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps Apply and returns the picture that the package's editor then shows. */
	static Bitmap apply(Activity tool) throws Exception {
		return PhotoEditorTest.shows(applied(tool));
	}

	/** Taps Apply and returns the package's editor, which shows the tool's result. */
	static Activity applied(Activity tool) throws Exception {
		// Lets what the tool posted to the main looper run before Apply reads its state.
		idle();
		tool.findViewById(R.id.iv_apply_img).performClick();
		Intent next = shadowOf(tool).getNextStartedActivity();
		// Built from the tool's own package, so each package's tool must return to that package's
		// PhotoEditor.
		assertEquals(tool.getClass().getPackage().getName() + ".PhotoEditor", next.getComponent().getClassName());
		Activity editor = Screens.open(next);
		// Identity, not equality: the editor must display the very bitmap held globally.
		assertSame(Global.photo_editor_bitmap, PhotoEditorTest.shows(editor));
		return editor;
	}

	/**
	 * Sums the absolute red, green and blue differences and ignores alpha. DARK against LIGHT
	 * gives 40 + 40 + 40 = 120, so they differ; a gap of 10 per channel gives 30, so those colours
	 * do not.
	 */
	static boolean differs(int a, int b) {
		return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
				+ Math.abs(Color.blue(a) - Color.blue(b)) > 40;
	}

	@Test
	public void cropAtARatioGivesThatRatio() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity crop = tool(home, 0, R.id.iv_crop);
			crop.findViewById(R.id.crop_2).performClick();
			Bitmap cropped = apply(crop);
			// The tolerance absorbs whole-pixel rounding: a 133 by 100 result gives 1.33 against
			// 1.333.
			assertEquals(4 / 3f, cropped.getWidth() / (float) cropped.getHeight(), 0.02f);
		}
	}

	@Test
	public void frameCoversTheEdgesOfThePicture() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity frame = tool(home, 0, R.id.iv_frame);
			frame.findViewById(R.id.iv_frame_1).performClick();
			Bitmap framed = apply(frame);
			assertEquals(200, framed.getWidth());
			// Point (2, 2) lies in the border, so the frame must have painted over it there; (100,
			// 50) is the centre and must keep the picked colour.
			assertTrue(differs(PICKED, framed.getPixel(2, 2)));
			PhotoEditorTest.near(PICKED, framed.getPixel(100, 50));
		}
	}

	@Test
	public void mixWashesOverThePicture() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity mix = tool(home, 0, R.id.iv_mix);
			mix.findViewById(R.id.iv_mix_1).performClick();
			Bitmap mixed = apply(mix);
			assertEquals(200, mixed.getWidth());
			// Unlike the frame, the mix must change the centre too.
			assertTrue(differs(PICKED, mixed.getPixel(100, 50)));
		}
	}

	@Test
	public void rotateTurnsWidthIntoHeight() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity orientation = tool(home, 0, R.id.iv_orientation);
			orientation.findViewById(R.id.iv_right).performClick();
			Bitmap turned = apply(orientation);
			// A right turn of the 200 by 100 picture gives 100 by 200.
			assertEquals(100, turned.getWidth());
			assertEquals(200, turned.getHeight());
		}
	}

	/** Undo brings back the picture from before the last tool, but none from before a new pick. */
	@Test
	public void undoBringsBackThePictureTheToolStartedFrom() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity orientation = tool(home, 0, R.id.iv_orientation);
			orientation.findViewById(R.id.iv_right).performClick();
			Activity editor = applied(orientation);
			assertEquals(100, PhotoEditorTest.shows(editor).getWidth());
			editor.findViewById(R.id.iv_undo).performClick();
			// After undo the picture is back to 200 by 100.
			assertEquals(200, PhotoEditorTest.shows(editor).getWidth());
			assertEquals(100, PhotoEditorTest.shows(editor).getHeight());

			// A fresh pick has no tool result behind it, so undo must leave the very same bitmap
			// shown.
			Activity picked = PhotoEditorTest.editor(home, 0);
			Bitmap shown = PhotoEditorTest.shows(picked);
			picked.findViewById(R.id.iv_undo).performClick();
			assertSame(shown, PhotoEditorTest.shows(picked));
		}
	}

	@Test
	public void adjustBrightensByItsSlider() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			// Row 2 is 640 by 320, wider than the screen, to check that the tool works on the
			// full-size picture.
			Activity adjust = tool(home, 2, R.id.iv_adjust);
			adjust.findViewById(R.id.iv_bright_contrast).performClick();
			// Brightness adds the slider's progress less 127 to each colour.
			((SeekBar) adjust.findViewById(R.id.seekbar)).setProgress(227);
			// The picture keeps its own size, larger than the screen shows it.
			Bitmap adjusted = apply(adjust);
			assertEquals(640, adjusted.getWidth());
			assertEquals(320, adjusted.getHeight());
			// 227 less 127 adds 100 to each channel, so this is the picked colour raised by 100 in
			// red, green and blue.
			PhotoEditorTest.near(Color.rgb(140, 180, 220), adjusted.getPixel(0, 0));
		}
	}

	@Test
	public void enhanceStretchesADullPictureToFullRange() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Bitmap enhanced = apply(tool(home, 1, R.id.iv_enhance));
			// (50, 50) lies in the DARK half and (150, 50) in the LIGHT half; stretching the range
			// sends the lowest value to black and the highest to white.
			PhotoEditorTest.near(Color.BLACK, enhanced.getPixel(50, 50));
			PhotoEditorTest.near(Color.WHITE, enhanced.getPixel(150, 50));
		}
	}

	@Test
	public void textPutsTheTypedWordsOnThePicture() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity text = tool(home, 0, R.id.iv_text);
			text.findViewById(R.id.iv_add_text).performClick();
			// A tap with the field empty adds nothing and raises this toast.
			assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());

			((EditText) text.findViewById(R.id.et_text)).setText("Hello");
			text.findViewById(R.id.iv_add_text).performClick();
			Bitmap written = apply(text);
			// Counts pure white pixels along the middle row. Row 0 is one colour, so more than 5
			// of them show that the typed text was drawn.
			int white = 0;
			for (int x = 0; x < written.getWidth(); x++) {
				white += written.getPixel(x, 50) == Color.WHITE ? 1 : 0;
			}
			assertTrue(white > 5);
		}
	}

	/** Opens the sticker picker, takes the first cells of Love and of Party and returns; gives the picker. */
	static Activity addStickers(Activity sticker, int love, int party) throws Exception {
		// This button starts the picker for a result. Its request is read back and opened from a
		// copy of its intent.
		sticker.findViewById(R.id.relative_layout_3).performClick();
		ShadowActivity.IntentForResult request = shadowOf(sticker).getNextStartedActivityForResult();
		Activity picker = Screens.open(new Intent(request.intent));
		AdapterView<?> grid = (AdapterView<?>) picker.findViewById(R.id.grid_sticker);
		// The first love clicks go to Love cells 0 to love minus 1. At i equal to love the
		// category list switches to item 1, Party, and the rest go to Party cells from 0. With 2
		// and 1, that is Love 0, Love 1, switch, Party 0.
		for (int i = 0; i < love + party; i++) {
			if (i == love) {
				((AdapterView<?>) picker.findViewById(R.id.my_sticker_list)).performItemClick(null, 1, 1);
			}
			grid.performItemClick(null, i < love ? i : i - love, 0);
		}
		picker.findViewById(R.id.iv_apply_img).performClick();
		// Hands the picker's result back to the tool, as the system would on return.
		shadowOf(sticker).receiveResult(request.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		return picker;
	}

	@Test
	public void stickersChosenInTwoCategoriesAllAppear() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity sticker = tool(home, 0, R.id.iv_sticker);
			// Two Love cells and one Party cell fill three slots: the third shows party_01 and the
			// fourth stays hidden.
			addStickers(sticker, 2, 1);
			ImageView third = (ImageView) sticker.findViewById(R.id.iv_sticker_3);
			assertEquals(View.VISIBLE, third.getVisibility());
			assertEquals(R.drawable.party_01, shadowOf(third.getDrawable()).getCreatedFromResId());
			assertEquals(View.GONE, sticker.findViewById(R.id.iv_sticker_4).getVisibility());
			// The first sticker sits on the picture's top left corner, the third on its bottom left.
			Bitmap stuck = apply(sticker);
			assertTrue(differs(PICKED, stuck.getPixel(24, 24)));
			assertTrue(differs(PICKED, stuck.getPixel(24, 75)));
		}
	}

	@Test
	public void stickerCapCountsThePicksOfEveryCategory() throws Exception {
		// Uses only the second Home.
		Activity sticker = tool(ScrapbookTest.HOMES[1], 0, R.id.iv_sticker);
		// 6 Love picks plus 5 Party picks make 11. The 11th, Party cell 4, meets the cap of 10: it
		// raises the toast, stays unchecked, and only 10 images are held.
		Activity picker = addStickers(sticker, 6, 5);
		assertEquals("Please select Max 10 items", ShadowToast.getTextOfLatestToast());
		assertFalse(((AbsListView) picker.findViewById(R.id.grid_sticker)).isItemChecked(4));
		assertEquals(10, Global.list_images.size());
		assertEquals(View.VISIBLE, sticker.findViewById(R.id.iv_sticker_10).getVisibility());
	}

	/** Orientation opened with no picture held, as after the system ended the app, turns nothing. */
	@Test
	public void orientationWithoutAPictureAsksForOne() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			// No picture held, as after the app was ended and reopened.
			Global.photo_editor_bitmap = null;
			// Builds that package's Orientation by name, with no editor in front of it.
			Activity orientation = Robolectric.buildActivity(
					Class.forName(home.getPackage().getName() + ".Orientation").asSubclass(Activity.class)).setup().get();
			for (int id : new int[] { R.id.iv_left, R.id.iv_right }) {
				orientation.findViewById(id).performClick();
				assertEquals("Select Image", ShadowToast.getTextOfLatestToast());
			}
		}
	}

	@Test
	public void backLeavesThePictureUnchanged() throws Exception {
		int[] tools = { R.id.iv_crop, R.id.iv_frame, R.id.iv_mix, R.id.iv_orientation, R.id.iv_adjust,
				R.id.iv_enhance, R.id.iv_text, R.id.iv_sticker };
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity editor = PhotoEditorTest.editor(home, 0);
			for (int id : tools) {
				Activity tool = Screens.tap(editor, id);
				// Taken after the tool has opened, so Back must leave exactly this object in
				// place.
				Bitmap held = Global.photo_editor_bitmap;
				// Only Orientation has a right-turn button; the other tools give null here.
				// Turning first checks that Back throws away a change that was never applied.
				View rotate = tool.findViewById(R.id.iv_right);
				if (rotate != null) {
					rotate.performClick();
				}
				tool.findViewById(R.id.iv_back).performClick();
				assertTrue(tool.isFinishing());
				assertSame(held, Global.photo_editor_bitmap);
			}
		}
	}
}
