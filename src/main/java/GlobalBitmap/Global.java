package GlobalBitmap;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * State shared between the screens: the picture handed between the editor and its tools, the
 * effects screen's output for the film strip, the camera's capture, the chosen stickers and
 * the picture that the editor's Undo brings back.
 */
public class Global {

	public static Bitmap photo_editor_bitmap;
	public static Bitmap undo_bitmap;
	public static Bitmap Filter_bitmap;
	public static Bitmap img;
	public static String efect;
	public static String is_shadow;
	public static InterstitialAd interstitial;
	/**
	 * Created once with the class, so the screens share this one list and it starts out empty
	 * rather than null.
	 */
	public static ArrayList<Drawable> list_images = new ArrayList<Drawable>();

	/** Creates the shared interstitial ad and asks for one. */
	public static void initAdMob(Context context) {
		// Each call replaces the shared ad and drops any one loaded before. loadAd only starts an
		// asynchronous request, so the ad is not ready when this method returns.
		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
