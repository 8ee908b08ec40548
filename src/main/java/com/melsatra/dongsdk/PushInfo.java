package com.melsatra.dongsdk;

import com.melsatra.jnisdk.InfoPush;

import java.util.Locale;

/**
 * Wraps one push token for the platform; dwUserID is 0 until the platform fills it in.
 */
public class PushInfo {
	public static final int LANGUAGE_CHINESE = 0;
	public static final int LANGUAGE_ENGLISH = 1;

	public InfoPush mInfoPush;

	public PushInfo(int pushOS, String token) {
		mInfoPush = new InfoPush(0, pushOS, getLanguageType(), token);
	}

	/**
	 * The language the platform writes push texts in, taken from the default locale.
	 */
	public static int getLanguageType() {
		return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage()) ? LANGUAGE_CHINESE : LANGUAGE_ENGLISH;
	}
}
