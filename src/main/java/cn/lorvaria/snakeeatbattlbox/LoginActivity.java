/*
 * Logs in against the portal. The button handler sends the name and URI-encoded credentials
 * through the shared Volley queue. On status 1 it saves uid, name and the auto-login choice to the
 * "snakeeatbattlbox" preferences, broadcasts cn.lorvaria.LOGIN locally and closes. Any other
 * status shows a wrong-credentials toast, and a failed request shows a network toast.
 */
package cn.lorvaria.snakeeatbattlbox;

import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.*;

import cn.lorvaria.snakeeatbattlbox.util.ToastUtils;

import com.android.volley.toolbox.JsonObjectRequest;

public class LoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
	}

	public void login(View v) {
		final String name = ((EditText) findViewById(R.id.et_name)).getText().toString();
		final boolean isAutoLogin = ((CheckBox) findViewById(R.id.cb_auto)).isChecked();
		String url = "http://zhushouapi.portal.example/index.php?m=User&a=login&name=" + Uri.encode(name)
				+ "&password=" + Uri.encode(((EditText) findViewById(R.id.et_password)).getText().toString());
		// The queue exists only once MainApplication.onCreate has run.
		MainApplication.queue.add(new JsonObjectRequest(url, response -> {
			if (response.optInt("status") != 1) {
				ToastUtils.show(this, "用户名或密码错误");
				return;
			}
			getSharedPreferences("snakeeatbattlbox", Context.MODE_PRIVATE).edit()
					.putInt("uid", response.optInt("uid"))
					.putString("name", name)
					.putBoolean("isAutoLogin", isAutoLogin)
					.commit();
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("cn.lorvaria.LOGIN"));
			finish();
		}, error -> ToastUtils.show(this, "网络连接失败，请检查网络是否正常")));
	}
}
