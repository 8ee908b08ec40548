// Stand-in for GeTui's command result (the GeTui SDK is not served here).
package com.igexin.sdk.message;

public class GTCmdMessage {
	private final int mAction;

	public GTCmdMessage(int action) {
		mAction = action;
	}

	public int getAction() {
		return mAction;
	}
}
