// Stand-in for Baidu's native ad SDK: one loaded ad (the stand-in never loads one).
package com.baidu.mobad.feeds;

public interface NativeResponse {
}
