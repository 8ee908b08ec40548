package com.melsatra.jnisdk;

/**
 * 平台SDK开发包,封装libMobClientSDK.so的全局接口
 */
public abstract class MobClientSDK {
	/**
	 * 初始化SO,使用者必须调用
	 */
	protected static void initSO() {
		//加载libMobClientSDK.so
		System.loadLibrary("MobClientSDK");
	}

	/**
	 * SDK 初始化 开始使用SDK时需要初始化接口
	 * 
	 * @param domain
	 *            服务器域名
	 * @param vendorID
	 *            厂商ID
	 * @return
	 */
	protected static boolean mobClientSDKInit(
			final String domain,
			final int vendorID) {
		// initSO must run first; until the library is loaded every native call here throws
		// UnsatisfiedLinkError.
		return nativeMobClientSDKInit(domain, vendorID);
	}

	/**
	 * SDK 再次初始化 SDK全局初始化只一次,如服务器认证失败之后,需要重新尝试
	 * 
	 * @return native层返回的结果
	 */
	protected static boolean mobClientSDKReInit() {
		return nativeMobClientSDKReInit();
	}

	/**
	 * SDK 初始化 开始使用SDK时需要初始化接口
	 * 
	 * @param sKey
	 *            应用ID
	 * @param sPass
	 *            应用包名
	 * @return
	 */
	protected static int mobClientSDKInitV2(
			final String sKey,
			final String sPass) {
		// Returns an int status rather than the boolean of mobClientSDKInit; the meaning of each
		// value is set by the native library.
		return nativeMobClientSDKInitV2(sKey, sPass);
	}

	/**
	 * SDK退出 释放资源，外部不需要再调用其它接口
	 */
	protected static void mobClientSDKFinish() {
		nativeMobClientSDKFinish();
	}

	/**
	 * SDK设置客户端平台类型 要在初始化接口之后进行调用！
	 * 
	 * @param clientSDKType
	 *            客户端平台类型
	 */
	protected static void mobClientSDKSetPlatform(int clientSDKType) {
		nativeMobClientSDKSetPlatform(clientSDKType);
	}

	/**
	 * 设置辅助参数
	 *
	 * @param auxiliary
	 */
	protected static void mobClientSDKSetAuxiliaryParam(final String auxiliary) {
		nativeMobClientSDKSetAuxiliaryParam(auxiliary);
	}
	
	/**
	 * Passes the serial number unchanged; needs no user handle since it is static.
	 */
	protected static int mobGetDeviceTypeBySN(final String sSN) {
		return  nativeGetDeviceTypeBySN(sSN);
	}
	
	/**
	 * Native Function Area
	 */
	private static native boolean
			nativeMobClientSDKInit(final String domain, final int vendorID);

	private static native int
			nativeMobClientSDKInitV2(final String sKey, final String sPass);

	private static native boolean nativeMobClientSDKReInit();
	
	private static native void nativeMobClientSDKFinish();

	private static native void nativeMobClientSDKSetPlatform(int clientSDKType);

	private static native void nativeMobClientSDKSetAuxiliaryParam(final String auxiliary);
	
	private static native int nativeGetDeviceTypeBySN(final String sSN);
}
