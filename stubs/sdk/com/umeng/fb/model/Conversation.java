// Stand-in for Umeng feedback: a sync hands on the developer's replies not yet synced.
package com.umeng.fb.model;

import java.util.*;

public class Conversation {

	public interface SyncListener {
		void onSendUserReply(List<Reply> replylist);

		void onReceiveDevReply(List<DevReply> replylist);
	}

	private final List<Reply> replies = new ArrayList<Reply>();
	private int synced;

	public void addReply(Reply reply) {
		replies.add(reply);
	}

	public void sync(SyncListener listener) {
		List<DevReply> received = new ArrayList<DevReply>();
		for (Reply reply : replies.subList(synced, replies.size())) {
			if (reply instanceof DevReply) {
				received.add((DevReply) reply);
			}
		}
		synced = replies.size();
		listener.onReceiveDevReply(received);
	}
}
