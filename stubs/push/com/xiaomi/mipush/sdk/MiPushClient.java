// Stand-in for Xiaomi MiPush's client (the MiPush SDK is not served here).
// registerPush keeps its arguments; no MiPush service is started.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
	public static Context sContext;
	public static String sAppId;
	public static String sAppKey;

	public static void registerPush(Context context, String appId, String appKey) {
		sContext = context;
		sAppId = appId;
		sAppKey = appKey;
	}
}
