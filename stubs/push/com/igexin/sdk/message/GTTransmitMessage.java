// Stand-in for GeTui's pass-through message (the GeTui SDK is not served here).
package com.igexin.sdk.message;

/**
 * Constructor sets every field once; getPayload returns the array itself, not a copy.
 */
public class GTTransmitMessage {
	private final String mAppid;
	private final String mTaskId;
	private final String mMessageId;
	private final byte[] mPayload;
	private final String mPkgName;
	private final String mClientId;

	public GTTransmitMessage(String appid, String taskId, String messageId, byte[] payload, String pkgName, String clientId) {
		mAppid = appid;
		mTaskId = taskId;
		mMessageId = messageId;
		mPayload = payload;
		mPkgName = pkgName;
		mClientId = clientId;
	}

	public String getAppid() {
		return mAppid;
	}

	public String getTaskId() {
		return mTaskId;
	}

	public String getMessageId() {
		return mMessageId;
	}

	public byte[] getPayload() {
		return mPayload;
	}

	public String getPkgName() {
		return mPkgName;
	}

	public String getClientId() {
		return mClientId;
	}
}
