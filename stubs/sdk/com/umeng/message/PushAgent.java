// Stand-in for Umeng push: no pushes come.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	public static PushAgent getInstance(Context context) {
		return new PushAgent();
	}

	public void onAppStart() {
	}
}
