/*
 * Declares the callbacks through which the native client reports a user's events. Each method
 * receives the IMobUser the event concerns, plus a result code, an id or a list. Results arrive
 * here asynchronously rather than as return values of the request calls.
 */
package com.melsatra.jnisdk;

import java.util.ArrayList;

/**
 * 平台SDK回调接口
 */
public interface MobClientSink {
	/**
	 * Callbacks libMobClientSDK makes on a user; each returns 0 when handled.
	 */
	interface IMobUserSink {
		int onConnect(IMobUser user);

		int onAuthenticate(IMobUser user, InfoUser tInfo);

		int onNewListInfo(IMobUser user);

		/**
		 * The devices whose doorbell or alarm fired; onStopAlarm carries the same kind of list
		 * when it ends.
		 */
		int onAlarm(IMobUser user, ArrayList<InfoDevice> arrIDs);

		int onStopAlarm(IMobUser user, ArrayList<InfoDevice> arrIDs);

		int onDeviceList(IMobUser user, ArrayList<InfoDevice> arrIDs);

		int onGroupList(IMobUser user, ArrayList<InfoGroup> GroupList);

		int onDeviceStatusList(IMobUser user, ArrayList<InfoDeviceStatus> lstDevStatus);

		int onAddDevice(IMobUser user, int nReason, String userName);

		int onSdkTunnel(IMobUser user, int nDevID, byte[] data);

		int onDelDevice(IMobUser user, int nReason);

		int onSetDeviceName(IMobUser user, int nReason);

		int onGetDeviceUserInfo(IMobUser user, ArrayList<InfoUser> arrIUs);

		int onAddDeviceUser(IMobUser user, int nReason, int userId);

		/**
		 * Carries only an error number, with no user id, unlike onAddDeviceUser.
		 */
		int onAddDeviceUser2(IMobUser user, int errNo);

		int onSetPushInfo(IMobUser user);

		/**
		 * Carries a type that DongAccountCallback.onLoginOtherPlace does not receive; only the
		 * time string is passed on there.
		 */
		int onLoginOtherPlace(IMobUser user, int type, String tTime);

		int onGetDownloadUrls(IMobUser user, int devId, ArrayList<InfoDownloadUrl> vecDownloadUrl);

		int onUserError(IMobUser user, int nErrNo);

		int onTunnelUnlock(IMobUser user, int dwResult);

		int onIndoorBindDevice(IMobUser user, int dwErrno);
	}
}
