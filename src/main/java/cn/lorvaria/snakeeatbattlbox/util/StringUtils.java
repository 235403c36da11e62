/*
 * Reads a string from the app's manifest meta-data, giving null without meta-data, without the
 * key, or if the package lookup fails.
 */
package cn.lorvaria.snakeeatbattlbox.util;

import android.content.Context;
import android.content.pm.*;

public class StringUtils {

	public static String getMetaValue(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
