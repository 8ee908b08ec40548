/*
 * Gives the SDK a narrower account API over one DongAccountBase created with the caller's
 * callback. Most methods forward straight to the base and return its int code unchanged. A few
 * fill in fixed arguments or compose calls: the login variants pass an empty ip and type 2, unlock
 * builds an unlock packet and sends it through the tunnel, and setPushInfo registers every push
 * entry held by DongPushMsgManager. Event results such as alarms, tunnel data or user lists reach
 * the callback through DongAccountBase, not through these return values.
 */
package com.melsatra.dongsdk;

import com.melsatra.jnisdk.InfoPush;
import com.melsatra.jnisdk.Packet;
import com.melsatra.push.DongPushMsgManager;
import com.fenvoVel.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

class DongAccount {
	DongAccountBase mUser;

	/**
	 * The sink ends up in a static field of DongAccountBase, so creating a second account
	 * redirects the callbacks of the first.
	 */
	DongAccount(DongCallback.DongAccountCallback sink) {
		mUser = new DongAccountBase(sink);
	}
	
	public void setSink(DongCallback.DongAccountCallback sink)
	{
		mUser.setSink(sink);
	}

	@Override
	protected void finalize() {
		// finalize函数用来释放缓冲区的资源（内存空间，句柄，等）
		try {
			super.finalize();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		// Runs even when super.finalize throws, because that throwable is caught and printed
		// first.
		destroy();
	}

	public void destroy() {
		mUser.destroy();
	}

	int getDeviceListFromPlatform() {
		return mUser.getDeviceListFromPlatform();
	}

	ArrayList<DeviceInfo> getDeviceListFromCache() {
		return mUser.getDeviceListFromCache();
	}

	public int login(String userName, String password, String cid) {
		// Empty ip and port 0 with type 2; indoorLogin differs only by passing its port.
		return mUser.login("", 0, userName, password, 2, cid);
	}

	/**
	 * 外网直连登录
	 * @param ip ip地址
	 * @param port 端口
	 */
	public int directLogin(String ip, int port) {
		return mUser.directLogin(ip, port);
	}
	/**
	 * 局域网登录
	 * @param userName 用户名
	 * @param password 密码
	 * @param cid 用于推送信息的id
	 * @param port 端口
	 */
	public int indoorLogin(String userName, String password, String cid, int port) {
		return mUser.login("", port, userName, password, 2, cid);
	}

	void unlock(int deviceID)
	{
		Packet pkt = new Packet();
		// The int from sdkTunnel is discarded, so unlock gives the caller no status.
		sdkTunnel(deviceID,pkt.packetUnlock());
	}

	int sdkTunnel(int deviceID, byte[] data) {
		return mUser.sdkTunnel(deviceID, data);
	}

	int getDownloadUrls(int deviceID) {
		return mUser.getDownloadUrls(deviceID);
	}
	
	int getDownloadUrlsWithParams(int deviceID, int startIndex, int getCount) {
		return mUser.getDownloadUrlsWithParams(deviceID, startIndex, getCount);
	}

	void setPushInfo(int type) {
		List<InfoPush>  pushInfoList = DongPushMsgManager.getInstance().getPushInfoList();
		// Calls the base once per entry with the same type and ignores each return code; an empty
		// list makes no calls but is still logged.
		for (InfoPush info : pushInfoList){
			mUser.setPushInfo(type, info);
		}
		LogUtils.i("DongAccount.clazz--->>>setPushInfo end type:" + type + ",pushInfoList:" + pushInfoList);
	}

	int addDevice(String devName, String sn) {
		// The password argument is always an empty string.
		return mUser.addDevice(devName, sn, ""); // sn 是devicSN;
	}

	int setDeviceName(int deviceID, String devName) {
		return mUser.setDeviceName(deviceID, devName);
	}

	int getDeviceAuthorizeAccounts(int deviceID) {
		// Maps to getDeviceUserInfo; authorize and authorizeMyself map to addDeviceUser and
		// addDeviceUser2, the latter also passing a room.
		return mUser.getDeviceUserInfo(deviceID);
	}

	int authorize(String user, int deviceID) {
		return mUser.addDeviceUser(user, deviceID);
	}
	
	int authorizeMyself(String user, int deviceID,String room) {
		return mUser.addDeviceUser2(user, deviceID,room);
	}

	int deleteDevice(int userID, int deviceID) {
		return mUser.delDevice(userID, deviceID);
	}
	
	int lanExploreLogin(int deviceID, String userName,String pwd) {
		return mUser.lanExploreLogin(deviceID, userName,pwd);
	}
	
	int lanStartScan() {
		// The LAN scan methods map one to one onto the base's lanExplore calls.
		return mUser.lanExploreStart();
	}
	
	int lanStopScan() {
		return mUser.lanExploreStop();
	}
	
	int lanFlush() {
		return mUser.lanExploreFlush();
	}

	public int indoorBindDevice(int bindCount,String bindInfo){
		return mUser.indoorBindDevice(bindCount,bindInfo);
	}
}
