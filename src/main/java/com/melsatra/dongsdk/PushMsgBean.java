/*
 * Mutable holder for one parsed push message. Every field starts as null or 0 until its setter
 * runs, and each getter returns whatever was last set, without checks.
 */
package com.melsatra.dongsdk;

/**
 * A parsed push message handed to the app's com.push.message.ProcessPushMsgProxy.
 */
public class PushMsgBean {
	private String deviceId;
	private String message;
	private int pushState;
	/**
	 * Kept as the text taken from the message; it is not parsed into a number or a date.
	 */
	private String pushTime;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getPushState() {
		return pushState;
	}

	public void setPushState(int pushState) {
		this.pushState = pushState;
	}

	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}
}
