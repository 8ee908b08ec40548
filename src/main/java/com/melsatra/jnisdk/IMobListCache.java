package com.melsatra.jnisdk;

import java.util.ArrayList;

/**
 * 设备列表缓存对象,封装libMobClientSDK.so的设备列表缓存
 */
public class IMobListCache {
	/**
	 * Handle of the native cache; IMobUser.getListCache sets it before each use.
	 */
	int mHandle = 0;

	public void SetHandle(final int handle) {
		mHandle = handle;
	}

	/**
	 * Lists count devices from index, or every device from index when count is 0; onlineOnly
	 * leaves out devices that are offline.
	 */
	public ArrayList<InfoDevice> getDeviceListFromCache(
			final int index,
			final int count,
			final boolean onlineOnly) {
		return nativeGetDeviceList(mHandle, index, count, onlineOnly);
	}

	/** Native Function Define Area **/
	private native ArrayList<InfoDevice> nativeGetDeviceList(
			int nHandle,
			int index,
			int count,
			boolean onlineOnly);
}
