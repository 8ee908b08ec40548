/*
 * Holds one push message's device id, text and state; all three are set once in the constructor
 * and can only be read afterwards, since there are no setters.
 */
package com.melsatra.dongsdk;

/**
 * A parsed push message handed to the app's com.push.message.PushMessageCallBack.
 */
public class DongMessage {
	private String mDeviceId;
	private String mMessage;
	private int mState;

	public DongMessage(String deviceId, String message, int state) {
		mDeviceId = deviceId;
		mMessage = message;
		mState = state;
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public String getMessage() {
		return mMessage;
	}

	public int getState() {
		return mState;
	}
}
