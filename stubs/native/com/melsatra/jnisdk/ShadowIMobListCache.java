// Stand-in for the device list cache of libMobClientSDK.so, the vendor's native library (not to
// be had here), as a Robolectric shadow of IMobListCache. The cache handle is the user's handle;
// it lists the devices the user's account holds, every one online, in the order they were added.
package com.melsatra.jnisdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = IMobListCache.class, isInAndroidSdk = false)
public class ShadowIMobListCache {
	@Implementation
	protected ArrayList<InfoDevice> nativeGetDeviceList(int nHandle, int index, int count, boolean onlineOnly) {
		ArrayList<InfoDevice> list = new ArrayList<InfoDevice>();
		List<InfoDevice> devices = ShadowIMobUser.devicesOf(nHandle);
		for (int i = Math.max(index, 0); i < devices.size() && (count == 0 || list.size() < count); i++) {
			if (!onlineOnly || devices.get(i).isOnline) {
				list.add(devices.get(i));
			}
		}
		return list;
	}
}
