/*
 * Puts the installed version name after the screen's title at creation; a title T with version
 * name 1.2 reads "T v1.2".
 */
package cn.lorvaria.snakeeatbattlbox;

import android.content.pm.PackageManager;
import android.os.Bundle;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setTitle(getTitle() + " v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
