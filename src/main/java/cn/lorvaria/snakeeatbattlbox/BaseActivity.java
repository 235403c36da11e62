package cn.lorvaria.snakeeatbattlbox;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

public class BaseActivity extends FragmentActivity {

	protected void showTitle(CharSequence title) {
		TextView view = new TextView(this);
		view.setText(title);
		view.setTextSize(20);
		setContentView(view);
	}
}
