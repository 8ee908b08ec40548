// Stand-in for the user calls of libMobClientSDK.so, the vendor's native library, and for the
// platform server and door devices behind it (none to be had here), as a Robolectric shadow of
// IMobUser. Accounts, devices, authorised users, recordings and push tokens live in memory until
// ShadowMobClientSDK.reset(). Each answer goes through the real IMobUser's on... callbacks.
// Rules:
// - a call returns -1 and answers nothing while the SDK is not initialized or, for account
//   calls, while this user is not logged in; otherwise it returns 0 and answers by callback.
// - login: an empty name or password is ERR_INPUT; the first login of a name creates the
//   account, a later one with another password is ERR_PASSWORD; otherwise onConnect, then
//   onAuthenticate, and each other user logged in under that name gets onLoginOtherPlace and is
//   logged out. Indoor login is the same call. Direct login logs this user's last account in
//   again at ip:port (ERR_INPUT for an empty ip or a port outside 1..65535, ERR_USER with no
//   earlier login).
// - add: an empty name or serial number is ERR_INPUT, a known serial number ERR_SN_TAKEN with
//   the holder's name; a new device is held by the account alone.
// - a device the account does not hold is ERR_DEVICE for rename, delete, authorise, indoor bind;
//   its users and recordings are empty lists, and the tunnel to it returns -1.
// - delete takes a user off the device (ERR_USER if not on it); a device with no users is gone.
// - authorise adds a known user (ERR_USER if unknown or already on the device); authorise myself
//   needs the device's id and serial number (ERR_DEVICE) and a room (ERR_INPUT), and adds the
//   account and the room. Indoor bind needs a known serial number to bind (ERR_DEVICE).
// - tunnel: data starting with command 0x0101 is an unlock, answered by onTunnelUnlock with 0
//   when its last byte is the byte sum of all before it, else ERR_CHECKSUM; other data is echoed
//   back by the device through onSdkTunnel.
// - doorbell(deviceId, true) adds one recording to the device and gives onAlarm to every user
//   logged in to an account that holds it; doorbell(deviceId, false) gives them onStopAlarm.
// - recordings are listed oldest first; paging takes count of them from index.
// - LAN: start and stop answer -1 when already in that state, flush -1 when not scanning; LAN
//   login needs a running scan, a known device and an account holding it with that password.
// - setPushInfo keeps one token per push type and account; login keeps its token the same way.
package com.melsatra.jnisdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(value = IMobUser.class, isInAndroidSdk = false)
public class ShadowIMobUser {
	public static final int ERR_INPUT = 1;
	public static final int ERR_PASSWORD = 2;
	public static final int ERR_DEVICE = 3;
	public static final int ERR_SN_TAKEN = 4;
	public static final int ERR_USER = 5;
	public static final int ERR_CHECKSUM = 6;

	private static final int TUNNEL_CMD_UNLOCK = 0x0101;

	static class Account {
		final int id;
		final String name;
		final String password;
		final List<InfoPush> pushInfos = new ArrayList<InfoPush>();

		Account(int id, String name, String password) {
			this.id = id;
			this.name = name;
			this.password = password;
		}
	}

	static class Device {
		final int id;
		final String sn;
		final byte[] pwd;
		String name;
		final List<Account> users = new ArrayList<Account>();
		final List<String> rooms = new ArrayList<String>();
		final List<String> recordings = new ArrayList<String>();

		Device(int id, String name, String sn, String pwd) {
			this.id = id;
			this.name = name;
			this.sn = sn;
			this.pwd = pwd.getBytes();
		}
	}

	private static final Map<String, Account> sAccounts = new LinkedHashMap<String, Account>();
	private static final Map<Integer, Device> sDevices = new LinkedHashMap<Integer, Device>();
	/** Live users by handle; handles are never reused, so a late finalizer frees nothing else. */
	private static final Map<Integer, ShadowIMobUser> sUsers = new ConcurrentHashMap<Integer, ShadowIMobUser>();
	private static int sNextHandle = 1;
	private static int sNextAccountID = 1;
	private static int sNextDeviceID = 1;

	@RealObject
	private IMobUser mUser;
	private Account mAccount;
	private Account mLastAccount;
	private boolean mScanning;

