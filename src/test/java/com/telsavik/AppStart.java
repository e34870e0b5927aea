/*
 * For each package's splash screen, asks StartTest.homeAfterSplash for the Home intent it leads
 * to, opens that through Screens, gathers the visible text of Home's decor view and renders the
 * decor view to a PNG. Screens.mediaStore is called once before the loop, so both packages run
 * against what it prepares.
 */
package com.telsavik;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs each package's splash screen, follows it to the Home screen it opens, prints
 * the labels that Home shows and writes a picture of it to target/home-PACKAGE.png.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Screens.mediaStore();
		for (Class<? extends Activity> splash : new Class[] { com.telsavik.excelphotoscape.SplashActivity.class,
				com.telsavik.excelphotoscape1.SplashActivity.class }) {
			Intent home = StartTest.homeAfterSplash(splash);
			assertNotNull(home);
			Activity activity = Screens.open(home);
			View root = activity.getWindow().getDecorView();
			StringBuilder labels = new StringBuilder();
			collectLabels(root, labels);
			String name = splash.getPackage().getName();
			System.out.println(name + " Home:" + labels);

			// createBitmap rejects a zero width or height, so the decor view must already be laid
			// out when Screens.open returns.
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			// Keeps only the last package segment: com.telsavik.excelphotoscape1 gives
			// target/home-excelphotoscape1.png. FileOutputStream throws if the target directory
			// does not exist.
			File out = new File("target", "home-" + name.substring(name.lastIndexOf('.') + 1) + ".png");
			FileOutputStream stream = new FileOutputStream(out);
			picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.close();
			System.out.println("wrote " + out.getAbsolutePath());
		}
	}

	/**
	 * Walks depth-first in child order. A view that is not VISIBLE is skipped along with its whole
	 * subtree, so text inside a GONE or INVISIBLE container never appears.
	 */
	private static void collectLabels(View view, StringBuilder labels) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			labels.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectLabels(((ViewGroup) view).getChildAt(i), labels);
			}
		}
	}
}
