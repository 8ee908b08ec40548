/*
 * Static facade that apps call instead of the native layer. Calls that need no user go straight to
 * the inherited MobClientSDK statics. Every other call forwards to the single DongAccount held in
 * mAccount. The required order is initializeSDK, then initializeAccount, then login and the device
 * calls. Most account calls only queue a request: their outcome arrives later through the
 * DongAccountCallback, once the main looper runs.
 */
package com.melsatra.dongsdk;

import android.content.Context;

import com.melsatra.jnisdk.MobClientSDK;
import com.melsatra.push.DongPushMsgManager;

import java.util.ArrayList;

/**
 * The SDK's public entry: starts libMobClientSDK and the push manager, and runs the one account.
 */
public class DongSDK extends MobClientSDK {
	/**
	 * Set only by initializeAccount. Until then it is null, and every account method below throws
	 * NullPointerException; a second initializeAccount replaces the account without destroying the
	 * old one.
	 */
	private static DongAccount mAccount;

	/**
	 * Loads the library, readies push and initializes the SDK; false when init fails.
	 */
	public static boolean initializeSDK(Context context, String domain, int vendorID) {
		// Loads the library first, so the native init calls that follow can run.
		initSO();
		DongPushMsgManager.getInstance().init(context);
		// Only this native init decides the result; for example, an empty domain makes it return
		// false, while push init above has already run.
		return mobClientSDKInit(domain, vendorID);
	}

	/**
	 * Succeeds only while an initialized SDK is still in place; after finishSDK it returns false
	 * until initializeSDK runs again.
	 */
	public static boolean reInitializeSDK() {
		return mobClientSDKReInit();
	}

	public static int initializeSDKV2(String key, String pass) {
		return mobClientSDKInitV2(key, pass);
	}

	public static void finishSDK() {
		mobClientSDKFinish();
	}

	public static void setPlatform(int clientSDKType) {
		mobClientSDKSetPlatform(clientSDKType);
	}

	public static void setAuxiliaryParam(String auxiliary) {
		mobClientSDKSetAuxiliaryParam(auxiliary);
	}

	/**
	 * Returns -1 for a serial number the native layer cannot read.
	 */
	public static int getDeviceTypeBySN(String sn) {
		return mobGetDeviceTypeBySN(sn);
	}

	/**
	 * Creates the account that every call below runs on; callbacks reach sink on the main thread.
	 */
	public static void initializeAccount(DongCallback.DongAccountCallback sink) {
		mAccount = new DongAccount(sink);
	}

	/**
	 * A null sink is accepted, and later events are then dropped instead of delivered.
	 */
	public static void setSink(DongCallback.DongAccountCallback sink) {
		mAccount.setSink(sink);
	}

	public static void destroy() {
		mAccount.destroy();
	}

	/**
	 * A -1 return means the request was refused at once (for example, after finishSDK). Otherwise
	 * onConnect and onAuthenticate, or onUserError, follow on the main thread.
	 */
	public static int login(String userName, String password, String cid) {
		return mAccount.login(userName, password, cid);
	}

	public static int indoorLogin(String userName, String password, String cid, int port) {
		return mAccount.indoorLogin(userName, password, cid, port);
	}

	public static int directLogin(String ip, int port) {
		return mAccount.directLogin(ip, port);
	}

	public static int getDeviceListFromPlatform() {
		return mAccount.getDeviceListFromPlatform();
	}

	public static ArrayList<DeviceInfo> getDeviceListFromCache() {
		return mAccount.getDeviceListFromCache();
	}

	public static int addDevice(String devName, String sn) {
		return mAccount.addDevice(devName, sn);
	}

	public static int setDeviceName(int deviceID, String devName) {
		return mAccount.setDeviceName(deviceID, devName);
	}

	public static int deleteDevice(int userID, int deviceID) {
		return mAccount.deleteDevice(userID, deviceID);
	}

	public static int getDeviceAuthorizeAccounts(int deviceID) {
		return mAccount.getDeviceAuthorizeAccounts(deviceID);
	}

	public static int authorize(String user, int deviceID) {
		return mAccount.authorize(user, deviceID);
	}

	public static int authorizeMyself(String user, int deviceID, String room) {
		return mAccount.authorizeMyself(user, deviceID, room);
	}

	/**
	 * Returns nothing; the outcome comes back only through onTunnelUnlock.
	 */
	public static void unlock(int deviceID) {
		mAccount.unlock(deviceID);
	}

	public static int sdkTunnel(int deviceID, byte[] data) {
		return mAccount.sdkTunnel(deviceID, data);
	}

	public static int getDownloadUrls(int deviceID) {
		return mAccount.getDownloadUrls(deviceID);
	}

	public static int getDownloadUrlsWithParams(int deviceID, int startIndex, int getCount) {
		return mAccount.getDownloadUrlsWithParams(deviceID, startIndex, getCount);
	}

	public static void setPushInfo(int type) {
		mAccount.setPushInfo(type);
	}

	/**
	 * The LAN calls depend on scan state: lanStopScan, lanFlush and lanExploreLogin return -1
	 * until lanStartScan has succeeded, and a second lanStartScan also returns -1.
	 */
	public static int lanStartScan() {
		return mAccount.lanStartScan();
	}

	public static int lanStopScan() {
		return mAccount.lanStopScan();
	}

	public static int lanFlush() {
		return mAccount.lanFlush();
	}

	public static int lanExploreLogin(int deviceID, String userName, String pwd) {
		return mAccount.lanExploreLogin(deviceID, userName, pwd);
	}

	public static int indoorBindDevice(int bindCount, String bindInfo) {
		return mAccount.indoorBindDevice(bindCount, bindInfo);
	}
}