	static void resetPlatform() {
		sAccounts.clear();
		sDevices.clear();
		sUsers.clear();
		sNextAccountID = 1;
		sNextDeviceID = 1;
	}

	/**
	 * The device side: the doorbell at deviceId is pressed (true) or hung up (false).
	 */
	public static void doorbell(final int deviceId, final boolean pressed) {
		Device device = sDevices.get(deviceId);
		if (device == null) {
			return;
		}
		if (pressed) {
			device.recordings.add("http://" + ShadowMobClientSDK.sDomain + "/record/" + deviceId + "/"
					+ (device.recordings.size() + 1) + ".avi");
		}
		for (ShadowIMobUser shadow : sUsers.values()) {
			if (shadow.mAccount == null || !device.users.contains(shadow.mAccount)) {
				continue;
			}
			ArrayList<InfoDevice> list = new ArrayList<InfoDevice>();
			list.add(toInfoDevice(device));
			if (pressed) {
				shadow.mUser.onAlarm(shadow.mUser, list);
			} else {
				shadow.mUser.onStopAlarm(shadow.mUser, list);
			}
		}
	}

	/**
	 * The push tokens the platform holds for an account.
	 */
	public static List<InfoPush> pushInfoOf(final String userName) {
		Account account = sAccounts.get(userName);
		return account == null ? new ArrayList<InfoPush>() : new ArrayList<InfoPush>(account.pushInfos);
	}

	/** The account's devices, for the list cache at handle. */
	static List<InfoDevice> devicesOf(final int handle) {
		List<InfoDevice> list = new ArrayList<InfoDevice>();
		ShadowIMobUser shadow = sUsers.get(handle);
		if (shadow == null || shadow.mAccount == null) {
			return list;
		}
		for (Device device : sDevices.values()) {
			if (device.users.contains(shadow.mAccount)) {
				list.add(toInfoDevice(device));
			}
		}
		return list;
	}

	private static InfoDevice toInfoDevice(final Device device) {
		InfoDevice info = new InfoDevice();
		info.isOnline = true;
		info.deviceName = device.name;
		info.deviceSerialNO = device.sn;
		info.dwCapacity = ShadowMobClientSDK.capacityBySN(device.sn);
		info.dwDeviceID = device.id;
		info.devicePwd = device.pwd;
		info.statusMsg = "";
		info.tid = ShadowMobClientSDK.nativeGetDeviceTypeBySN(device.sn);
		info.mRoomList = new ArrayList<String>(device.rooms);
		return info;
	}

	private static boolean isEmpty(final String s) {
		return s == null || s.isEmpty();
	}

	private static Device deviceBySN(final String sn) {
		for (Device device : sDevices.values()) {
			if (device.sn.equals(sn)) {
				return device;
			}
		}
		return null;
	}

	/** The device when this account holds it, else null. */
	private Device heldDevice(final int devId) {
		Device device = sDevices.get(devId);
		return device != null && device.users.contains(mAccount) ? device : null;
	}

	private boolean ready() {
		return ShadowMobClientSDK.sDomain != null && mAccount != null;
	}

	private static void keepPushInfo(final Account account, final InfoPush push) {
		if (isEmpty(push.token)) {
			return;
		}
		for (int i = 0; i < account.pushInfos.size(); i++) {
			if (account.pushInfos.get(i).pushOS == push.pushOS) {
				account.pushInfos.set(i, push);
				return;
			}
		}
		account.pushInfos.add(push);
	}

	@Implementation
	protected int nativeCreateUser() {
		int handle = sNextHandle++;
		sUsers.put(handle, this);
		return handle;
	}

	@Implementation
	protected int nativeDestroyUser(int nHandle) {
		sUsers.remove(nHandle);
		return 0;
	}

	@Implementation
	protected int nativeGetList(int nHandle) {
		if (!ready()) {
			return -1;
		}
		mUser.onNewListInfo(mUser);
		return 0;
	}

	@Implementation
	protected int nativeGetListCache(int nHandle) {
		return nHandle;
	}

