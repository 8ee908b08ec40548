// Stand-in for the global calls of libMobClientSDK.so, the vendor's native library (not to be
// had here), as a Robolectric shadow of MobClientSDK. Loading the library does nothing.
// Rules:
// - init is true for a non-empty domain, which the platform then serves; re-init is true once
//   an init has succeeded; finish ends that until the next init. The vendor ID, platform type
//   and auxiliary parameter are taken and change nothing here.
// - init V2 is the licence check of an app key: this stand-in always refuses it with -1.
// - a serial number's first two characters, read as hex, give the device type (-1 when they are
//   missing or not hex); its next four, read as hex, give the capability bits (0 likewise).
// reset() clears it and the platform's accounts and devices, for a test to start afresh.
package com.melsatra.jnisdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = MobClientSDK.class, isInAndroidSdk = false)
public class ShadowMobClientSDK {
	/** The domain the platform serves; null until an init succeeds. */
	static String sDomain;

	public static void reset() {
		sDomain = null;
		ShadowIMobUser.resetPlatform();
	}

	@Implementation
	protected static void initSO() {
	}

	@Implementation
	protected static boolean nativeMobClientSDKInit(final String domain, final int vendorID) {
		if (domain == null || domain.isEmpty()) {
			return false;
		}
		sDomain = domain;
		return true;
	}

	@Implementation
	protected static int nativeMobClientSDKInitV2(final String sKey, final String sPass) {
		return -1;
	}

	@Implementation
	protected static boolean nativeMobClientSDKReInit() {
		return sDomain != null;
	}

	@Implementation
	protected static void nativeMobClientSDKFinish() {
		sDomain = null;
	}

	@Implementation
	protected static void nativeMobClientSDKSetPlatform(int clientSDKType) {
	}

	@Implementation
	protected static void nativeMobClientSDKSetAuxiliaryParam(final String auxiliary) {
	}

	@Implementation
	protected static int nativeGetDeviceTypeBySN(final String sSN) {
		return hexAt(sSN, 0, 2, -1);
	}

	static int capacityBySN(final String sn) {
		return hexAt(sn, 2, 6, 0);
	}

	private static int hexAt(final String sn, final int start, final int end, final int missing) {
		try {
			return Integer.parseInt(sn.substring(start, end), 16);
		} catch (RuntimeException e) {
			return missing;
		}
	}
}
