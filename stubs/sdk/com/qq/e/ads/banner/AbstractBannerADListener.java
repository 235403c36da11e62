// Stand-in for GDT's ad SDK: what a banner tells of its loading.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {

	public abstract void onNoAD(int errorCode);

	public abstract void onADReceiv();
}
