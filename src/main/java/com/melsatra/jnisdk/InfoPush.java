package com.melsatra.jnisdk;

/**
 * 推送信息: pushOS is the push channel's type code, token its registration id.
 */
public class InfoPush {
	public int dwUserID;
	public int pushOS;
	public int language;
	public String token;

	public InfoPush(final int dwUserID, final int pushOS, final int language, final String token) {
		this.dwUserID = dwUserID;
		this.pushOS = pushOS;
		this.language = language;
		this.token = token;
	}

	@Override
	public String toString() {
		return "(pushOS:" + pushOS + ",token:" + token + ")";
	}
}
