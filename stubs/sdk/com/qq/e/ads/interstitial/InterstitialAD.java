// Stand-in for GDT ads: answers "no ad".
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