	@Implementation
	protected int nativeLogin(int nHandle, String ip, int port, String username, String pwd, int type,
			int dwUserID, int pushOS, int language, String token) {
		if (ShadowMobClientSDK.sDomain == null) {
			return -1;
		}
		if (isEmpty(username) || isEmpty(pwd)) {
			mUser.onUserError(mUser, ERR_INPUT);
			return 0;
		}
		Account account = sAccounts.get(username);
		if (account == null) {
			account = new Account(sNextAccountID++, username, pwd);
			sAccounts.put(username, account);
		} else if (!account.password.equals(pwd)) {
			mUser.onUserError(mUser, ERR_PASSWORD);
			return 0;
		}
		keepPushInfo(account, new InfoPush(account.id, pushOS, language, token));
		logIn(account, type);
		return 0;
	}

	@Implementation
	protected int nativeDirectLogin(int nHandle, String ip, int port) {
		if (ShadowMobClientSDK.sDomain == null) {
			return -1;
		}
		if (isEmpty(ip) || port < 1 || port > 65535) {
			mUser.onUserError(mUser, ERR_INPUT);
		} else if (mLastAccount == null) {
			mUser.onUserError(mUser, ERR_USER);
		} else {
			logIn(mLastAccount, 0);
		}
		return 0;
	}

