// Stand-in for Xiaomi MiPush's message (the MiPush SDK is not served here).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
	private final String mContent;

	public MiPushMessage(String content) {
		mContent = content;
	}

	public String getContent() {
		return mContent;
	}
}
