// Stand-in for Baidu's native ad SDK: why a request brought no ad.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
	LOAD_AD_FAILED
}
