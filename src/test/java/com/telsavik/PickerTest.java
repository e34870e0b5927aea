/*
 * Drives the picker through a bare caller activity and reads back the extras of its result intent.
 * Five one-colour pictures are written before each test. A single pick returns one path under
 * "single_path". A multiple pick returns an array under "all_path", capped by the limit named in
 * the "PhotoEditor" extra.
 */
package com.telsavik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picker behind "ACTION_PICK" and "ACTION_MULTIPLE_PICK", over the device's images. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	/**
	 * The tests assume that grid row i shows paths[i].
	 */
	String[] paths = new String[5];

	@Before
	public void pictures() throws Exception {
		Screens.mediaStore();
		for (int i = 0; i < paths.length; i++) {
			paths[i] = Screens.picture("pick" + i, Color.rgb(40 * i, 0, 0), 20, 20);
		}
	}

	/**
	 * Uses a plain Activity as caller so that only the picker's result is observed. Screens.pick
	 * taps the rows, presses Done if the picker is still open, and returns the picker.
	 */
	static Intent result(Intent request, int... rows) throws Exception {
		Activity caller = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
		caller.startActivityForResult(request, 1);
		return shadowOf(Screens.pick(caller, rows)).getResultIntent();
	}

	@Test
	public void singlePickReturnsTheTappedPicture() throws Exception {
		assertEquals(paths[3], result(new Intent("ACTION_PICK"), 3).getStringExtra("single_path"));
	}

	@Test
	public void multiplePickReturnsTheChosenPicturesUpToItsLimit() throws Exception {
		// Tapping a picture twice unselects it; the fourth choice is past the limit of 3.
		Intent three = new Intent("ACTION_MULTIPLE_PICK").putExtra("PhotoEditor", "3");
		assertArrayEquals(new String[] { paths[0], paths[2], paths[3] },
				result(three, 4, 4, 0, 2, 3, 4).getStringArrayExtra("all_path"));

		Intent two = new Intent("ACTION_MULTIPLE_PICK").putExtra("PhotoEditor", "2_PHOTO");
		// Row 4 is tapped before row 1, yet the expected order is 1 then 4, so the result follows
		// grid order rather than tap order; row 2 is past the limit of 2.
		assertArrayEquals(new String[] { paths[1], paths[4] },
				result(two, 4, 1, 2).getStringArrayExtra("all_path"));
	}
}
