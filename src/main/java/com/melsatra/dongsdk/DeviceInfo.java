/*
 * Serializable snapshot of one device, copied field by field from a native InfoDevice, with a
 * helper that tests a single capability bit. The pwd array and the room list keep the InfoDevice's
 * references rather than copies, so later changes to those objects show through.
 */
package com.melsatra.dongsdk;

import com.melsatra.jnisdk.InfoDevice;

import java.io.Serializable;
import java.util.List;

public class DeviceInfo implements Serializable {
	private static final long serialVersionUID = 4249101758171595187L;
	public boolean isOnline;
	public String deviceName;
	public String deviceSerialNO;
	public int dwCapacity;
	public int dwDeviceID;
    public String apSSID;
	public byte[] pwd;
	public int alarmTye;
	public String msg;
	public int tid;
	public List<String> mRoomList;

	/**
	 * Field names differ from the source in places: pwd comes from devicePwd, alarmTye from
	 * dwAlarmType and msg from statusMsg.
	 */
	public DeviceInfo(InfoDevice infoDevice) {
		this.isOnline = infoDevice.isOnline;
		this.deviceName = infoDevice.deviceName;
		this.deviceSerialNO = infoDevice.deviceSerialNO;
		this.dwCapacity = infoDevice.dwCapacity;
		this.dwDeviceID = infoDevice.dwDeviceID;
		this.pwd = infoDevice.devicePwd;
        this.apSSID = infoDevice.apSSID;
        this.alarmTye = infoDevice.dwAlarmType;
        this.msg = infoDevice.statusMsg;
        this.tid = infoDevice.tid;
        this.mRoomList = infoDevice.mRoomList;
	}
	
	public static boolean isAuthDeviceType(DeviceInfo deviceInfo, int bit){
		// For example, bit 3 becomes the mask 0x08. Java uses only the low five bits of the shift
		// count, so 32 tests bit 0 again.
		int mask = 0X01 << bit;
		// True only when the selected bit is set: dwCapacity 0x0A gives 0x08 for bit 3 (true) and
		// 0 for bit 2 (false); a null deviceInfo throws.
		if(0 != deviceInfo.dwCapacity && (mask & deviceInfo.dwCapacity) != 0)
			return true;
		else
			return false;
	}
	
	@Override
	public String toString() {
		// Prints only the id, online flag, name and rooms, so the password and serial number never
		// appear in logs.
		return "(dwDeviceID:" + dwDeviceID + ",isOnline:" + isOnline + ",deviceName:" + deviceName + ",mRoomList:" + mRoomList + ")";
	}
}