	private void logIn(final Account account, final int type) {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis()));
		for (ShadowIMobUser other : sUsers.values()) {
			if (other != this && other.mAccount == account) {
				other.mAccount = null;
				other.mUser.onLoginOtherPlace(other.mUser, type, time);
			}
		}
		mAccount = account;
		mLastAccount = account;
		mUser.onConnect(mUser);
		mUser.onAuthenticate(mUser, new InfoUser(account.id, account.name));
	}

	@Implementation
	protected int nativeSetPushInfo(int nHandle, int type, int dwUserID, int pushOS, int language, String token) {
		if (!ready()) {
			return -1;
		}
		keepPushInfo(mAccount, new InfoPush(mAccount.id, pushOS, language, token));
		mUser.onSetPushInfo(mUser);
		return 0;
	}

	@Implementation
	protected int nativeAddDevice(int nHandle, String devName, String sn, String sCode) {
		if (!ready()) {
			return -1;
		}
		Device known = deviceBySN(sn);
		if (isEmpty(devName) || isEmpty(sn)) {
			mUser.onAddDevice(mUser, ERR_INPUT, mAccount.name);
		} else if (known != null) {
			mUser.onAddDevice(mUser, ERR_SN_TAKEN, known.users.get(0).name);
		} else {
			Device device = new Device(sNextDeviceID++, devName, sn, sCode == null ? "" : sCode);
			device.users.add(mAccount);
			sDevices.put(device.id, device);
			mUser.onAddDevice(mUser, 0, mAccount.name);
		}
		return 0;
	}

	@Implementation
	protected int nativeSetDeviceName(int nHandle, int devId, String devName) {
		if (!ready()) {
			return -1;
		}
		Device device = heldDevice(devId);
		if (device == null) {
			mUser.onSetDeviceName(mUser, ERR_DEVICE);
		} else if (isEmpty(devName)) {
			mUser.onSetDeviceName(mUser, ERR_INPUT);
		} else {
			device.name = devName;
			mUser.onSetDeviceName(mUser, 0);
		}
		return 0;
	}

	@Implementation
	protected int nativeGetDeviceUserInfo(int nHandle, int dwDeviceID) {
		if (!ready()) {
			return -1;
		}
		ArrayList<InfoUser> list = new ArrayList<InfoUser>();
		Device device = heldDevice(dwDeviceID);
		if (device != null) {
			for (Account account : device.users) {
				list.add(new InfoUser(account.id, account.name));
			}
		}
		mUser.onGetDeviceUserInfo(mUser, list);
		return 0;
	}

	@Implementation
	protected int nativeAddDeviceUser(int nHandle, String name, int devId) {
		if (!ready()) {
			return -1;
		}
		Device device = heldDevice(devId);
		Account account = sAccounts.get(name);
		if (device == null) {
			mUser.onAddDeviceUser(mUser, ERR_DEVICE, 0);
		} else if (account == null || device.users.contains(account)) {
			mUser.onAddDeviceUser(mUser, ERR_USER, 0);
		} else {
			device.users.add(account);
			mUser.onAddDeviceUser(mUser, 0, account.id);
		}
		return 0;
	}

	@Implementation
	protected int nativeDelDevice(int nHandle, int userId, int devId) {
		if (!ready()) {
			return -1;
		}
		Device device = heldDevice(devId);
		if (device == null) {
			mUser.onDelDevice(mUser, ERR_DEVICE);
			return 0;
		}
		for (Account account : device.users) {
			if (account.id == userId) {
				device.users.remove(account);
				if (device.users.isEmpty()) {
					sDevices.remove(devId);
				}
				mUser.onDelDevice(mUser, 0);
				return 0;
			}
		}
		mUser.onDelDevice(mUser, ERR_USER);
		return 0;
	}

	@Implementation
	protected int nativeAddDeviceUser2(int nHandle, String sn, int deviceID, String sCode) {
		if (!ready()) {
			return -1;
		}
		Device device = sDevices.get(deviceID);
		if (device == null || !device.sn.equals(sn)) {
			mUser.onAddDeviceUser2(mUser, ERR_DEVICE);
		} else if (isEmpty(sCode)) {
			mUser.onAddDeviceUser2(mUser, ERR_INPUT);
		} else {
			if (!device.users.contains(mAccount)) {
				device.users.add(mAccount);
			}
			if (!device.rooms.contains(sCode)) {
				device.rooms.add(sCode);
			}
			mUser.onAddDeviceUser2(mUser, 0);
		}
		return 0;
	}

	@Implementation
	protected int nativeIndoorBindDevice(int nHandle, int nDeviceID, String sN) {
		if (!ready()) {
			return -1;
		}
		Device device = heldDevice(nDeviceID);
		Device bound = deviceBySN(sN);
		mUser.onIndoorBindDevice(mUser, device == null || bound == null || bound == device ? ERR_DEVICE : 0);
		return 0;
	}

	@Implementation
	protected int nativeSdkTunnel(int nHandle, int nDevID, byte[] sdkTunnelContent) {
		if (!ready() || heldDevice(nDevID) == null || sdkTunnelContent == null || sdkTunnelContent.length == 0) {
			return -1;
		}
		int length = sdkTunnelContent.length;
		if (length > 2 && ((sdkTunnelContent[0] & 0xFF) << 8 | (sdkTunnelContent[1] & 0xFF)) == TUNNEL_CMD_UNLOCK) {
			byte sum = 0;
			for (int i = 0; i < length - 1; i++) {
				sum += sdkTunnelContent[i];
			}
			mUser.onTunnelUnlock(mUser, sum == sdkTunnelContent[length - 1] ? 0 : ERR_CHECKSUM);
		} else {
			mUser.onSdkTunnel(mUser, nDevID, sdkTunnelContent.clone());
		}
		return 0;
	}

	@Implementation
	protected int nativeGetDownloadUrls(int nHandle, int nDevID) {
		return nativeGetDownloadUrlsWithParams(nHandle, nDevID, 0, Integer.MAX_VALUE);
	}

	@Implementation
	protected int nativeGetDownloadUrlsWithParams(int nHandle, int nDevID, int index, int count) {
		if (!ready()) {
			return -1;
		}
		ArrayList<InfoDownloadUrl> list = new ArrayList<InfoDownloadUrl>();
		Device device = heldDevice(nDevID);
		if (device != null) {
			for (int i = Math.max(index, 0); i < device.recordings.size() && list.size() < count; i++) {
				list.add(new InfoDownloadUrl(device.recordings.get(i)));
			}
		}
		mUser.onGetDownloadUrls(mUser, nDevID, list);
		return 0;
	}

	@Implementation
	protected int nativeLanExploreStart(int nHandle) {
		if (ShadowMobClientSDK.sDomain == null || mScanning) {
			return -1;
		}
		mScanning = true;
		return 0;
	}

	@Implementation
	protected int nativeLanExploreStop(int nHandle) {
		if (!mScanning) {
			return -1;
		}
		mScanning = false;
		return 0;
	}

	@Implementation
	protected int nativeLanExploreFlush(int nHandle) {
		return mScanning ? 0 : -1;
	}

	@Implementation
	protected int nativeLanExploreLogin(int nHandle, int deviceId, String userName, String password) {
		Device device = sDevices.get(deviceId);
		Account account = sAccounts.get(userName);
		if (!mScanning || device == null || account == null || !account.password.equals(password)
				|| !device.users.contains(account)) {
			return -1;
		}
		return 0;
	}
}
