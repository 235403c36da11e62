// Stand-in for GDT ads.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {

	public abstract void onNoAD(int errorCode);

	public abstract void onADReceive();
}
