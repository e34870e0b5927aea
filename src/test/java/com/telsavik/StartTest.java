/*
 * Starts each package's splash under Robolectric and checks where its wait leads: left alone it
 * starts that package's Home, and after Back and teardown it starts nothing. Both tests wait with
 * real Thread.sleep calls, so they rely on the splash's wait ending within those sleeps.
 */
package com.telsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each package's splash opens its own Home after its wait, unless the user leaves first. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Polls every 100 ms, at most 50 times (about 5 s), until the splash is finishing. It then
	 * returns the first activity the splash started, or null if none was started.
	 */
	static Intent homeAfterSplash(Class<? extends Activity> splash) throws InterruptedException {
		Activity activity = Robolectric.buildActivity(splash).setup().get();
		for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
			Thread.sleep(100);
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Back on the splash closes the app: its wait then opens nothing. */
	@Test
	public void backDuringTheSplashOpensNothing() throws Exception {
		List<Activity> splashes = new ArrayList<>();
		for (Class<? extends Activity> splash : Arrays.asList(com.telsavik.excelphotoscape.SplashActivity.class,
				com.telsavik.excelphotoscape1.SplashActivity.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(splash).setup();
			controller.get().onBackPressed();
			// Ends the lifecycle as the system would after Back. The controller keeps the same
			// instance, so its shadow can still be read afterwards.
			controller.pause().stop().destroy();
			splashes.add(controller.get());
		}
		// 3.5 s outlasts the splash's wait, so any start still pending would be recorded by now.
		Thread.sleep(3500);
		for (Activity splash : splashes) {
			assertNull(shadowOf(splash).getNextStartedActivity());
		}
	}

	@Test
	public void splashOpensHomeInEachPackage() throws Exception {
		// Compares class names, since the started intent carries only a component name.
		assertEquals(com.telsavik.excelphotoscape.HomeActivity.class.getName(),
				homeAfterSplash(com.telsavik.excelphotoscape.SplashActivity.class).getComponent().getClassName());
		assertEquals(com.telsavik.excelphotoscape1.HomeActivity.class.getName(),
				homeAfterSplash(com.telsavik.excelphotoscape1.SplashActivity.class).getComponent().getClassName());
	}
}
