// Stand-in for Baidu native ads.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
	LOAD_AD_FAILED
}
