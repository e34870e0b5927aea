// Stand-in for Google Mobile Ads' InterstitialAd: no ad network is reached here, so no ad is ever
// loaded and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Always false here, unlike a real ad once loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
