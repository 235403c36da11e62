// Stand-in for Umeng feedback: the default conversation, in memory.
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
