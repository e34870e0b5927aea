package com.telsavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/** Follows the app from screen to screen as a user would. */
public class Screens {

	/** Builds and shows the activity that an intent names. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Taps a view of the screen and opens the screen that the tap starts. */
	public static Activity tap(Activity screen, int id) throws ClassNotFoundException {
		screen.findViewById(id).performClick();
		return open(shadowOf(screen).getNextStartedActivity());
	}
}
