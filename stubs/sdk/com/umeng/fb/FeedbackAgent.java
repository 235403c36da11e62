// Stand-in for Umeng's feedback SDK: the default conversation, kept in memory.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {

	private static final Conversation defaultConversation = new Conversation();

	public FeedbackAgent(Context context) {
	}

	public Conversation getDefaultConversation() {
		return defaultConversation;
	}
}
