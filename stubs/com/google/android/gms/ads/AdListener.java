// Stand-in for Google Mobile Ads' AdListener: the callback an ad would call once loaded; the
// stand-in InterstitialAd never loads one.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
