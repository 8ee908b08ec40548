package com.melsatra.dongsdk;

import com.melsatra.jnisdk.InfoDownloadUrl;
import com.melsatra.jnisdk.InfoUser;

import java.util.List;

/**
 * Callbacks the SDK delivers to the app on the main thread.
 */
public class DongCallback {
	/**
	 * Account events. Every method does nothing by default, so an app overrides only those it
	 * needs. A reason, result or error code of 0 means success.
	 */
	public static class DongAccountCallback {
		public void onConnect() {
		}

		public void onAuthenticate(InfoUser user) {
		}

		public void onNewListInfo() {
		}

		/** A doorbell was pressed at each listed device. */
		public void onCall(List<DeviceInfo> list) {
		}

		public void OnStopAlarm(List<DeviceInfo> list) {
		}

		/** userName names the account holding the device. */
		public void onAddDevice(int reason, String userName) {
		}

		public void onDelDevice(int reason) {
		}

		public void onSetDeviceName(int reason) {
		}

		public void onGetDeviceUserInfo(List<InfoUser> list) {
		}

		public void onAddDeviceUser(int reason, int userId) {
		}

		public void onAddDeviceUser2(int reason) {
		}

		/** The same account logged in elsewhere at time. */
		public void onLoginOtherPlace(String time) {
		}

		public void onSdkTunnel(int deviceId, byte[] data) {
		}

		public void onGetDownloadUrls(int deviceId, List<InfoDownloadUrl> list) {
		}

		public void onUserError(int errorCode) {
		}

		public void onTunnelUnlock(int result) {
		}

		public void onIndoorBindDevice(int result) {
		}
	}
}
