// Stand-in for Meizu push's receiver base class (the Meizu push SDK is not served here).
// The receiver methods are called directly, as the Meizu SDK would call them.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}

	public abstract void onRegister(Context context, String pushid);

	public abstract void onMessage(Context context, String message);
}
