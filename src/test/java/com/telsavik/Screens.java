package com.telsavik;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.telsavik.excelphotoscape.R;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Follows the app from screen to screen as a user would. */
public class Screens {

	/** The controller of each screen that open showed, to pause, stop or end it as the system would. */
	public static final Map<Activity, ActivityController<? extends Activity>> SYSTEM = new WeakHashMap<>();

	/** Builds and shows the activity that an intent names or that the manifest resolves it to. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		// An intent with no component and no manifest match fails here.
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager()
						.resolveActivity(intent, 0).activityInfo.name;
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(name).asSubclass(Activity.class), intent).setup();
		SYSTEM.put(controller.get(), controller);
		return controller.get();
	}

	/** Taps a view of the screen and opens the screen that the tap starts. */
	public static Activity tap(Activity screen, int id) throws ClassNotFoundException {
		screen.findViewById(id).performClick();
		// If the tap started nothing, the next started activity is null and open fails.
		return open(shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * Taps a Home button and, if Home then asks where the picture comes from, picks the given item
	 * ("Camera" or "Gallery"); opens the screen that starts.
	 */
	public static Activity tap(Activity home, int id, String item) throws ClassNotFoundException {
		home.findViewById(id).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Some Home buttons start their screen at once, with no dialog to answer.
		if (dialog != null && dialog.isShowing()) {
			shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(item));
		}
		return open(shadowOf(home).getNextStartedActivity());
	}

	/** Registers the media-store stand-in, as the device would have its media store. */
	public static void mediaStore() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
	}

	/** Writes a picture of one colour into the device's Pictures folder and returns its path. */
	public static String picture(String name, int color, int width, int height) throws IOException {
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The Pictures folder may not exist yet in a fresh test run.
		folder.mkdirs();
		File file = new File(folder, name + ".png");
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		// PNG ignores the quality value and keeps the colour exact.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	/** Runs the main looper until the condition holds; pictures load on background threads. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 25 ms, about 5 seconds, before giving up.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// One more idle and check, so a condition met during the last round still passes.
		shadowOf(Looper.getMainLooper()).idle();
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	/**
	 * Answers the picker that the screen started last: taps the given rows of the picker's grid,
	 * then Done in a multiple pick, and hands the picker's result back to the screen.
	 */
	public static Activity pick(Activity screen, int... rows) throws ClassNotFoundException {
		// Consumes the request, so each call answers a different one.
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		Activity picker = open(new Intent(request.intent));
		GridView grid = (GridView) picker.findViewById(R.id.gridGallery);
		for (int row : rows) {
			// Position and id are both the row; no item view is needed.
			grid.performItemClick(null, row, row);
		}
		// A single pick finishes on the tap itself; a multiple pick waits for Done.
		if (!picker.isFinishing()) {
			picker.findViewById(R.id.btnGalleryOk).performClick();
		}
		// Delivers the picker's code and data to the screen's result handling.
		shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		return picker;
	}

	/** Installs an app that takes shared pictures. */
	public static void shareTarget(String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Share";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("image/*"), info);
	}

	/** The chooser that the last share started, or null. */
	public static Intent sharedChooser() {
		// Each call consumes one started activity, so repeated calls walk through them until null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
