/*
 * While pages scroll, ZoomIn scales each child by its distance from the scroll position; with no
 * effect set, pages stay full size.
 */
package cn.lorvaria.snakeeatbattlbox.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		ZoomIn
	}

	private TransitionEffect effect;

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		// A zero width, before layout, skips the loop and its division.
		for (int i = 0; i < getChildCount() && getWidth() > 0; i++) {
			View page = getChildAt(i);
			// 0 for a page in place, 1 for a page one width off
			float away = Math.min(1, Math.abs(page.getLeft() - getScrollX()) / (float) getWidth());
			// Example: half a width away gives 0.75; one width or more gives 0.5.
			float scale = effect == TransitionEffect.ZoomIn ? 1 - away / 2 : 1;
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	}
}
