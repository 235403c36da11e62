// Stand-in for Umeng's feedback SDK: a conversation's replies; a sync hands on those not yet synced.
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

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
		List<Reply> sent = new ArrayList<Reply>();
		List<DevReply> received = new ArrayList<DevReply>();
		for (Reply reply : replies.subList(synced, replies.size())) {
			if (reply instanceof DevReply) {
				received.add((DevReply) reply);
			} else {
				sent.add(reply);
			}
		}
		synced = replies.size();
		listener.onSendUserReply(sent);
		listener.onReceiveDevReply(received);
	}
}
