/*
 * Keeps one lazily created manager. initialize builds a HuaweiApiClient with the push API, starts
 * the connection and asks for a token. The token is not returned by these calls; it arrives later
 * at HWPushMsgReceiver.onToken.
 */
package com.melsatra.push;

import android.content.Context;

import com.fenvoVel.util.LogUtils;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;

/**
 * Connects to HMS and asks it for the push token, which arrives at HWPushMsgReceiver.onToken.
 */
public class HWPushManager {
	private static HWPushManager mInstance;
	private HuaweiApiClient mClient;

	private HWPushManager() {
	}

	/**
	 * The null check runs again inside the lock, so two threads racing here still create only one
	 * instance.
	 */
	public static HWPushManager getInstance() {
		if (mInstance == null) {
			synchronized (HWPushManager.class) {
				if (mInstance == null) {
					mInstance = new HWPushManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Each call builds a new client and replaces the previous one in mClient without disconnecting
	 * it.
	 */
	public void initialize(Context context) {
		mClient = new HuaweiApiClient.Builder(context.getApplicationContext())
				.addApi(HuaweiPush.PUSH_API)
				.build();
		mClient.connect();
		HuaweiPush.HuaweiPushApi.getToken(mClient);
		LogUtils.i("HWPushManager.clazz--->>>initialize getToken!!!");
	}
}
