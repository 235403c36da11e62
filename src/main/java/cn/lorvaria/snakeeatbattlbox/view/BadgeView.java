/*
 * A hidden white-text label over a target view: the constructor puts a FrameLayout in the target's
 * place and index with its layout params, then adds the target filling it and this badge on top.
 */
package cn.lorvaria.snakeeatbattlbox.view;

import android.content.Context;
import android.graphics.Color;
import android.view.*;
import android.widget.*;

import static android.view.ViewGroup.LayoutParams.*;

public class BadgeView extends TextView {

	public BadgeView(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setVisibility(GONE);
		// The target must already sit in a parent ViewGroup.
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		FrameLayout frame = new FrameLayout(context);
		parent.removeView(target);
		parent.addView(frame, index, target.getLayoutParams());
		frame.addView(target, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		frame.addView(this, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
	}

	/**
	 * Position 1 puts the badge top-right, any other value top-left.
	 */
	public void setBadgePosition(int position) {
		((FrameLayout.LayoutParams) getLayoutParams()).gravity = Gravity.TOP
				| (position == 1 ? Gravity.RIGHT : Gravity.LEFT);
	}

	public void setBadgeBackgroundColor(int color) {
		setBackgroundColor(color);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
