package com.melsatra.jnisdk;

/**
 * 设备分组信息
 */
public class InfoGroup {
}
