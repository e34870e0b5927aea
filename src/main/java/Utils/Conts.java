package Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Saving to the device gallery and sharing, used by every screen that makes a picture.
 */
public class Conts {

	/** Stores the bitmap in the device gallery and tells the user. */
	public static void saveImageToGallery(Context context, Bitmap bitmap) {
		// insertImage returns null when the picture is not stored; that null decides which message
		// the user sees.
		String path = MediaStore.Images.Media.insertImage(
				context.getContentResolver(), bitmap, "ExcelPhotoScape", null);
		Toast.makeText(context, path != null ? "Image Saved" : "Image Not Saved",
				Toast.LENGTH_SHORT).show();
	}

	/** Lower-case package names of the apps that sharing offers. */
	public static List<String> getShareApplication() {
		// A new list is built on each call, so a caller may change it. Share compares entries
		// against lower-cased package names.
		return new ArrayList<String>(Arrays.asList("com.facebook.katana",
				"com.twitter.android", "com.instagram.android", "com.whatsapp",
				"com.google.android.gm", "com.google.android.apps.plus",
				"com.pinterest", "com.tumblr", "jp.naver.line.android"));
	}

	/**
	 * Builds a chooser limited to the apps whose package names appear in packageNames, each with
	 * the image and link attached. The context is the application context, so the chooser starts
	 * in a new task. A failed share is printed and shows nothing.
	 */
	public static void Share(List<String> packageNames, Uri screenshotUri,
			String link, Context context) {
		try {
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("image/*");
			// Lists the activities that accept an image sent with ACTION_SEND.
			List<ResolveInfo> resInfo = context.getPackageManager()
					.queryIntentActivities(share, 0);
			if (!resInfo.isEmpty()) {
				// An app with several such activities is added once for each of them.
				for (ResolveInfo info : resInfo) {
					Intent targetedShare = new Intent(
							android.content.Intent.ACTION_SEND);
					targetedShare.setType("image/*");
					// Package names are lower-cased before the comparison, so every entry in
					// packageNames must be lower case to match.
					if (packageNames.contains(info.activityInfo.packageName
							.toLowerCase())) {
						targetedShare.putExtra(Intent.EXTRA_STREAM, screenshotUri);
						targetedShare.putExtra(Intent.EXTRA_TEXT, link);
						targetedShare.setPackage(info.activityInfo.packageName
								.toLowerCase());
						targetedShareIntents.add(targetedShare);
					}
				}
				// The first match becomes the chooser's main intent and the rest are offered
				// beside it. With no match, remove(0) throws and the catch below ends the share
				// with nothing shown.
				Intent chooserIntent = Intent.createChooser(
						targetedShareIntents.remove(0), "Share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetedShareIntents.toArray(new Parcelable[] {}));
				// Needed because context is not an Activity. setFlags replaces any flags already
				// set.
				chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(chooserIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
