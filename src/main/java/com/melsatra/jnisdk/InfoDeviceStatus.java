package com.melsatra.jnisdk;

/**
 * 设备状态信息
 */
public class InfoDeviceStatus {
}
