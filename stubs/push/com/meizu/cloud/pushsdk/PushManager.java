// Stand-in for Meizu push's PushManager (the Meizu push SDK is not served here).
// register keeps its arguments; no Meizu service is started.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
	public static Context sContext;
	public static String sAppId;
	public static String sAppKey;

	public static void register(Context context, String appId, String appKey) {
		sContext = context;
		sAppId = appId;
		sAppKey = appKey;
	}
}
