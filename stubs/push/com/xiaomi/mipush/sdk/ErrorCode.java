// Stand-in for Xiaomi MiPush's result codes (the MiPush SDK is not served here).
package com.xiaomi.mipush.sdk;

public class ErrorCode {
	public static final long SUCCESS = 0L;
}
