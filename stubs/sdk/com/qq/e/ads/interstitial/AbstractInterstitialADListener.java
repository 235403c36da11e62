// Stand-in for GDT's ad SDK: what an interstitial tells of its loading.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {

	public abstract void onNoAD(int errorCode);

	public abstract void onADReceive();
}
