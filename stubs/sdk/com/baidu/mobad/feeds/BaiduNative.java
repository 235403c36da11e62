// Stand-in for Baidu native ads: answers "no ad".
package com.baidu.mobad.feeds;

import android.content.Context;

import java.util.List;

public class BaiduNative {

	public interface BaiduNativeNetworkListener {
		void onNativeFail(NativeErrorCode errorCode);

		void onNativeLoad(List<NativeResponse> responses);
	}

	private final BaiduNativeNetworkListener listener;

	public BaiduNative(Context context, String placeId, BaiduNativeNetworkListener listener) {
		this.listener = listener;
	}

	public void makeRequest(RequestParameters parameters) {
		listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
	}
}
