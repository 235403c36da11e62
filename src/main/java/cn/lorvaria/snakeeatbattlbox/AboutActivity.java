package cn.lorvaria.snakeeatbattlbox;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView version = new TextView(this);
		try {
			version.setText(getString(R.string.app_name) + " v"
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			version.setText(R.string.app_name);
		}
		setContentView(version);
	}
}
