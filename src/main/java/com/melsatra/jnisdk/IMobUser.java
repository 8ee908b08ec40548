/*
 * Java wrapper around a native user object identified by the int handle from nativeCreateUser.
 * Each public request method passes mHandle and its arguments to a matching native method and
 * returns that method's int result unchanged. The class also implements IMobUserSink: each
 * callback is forwarded to the sink given at construction or through setSink, and returns -1 when
 * no sink is set. The expected order is construct, make requests, then destroy. After destroy,
 * mHandle is 0 and any later request passes 0 to the native side.
 */
package com.melsatra.jnisdk;

import com.melsatra.dongsdk.PushInfo;
import com.fenvoVel.util.LogUtils;

import java.util.ArrayList;

/**
 * 用户对象
 * 
 */
public class IMobUser  implements MobClientSink.IMobUserSink{
	/**
	 * 初始化句柄
	 */
	int mHandle = 0;

	/** 回调接口地址 **/
	private MobClientSink.IMobUserSink mNativeSink; 
	
	/** 设备列表缓存对象 **/
	private IMobListCache mListCache = new IMobListCache();

	/**
	 * The native user is created at once, so the native library must already be loaded or this
	 * throws UnsatisfiedLinkError; a null sink is allowed and makes every callback return -1.
	 */
	public IMobUser(final MobClientSink.IMobUserSink sink) {
		this.mNativeSink = sink;
		mHandle = nativeCreateUser();
		LogUtils.i("IMobUser.clazz--->>>construct mHandle:" + mHandle);
	}

	/**
	 * Replaces the sink for all later callbacks; the native handle is untouched.
	 */
	public void setSink(final MobClientSink.IMobUserSink sink) {
		this.mNativeSink = sink;
	}

