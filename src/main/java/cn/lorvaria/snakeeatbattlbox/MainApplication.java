/*
 * Creates, once per process, the Volley queue and image cache that other classes reach statically,
 * preloading the images saved under tag IMAGE_CACHE; it also keeps one activity for GDTservice to
 * read.
 */
package cn.lorvaria.snakeeatbattlbox;

import android.app.*;

import cn.trinea.android.common.service.impl.ImageCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MainApplication extends Application {

	public static RequestQueue queue;
	public static ImageCache IMAGE_CACHE;
	private Activity mactivity;

	@Override
	public void onCreate() {
		super.onCreate();
		queue = Volley.newRequestQueue(this);
		IMAGE_CACHE = new ImageCache(queue);
		IMAGE_CACHE.initData(this, "IMAGE_CACHE");
	}

	public Activity getMactivity() {
		return mactivity;
	}

	public void setMactivity(Activity mactivity) {
		this.mactivity = mactivity;
	}
}
