// Stand-in for Huawei HMS push's API entry (the HMS SDK is not served here).
// getToken keeps the client that asked; HMS would answer at PushReceiver.onToken.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;

public class HuaweiPush {
	public static final Object PUSH_API = "HuaweiPush.API";

	public static class HuaweiPushApi {
		public static HuaweiApiClient sTokenClient;

		public static void getToken(HuaweiApiClient client) {
			sTokenClient = client;
		}
	}
}
