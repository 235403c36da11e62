/*
 * Fetches a release as JSON from a given URL through the shared Volley queue and compares its
 * versionCode with the installed one; callers reach one shared instance. A higher remote value
 * opens a dialog of versionName and updateLog whose button views downloadUrl. Otherwise, or on
 * failure, a toast appears only if isShowMsg is set. Example: installed 1, remote 2 opens the
 * dialog.
 */
package cn.lorvaria.snakeeatbattlbox.util;

import android.app.AlertDialog;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.lorvaria.snakeeatbattlbox.MainApplication;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class UpdateManager {

	private static final UpdateManager updateManager = new UpdateManager();

	public static UpdateManager getUpdateManager() {
		return updateManager;
	}

	public void checkAppUpdate(final Context context, final boolean isShowMsg, String url) {
		MainApplication.queue.add(new JsonObjectRequest(url, release -> {
			// A missing versionCode reads as 0 and never counts as newer.
			if (release.optInt("versionCode") > installedVersion(context)) {
				showUpdate(context, release);
			} else if (isShowMsg) {
				ToastUtils.show(context, "您当前已经是最新版本");
			}
		}, error -> {
			if (isShowMsg) {
				ToastUtils.show(context, "无法获取版本更新信息");
			}
		}));
	}

	private static int installedVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	private static void showUpdate(final Context context, final JSONObject release) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + release.optString("versionName"))
				.setMessage(release.optString("updateLog"))
				.setPositiveButton("立即更新", (dialog, which) -> context.startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse(release.optString("downloadUrl")))))
				.show();
	}
}
