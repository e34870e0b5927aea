package com.telsavik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import GlobalBitmap.Global;

import com.telsavik.excelphotoscape.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The photo editor of both packages, opened from Home with a picked picture. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

	/**
	 * One colour over the whole picture, so any pixel inside it must show this colour, whatever
	 * the editor scales or crops.
	 */
	static final int PICKED = Color.rgb(40, 80, 120);

	@Before
	public void pictures() throws Exception {
		Screens.mediaStore();
		// The 200 by 100 size is what shareOffersTheNewlyPickedPicture checks: width 200, with the
		// centre at (100, 50).
		Screens.picture("editor0", PICKED, 200, 100);
	}

	/**
	 * Opens the editor from Home, picks the picture of the given row and waits until it shows. A
	 * picture edited earlier is still held when the new one is picked.
	 */
	static Activity editor(Class<?> home, int row) throws Exception {
		// A 50 by 50 picture held from before, unlike the 200-wide one picked, so a width check
		// tells the held picture from the new one.
		Global.photo_editor_bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565);
		Activity editor = Screens.tap(
				Robolectric.buildActivity(home.asSubclass(Activity.class)).setup().get(), R.id.iv_photo_editor, "Gallery");
		Screens.pick(editor, row);
		// The picture loads off the main thread, so the test must wait for it.
		Screens.until(() -> shows(editor) != null);
		return editor;
	}

	static Bitmap shows(Activity editor) {
		Object drawable = ((ImageView) editor.findViewById(R.id.cv_collageView)).getDrawable();
		// Null until a bitmap is shown, which keeps until polling.
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	/**
	 * Each channel may be off by up to 8, since the editor scales and saves as JPEG. A red of 40
	 * passes for anything from 32 to 48.
	 */
	static void near(int expected, int pixel) {
		assertEquals(Color.red(expected), Color.red(pixel), 8);
		assertEquals(Color.green(expected), Color.green(pixel), 8);
		assertEquals(Color.blue(expected), Color.blue(pixel), 8);
	}

	@Test
	public void homeOpensTheEditorWhichShowsThePickedPicture() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity editor = editor(home, 0);
			// Each Home opens the editor of its own package.
			assertEquals(home.getPackage(), editor.getClass().getPackage());
			Bitmap shown = shows(editor);
			near(PICKED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		}
		// Checked after the loop, once the excelphotoscape1 Home has had its turn.
		assertEquals("iv_photo_editor", com.telsavik.excelphotoscape1.HomeActivity.tapped_button);
	}

	@Test
	public void saveStoresThePictureInTheGallery() throws Exception {
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity editor = editor(home, 0);
			editor.findViewById(R.id.iv_save_img).performClick();
			assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
			File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
					.listFiles((dir, name) -> name.endsWith(".jpg"));
			// Only one .jpg should exist: the pictures written in setup are .png, and each turn
			// deletes its save.
			Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
			// The saved picture has the width of the view, not of the 200-wide source.
			assertEquals(editor.findViewById(R.id.cv_collageView).getWidth(), picture.getWidth());
			near(PICKED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
			saved[0].delete();
		}
	}

	/** Taps Share and gives the picture that the chooser offers to the installed share target. */
	static Bitmap shared(Activity editor) {
		editor.findViewById(R.id.iv_share_img).performClick();
		Intent share = Screens.sharedChooser().getParcelableExtra(Intent.EXTRA_INTENT);
		// The share goes to the installed target's package.
		assertEquals("com.whatsapp", share.getPackage());
		return BitmapFactory.decodeFile(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	/** The picture that Save keeps for the tools and Share stays whole after its editor is gone. */
	@Test
	public void savedPictureOutlivesTheEditor() throws Exception {
		Screens.shareTarget("com.whatsapp");
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity editor = editor(home, 0);
			editor.findViewById(R.id.iv_save_img).performClick();
			// The editor is fully ended so that only what Save kept can supply the picture.
			editor.onBackPressed();
			Screens.SYSTEM.get(editor).pause().stop().destroy();

			// The next editor's picker is left without a pick.
			Activity again = Screens.tap(
					Robolectric.buildActivity(home.asSubclass(Activity.class)).setup().get(), R.id.iv_photo_editor, "Gallery");
			// Consumes the picker request, so no pick ever answers it.
			shadowOf(again).getNextStartedActivity();
			Bitmap shared = shared(again);
			// Nothing was picked, so this colour can only come from the picture saved by the ended
			// editor.
			near(PICKED, shared.getPixel(shared.getWidth() / 2, shared.getHeight() / 2));
		}
	}

	/** Share, like the tools, works on the newly picked picture, not on one held from before. */
	@Test
	public void shareOffersTheNewlyPickedPicture() throws Exception {
		Screens.shareTarget("com.whatsapp");
		for (Class<?> home : ScrapbookTest.HOMES) {
			Activity editor = editor(home, 0);
			Bitmap shared = shared(editor);
			// 200 wide means the picked picture, not the 50 by 50 one held from before.
			assertEquals(200, shared.getWidth());
			near(PICKED, shared.getPixel(100, 50));

			Screens.tap(editor, R.id.iv_orientation);
			// The tools must also hold the new 200-wide picture.
			assertEquals(200, Global.photo_editor_bitmap.getWidth());
		}
	}
}
