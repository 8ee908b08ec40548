// Stand-in for Xiaomi MiPush's command result (the MiPush SDK is not served here).
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {
	private final long mResultCode;
	private final List<String> mCommandArguments;

	public MiPushCommandMessage(long resultCode, List<String> commandArguments) {
		mResultCode = resultCode;
		mCommandArguments = commandArguments;
	}

	public long getResultCode() {
		return mResultCode;
	}

	public List<String> getCommandArguments() {
		return mCommandArguments;
	}
}
