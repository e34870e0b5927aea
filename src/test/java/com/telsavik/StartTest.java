package com.telsavik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each package's splash opens its own Home after its wait. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static Intent homeAfterSplash(Class<? extends Activity> splash) throws InterruptedException {
		Activity activity = Robolectric.buildActivity(splash).setup().get();
		for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
			Thread.sleep(100);
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void splashOpensHomeInEachPackage() throws Exception {
		assertEquals(com.telsavik.excelphotoscape.HomeActivity.class.getName(),
				homeAfterSplash(com.telsavik.excelphotoscape.SplashActivity.class).getComponent().getClassName());
		assertEquals(com.telsavik.excelphotoscape1.HomeActivity.class.getName(),
				homeAfterSplash(com.telsavik.excelphotoscape1.SplashActivity.class).getComponent().getClassName());
	}
}
