// Stand-in for GDT ads.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {

	public abstract void onNoAD(int errorCode);

	public abstract void onADReceiv();
}
