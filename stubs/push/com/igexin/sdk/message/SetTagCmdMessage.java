// Stand-in for GeTui's set-tag result, action 10009 (the GeTui SDK is not served here).
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
	private final String mSn;
	private final String mCode;

	public SetTagCmdMessage(String sn, String code) {
		super(10009);
		mSn = sn;
		mCode = code;
	}

	public String getSn() {
		return mSn;
	}

	public String getCode() {
		return mCode;
	}
}
