// Stand-in for Umeng's feedback SDK: one reply of a conversation, here the user's.
package com.umeng.fb.model;

public class Reply {

	public final String content;

	public Reply(String content) {
		this.content = content;
	}
}
