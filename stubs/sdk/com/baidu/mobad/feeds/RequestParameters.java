// Stand-in for Baidu's native ad SDK: the options of an ad request, which the stand-in ignores.
package com.baidu.mobad.feeds;

public class RequestParameters {

	public static class Builder {

		public Builder downloadAppConfirmPolicy(int policy) {
			return this;
		}

		public RequestParameters build() {
			return new RequestParameters();
		}
	}
}
