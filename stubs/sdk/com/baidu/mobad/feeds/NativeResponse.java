// Stand-in for Baidu native ads.
package com.baidu.mobad.feeds;

public interface NativeResponse {
}
