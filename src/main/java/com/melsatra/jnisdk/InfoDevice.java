/*
 * Plain record of one device as the native library fills it in; all fields are public, unchecked
 * and without behaviour, so null names or lists are possible.
 */
package com.melsatra.jnisdk;

import java.util.List;

/**
 * 设备信息,由libMobClientSDK.so填写
 */
public class InfoDevice {
	public boolean isOnline;
	public String deviceName;
	public String deviceSerialNO;
	/** 能力位,见DeviceInfo.isAuthDeviceType **/
	public int dwCapacity;
	public int dwDeviceID;
	/**
	 * Raw bytes, not a string; no character encoding is applied here.
	 */
	public byte[] devicePwd;
	public String apSSID;
	public int dwAlarmType;
	public String statusMsg;
	/** 设备类型 **/
	public int tid;
	public List<String> mRoomList;
}
