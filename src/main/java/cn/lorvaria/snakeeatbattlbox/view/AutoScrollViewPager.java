/*
 * A pager that is its own Runnable: startAutoScroll posts it after interval milliseconds, and each
 * run advances one page with animation, from the last back to 0, then reposts itself. No page
 * moves during a touch when stopScrollWhenTouch is on, or when there are fewer than two pages.
 */
package cn.lorvaria.snakeeatbattlbox.view;

import android.content.Context;
import android.support.v4.view.*;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollViewPager extends ViewPager implements Runnable {

	private long interval = 1500;
	private boolean stopScrollWhenTouch = true;
	private boolean touching;

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		// Removing first keeps repeated starts to one loop.
		removeCallbacks(this);
		postDelayed(this, interval);
	}

	@Override
	public void run() {
		PagerAdapter adapter = getAdapter();
		if (!touching && adapter != null && adapter.getCount() > 1) {
			setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
		}
		postDelayed(this, interval);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		touching = stopScrollWhenTouch && action != MotionEvent.ACTION_UP
				&& action != MotionEvent.ACTION_CANCEL;
		return super.dispatchTouchEvent(ev);
	}
}
