/*
 * Holds one recording download URL, delivered in lists through onGetDownloadUrls.
 */
package com.melsatra.jnisdk;

/**
 * 录像下载地址
 */
public class InfoDownloadUrl {
	public String url;

	public InfoDownloadUrl(final String url) {
		this.url = url;
	}
}
