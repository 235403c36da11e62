// Stand-in for GDT's ad SDK: an interstitial whose loading answers "no ad", so it never shows.
package com.qq.e.ads.interstitial;

import android.app.Activity;

public class InterstitialAD {

	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		listener.onNoAD(501);
	}

	public void show() {
	}
}
