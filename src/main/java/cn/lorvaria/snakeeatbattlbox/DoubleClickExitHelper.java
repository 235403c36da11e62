/*
 * Back finishes the activity only when pressed again within two seconds of a recorded press; a
 * slower press is recorded and shows a toast instead.
 */
package cn.lorvaria.snakeeatbattlbox;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

public class DoubleClickExitHelper {

	private static final long EXIT_INTERVAL = 2000;
	private final Activity mActivity;
	/**
	 * Minus the interval keeps a first press from counting as a second.
	 */
	private long mLastBackTime = -EXIT_INTERVAL;

	public DoubleClickExitHelper(Activity activity) {
		mActivity = activity;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		long now = SystemClock.uptimeMillis();
		if (now - mLastBackTime < EXIT_INTERVAL) {
			mActivity.finish();
		} else {
			mLastBackTime = now;
			Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
		}
		return true;
	}
}
