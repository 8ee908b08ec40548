// Stand-in for Xiaomi MiPush's receiver base class (the MiPush SDK is not served here).
// The receiver methods are called directly, as MiPush would call them.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}

	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
	}

	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	}
}
