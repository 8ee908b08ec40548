// Stand-in for Baidu push's PushManager (the Baidu push SDK is not served here).
// startWork keeps its arguments; no Baidu service is started.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	public static Context sContext;
	public static int sLoginType;
	public static String sApiKey;

	public static void startWork(Context context, int loginType, String apiKey) {
		sContext = context;
		sLoginType = loginType;
		sApiKey = apiKey;
	}
}
