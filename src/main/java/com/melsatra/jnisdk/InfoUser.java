/*
 * Pairs a numeric user id with a user name; the constructor sets both public fields.
 */
package com.melsatra.jnisdk;

/**
 * 用户信息
 */
public class InfoUser {
	public int dwUserID;
	public String userName;

	public InfoUser(final int dwUserID, final String userName) {
		this.dwUserID = dwUserID;
		this.userName = userName;
	}
}
