/*
 * Runs a HandlerMission sent as a message's obj on the looper's thread, ignoring all other
 * messages.
 */
package cn.lorvaria.snakeeatbattlbox.util;

import android.os.*;

public class MessageHandler extends Handler {

	public interface HandlerMission {
		void exec();
	}

	public MessageHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof HandlerMission) {
			((HandlerMission) msg.obj).exec();
		}
	}
}