	/**
	 * An exception from super.finalize is only printed, so destroy still runs; if destroy was
	 * already called explicitly, the zeroed handle makes this a no-op and the native user is freed
	 * only once.
	 */
	@Override
	protected void finalize() {
		try {
			super.finalize();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		this.destroy();
	}

	/**
	 * The zero check makes repeated calls harmless, and zeroing after the native call keeps
	 * finalize from freeing the same handle again; the native result is ignored.
	 */
	public void destroy() {
		if (0 != mHandle) {
			nativeDestroyUser(mHandle);
			mHandle = 0;
		}
	}

	public int getDeviceListFromPlatform() {
		return nativeGetList(mHandle);
	}

	/**
	 * Every call fetches the native cache handle again and rebinds the same IMobListCache
	 * instance, so a reference returned earlier also sees the new handle.
	 */
	public IMobListCache getListCache() {
		int handle = nativeGetListCache(mHandle);
		mListCache.SetHandle(handle);
		
		return mListCache;
	}

	/**
	 * push must be non-null because its fields are read here; the language comes from
	 * PushInfo.getLanguageType() and not from push.
	 */
	public int login(
			final String ip,
			final int port,
			final String userName,
			final String pwd,
			final int nType,
			final InfoPush push) {
		return nativeLogin(
				mHandle,
				ip,
				port,
				userName,
				pwd,
				nType,
				push.dwUserID,
				push.pushOS,
				PushInfo.getLanguageType(),
				push.token);
	}

	/**
	 * Sends the same push fields as login, but without address or credentials; push must be
	 * non-null, and its string form is logged before the call.
	 */
	public int setPushInfo(final int nType, final InfoPush push) {
		LogUtils.e("IMobUser.clazz--->>>setPushInfo nType:" + nType + ",push:" + push);
		return nativeSetPushInfo(
				mHandle,
				nType,
				push.dwUserID,
				push.pushOS,
				PushInfo.getLanguageType(),
				push.token);
	}

	public int addDevice(
			final String devName,
			final String sn,
			final String sCode) {
		return nativeAddDevice(mHandle, devName, sn, sCode);
	}
	
	public int setDeviceName(
			final int deviceID,
			final String devName) {
		return nativeSetDeviceName(mHandle, deviceID, devName);
	}
	
	public int getDeviceUserInfo(
			final int deviceID) {
		return nativeGetDeviceUserInfo(mHandle, deviceID);
	}
	
	public int addDeviceUser(
			final String name,
			final int devId) {
		return nativeAddDeviceUser(mHandle, name, devId);
	}
	
	/**
	 * Argument order is userId then devId, the same as nativeDelDevice.
	 */
	public int delDevice(
			final int userId,
			final int devId) {
		return nativeDelDevice(mHandle, userId, devId);
	}
	
	public int sdkTunnel(
			final int nDevID,
			final byte[] sdkTunnelContent) {
		return nativeSdkTunnel(mHandle, nDevID, sdkTunnelContent);
	}
	
	public int getDownloadUrls(
			final int nDevID) {
		return nativeGetDownloadUrls(mHandle, nDevID);
	}
	
	/**
	 * index and count reach the native side unchanged, with no range check here.
	 */
	public int getDownloadUrlsWithParams(
			final int nDevID,
			final int index,
			final int count) {
		return nativeGetDownloadUrlsWithParams(mHandle, nDevID, index, count);
	}
	
	public int lanExploreLogin(
			final int deviceId,
			final String userName,
			final String password) {
		return nativeLanExploreLogin(mHandle, deviceId, userName, password);
	}
	
	public int lanExploreStart() {
		return nativeLanExploreStart(mHandle);
	}
	
	public int lanExploreStop() {
		return nativeLanExploreStop(mHandle);
	}
	
	public int lanExploreFlush() {
		return nativeLanExploreFlush(mHandle);
	}

	/**
	 * Unlike addDevice, this takes the serial first and a device id instead of a name.
	 */
	public int addDeviceUser2(
			final String sn,
			final int deviceID,
			final String sCode) {
		return nativeAddDeviceUser2(mHandle, sn, deviceID, sCode);
	}

	public int indoorBindDevice(
			final int nDeviceID,
			final String sBindSN) {
		return nativeIndoorBindDevice(mHandle, nDeviceID, sBindSN);
	}

	/**
	 * Only the address and port are sent; no credentials or push info, unlike login.
	 */
	public int directLogin(
			final String ip,
			final int port) {
		return nativeDirectLogin(mHandle, ip, port);
	}

	/** Native Function Define Area **/
	private native int nativeCreateUser();

	private native int nativeDestroyUser(int nHandle);

	private native int nativeGetList(int nHandle);

	//IMobListcache实例的指针
	private native int nativeGetListCache(int nHandle);

	/**
	 * The parameter order must match the arguments built in login, with the push fields last.
	 */
	private native int nativeLogin(
			int nHandle,
			String ip,
			int port,
			String username,
			String pwd,
			int type,
			int dwUserID,
			int pushOS,
			int language,
			String token);

	private native int nativeSetPushInfo(
			int nHandle,
			int type,
			int dwUserID,
			int pushOS,
			int language,
			String token);

	private native int nativeAddDevice(
			int nHandle,
			String devName,
			String sn,
			String sCode);

	private native int nativeSdkTunnel(
			int nHandle,
			int nDevID,
			byte[] sdkTunnelContent);

	private native int nativeGetDownloadUrls(
			int nHandle,
			int nDevID);

	private native int nativeLanExploreLogin(
			int nHandle,
			int deviceId,
			String userName,
			String password);
	
	private native int nativeLanExploreStart(
			int nHandle);
	
	private native int nativeLanExploreStop(
			int nHandle);
	
	private native int nativeLanExploreFlush(
			int nHandle);
	
	private native int nativeSetDeviceName(
			int nHandle,
			int devId,
			String devName);
	
	private native int nativeGetDeviceUserInfo(
			int nHandle,
			int dwDeviceID);
	
	private native int nativeAddDeviceUser(
			int nHandle,
			String name,
			int devId);
	
	private native int nativeDelDevice(
			int nHandle,
			int userId,
			int devId);

	private native int nativeAddDeviceUser2(
			int nHandle,
			String sn,
			int deviceID,
			String sCode);

	private native int nativeGetDownloadUrlsWithParams(
			int nHandle,
			int nDevID,
			int index,
			int count);

	private native int nativeIndoorBindDevice(
			int nHandle, 
			int nDeviceID,
			String sN);

	private native int nativeDirectLogin(
			int nHandle,
			String ip,
			int port);

	//用户回调接口,用以设备上下线通知,系统级事件通知.
	@Override
	public int onConnect(final IMobUser user) {
		// Every callback follows this pattern: -1 without a sink, otherwise the sink's return
		// value passed back unchanged.
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onConnect(user);
	}

	@Override
	public int onAuthenticate(final IMobUser user, final InfoUser tInfo) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onAuthenticate(user, tInfo);
	}

