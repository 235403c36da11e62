// Stand-in for GDT ads.
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
