// Stand-in for the ads service's interstitial: there is no ad server here, so every load fails
// with ERROR_CODE_NO_FILL and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public static final int ERROR_CODE_NO_FILL = 3;
	private AdListener listener = new AdListener();

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
	}

	public void show() {
	}
}
