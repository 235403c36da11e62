package cn.lorvaria.snakeeatbattlbox;

import android.os.Bundle;

public class SearchPage extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitle(getTitle());
	}
}
