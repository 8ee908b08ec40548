// Stand-in for GeTui's PushManager (the GeTui SDK is not served here).
// It keeps the service classes it is given; nothing is started.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager sInstance = new PushManager();

	public Class<?> mServiceClass;
	public Class<?> mIntentServiceClass;

	public static PushManager getInstance() {
		return sInstance;
	}

	public void initialize(Context context, Class<?> serviceClass) {
		mServiceClass = serviceClass;
	}

	public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
		mIntentServiceClass = intentServiceClass;
	}

	/**
	 * A receipt can be sent once the push service is initialized.
	 */
	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return mServiceClass != null;
	}
}