	@Override
	public int onNewListInfo(final IMobUser user) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onNewListInfo(user);
	}

	@Override
	public int onAlarm(final IMobUser user, final ArrayList<InfoDevice> arrIDs) {
		if (null == mNativeSink) {
			return -1;
		}
		// arrIDs is handed to the sink as the same list object, so changes the sink makes to it
		// are visible to the caller.
		return mNativeSink.onAlarm(user, arrIDs);
	}
	
	@Override
	public int onStopAlarm(final IMobUser user,final ArrayList<InfoDevice> arrIDs) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onStopAlarm(user, arrIDs);
	}


	@Override
	public int onDeviceList(final IMobUser user, final ArrayList<InfoDevice> arrIDs) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onDeviceList(user,arrIDs);
	}



	@Override
	public int onGroupList(final IMobUser user, final ArrayList<InfoGroup> GroupList) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onGroupList(user, GroupList);
	}

	@Override
	public int onDeviceStatusList(
			final IMobUser user,
			final ArrayList<InfoDeviceStatus> lstDevStatus) {
		if (null == mNativeSink) {
			return -1;
		}
		return this.mNativeSink.onDeviceStatusList(user, lstDevStatus);
	}

	@Override
	public int onAddDevice(
			final IMobUser user, 
			final int nReason, 
			final String userName) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onAddDevice(user, nReason, userName);
	}

	@Override
	public int onSdkTunnel(
			final IMobUser user, 
			final int nDevID, 
			final byte[] data) {
		if (null == mNativeSink) {
			return -1;
		}
		// data is passed on as the same array, not a copy.
		return this.mNativeSink.onSdkTunnel(user, nDevID, data);
	}

	@Override
	public int onDelDevice(
			final IMobUser user,
			final int nReason) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onDelDevice(user, nReason);
	}

	@Override
	public int onSetDeviceName(
			final IMobUser user,
			final int nReason) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onSetDeviceName(user, nReason);
	}

	@Override
	public int onGetDeviceUserInfo(
			final IMobUser user,
			final ArrayList<InfoUser> arrIUs) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onGetDeviceUserInfo(user, arrIUs);
	}
	
	@Override
	public int onAddDeviceUser(
			final IMobUser user,
			final int nReason,
			final int userId) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onAddDeviceUser(user, nReason, userId);
	}

	@Override
	public int onAddDeviceUser2(
			final IMobUser user,
			final int errNo) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onAddDeviceUser2(user, errNo);
	}

	@Override
	public int onSetPushInfo(final IMobUser user) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onSetPushInfo(user);
	}

	@Override
	public int onLoginOtherPlace(
			final IMobUser user,
			final int type,
			final String tTime) {
		if (null == mNativeSink) {
			return -1;
		}
		// type and tTime are forwarded unchanged to the sink.
		return mNativeSink.onLoginOtherPlace(user, type, tTime);
	}

	@Override
	public int onGetDownloadUrls(
			final IMobUser user,
			final int devId,
			final ArrayList<InfoDownloadUrl> vecDownloadUrl) {
		if (null == mNativeSink) {
			return -1;
		}
		return this.mNativeSink.onGetDownloadUrls(user, devId, vecDownloadUrl);
	}

	@Override
	public int onUserError(final IMobUser user,final int nErrNo) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onUserError(user,nErrNo);
	}

	@Override
	public int onTunnelUnlock(
			final IMobUser user,
			final int dwResult) {
		if (null == mNativeSink) {
			return -1;
		}
		return mNativeSink.onTunnelUnlock(user,dwResult);
	}

	@Override
	public int onIndoorBindDevice(final IMobUser user,final int dwErrno) {
		if (null == mNativeSink) {
			return -1;
		}
		// Like the others, this returns -1 only when no sink is set.
		return mNativeSink.onIndoorBindDevice(user,dwErrno);
	}

}
