package cn.lorvaria.snakeeatbattlbox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.lorvaria.snakeeatbattlbox.util.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	private EditText et_name, et_password;
	private CheckBox cb_auto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		et_name = new EditText(this);
		et_name.setHint(R.string.name);
		et_password = new EditText(this);
		et_password.setHint(R.string.password);
		et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		cb_auto = new CheckBox(this);
		cb_auto.setText(R.string.auto_login);
		Button btn_login = new Button(this);
		btn_login.setText(R.string.login);
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login(et_name.getText().toString(), et_password.getText().toString());
			}
		});
		layout.addView(et_name);
		layout.addView(et_password);
		layout.addView(cb_auto);
		layout.addView(btn_login);
		setContentView(layout);
	}

	private void login(final String name, String password) {
		String url = "http://zhushouapi.portal.example/index.php?m=User&a=login&name="
				+ Uri.encode(name) + "&password=" + Uri.encode(password);
		MainApplication.queue.add(new JsonObjectRequest(0, url, (JSONObject) null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (response.optInt("status") != 1) {
							ToastUtils.show(LoginActivity.this, "用户名或密码错误");
							return;
						}
						getSharedPreferences("snakeeatbattlbox", Context.MODE_PRIVATE).edit()
								.putInt("uid", response.optInt("uid"))
								.putString("name", name)
								.putBoolean("isAutoLogin", cb_auto.isChecked())
								.commit();
						LocalBroadcastManager.getInstance(LoginActivity.this)
								.sendBroadcast(new Intent("cn.lorvaria.LOGIN"));
						finish();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtils.show(LoginActivity.this, "网络连接失败，请检查网络是否正常");
					}
				}));
	}
}
