package com.push.message;

import android.content.Context;

import com.melsatra.dongsdk.PushMsgBean;

/**
 * The app's push message handler, which the SDK finds by name; it keeps what arrives.
 */
public class ProcessPushMsgProxy {
	public static PushMsgBean sLastBean;
	public static String sLastRaw;

	public static void processPushMsg(Context context, PushMsgBean bean) {
		sLastBean = bean;
	}

	public static void processPushMsg(Context context, String message) {
		sLastRaw = message;
	}
}
