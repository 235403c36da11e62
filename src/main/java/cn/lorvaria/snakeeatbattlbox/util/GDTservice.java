/*
 * An unbound started service that adds one banner view to the bannerContainer of the activity set
 * in MainApplication, then loads it. This happens on the first start that finds such an activity;
 * later starts do nothing. Destroying the service takes the banner out of its parent.
 */
package cn.lorvaria.snakeeatbattlbox.util;

import android.app.*;
import android.content.Intent;
import android.os.IBinder;
import android.view.ViewGroup;

import cn.lorvaria.snakeeatbattlbox.*;

import com.qq.e.ads.banner.*;

public class GDTservice extends Service {

	private BannerView bv;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Activity activity = ((MainApplication) getApplication()).getMactivity();
		if (bv == null && activity != null) {
			bv = new BannerView(activity, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
			((ViewGroup) activity.findViewById(R.id.bannerContainer)).addView(bv);
			bv.loadAD();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (bv != null) {
			((ViewGroup) bv.getParent()).removeView(bv);
		}
		super.onDestroy();
	}
}
