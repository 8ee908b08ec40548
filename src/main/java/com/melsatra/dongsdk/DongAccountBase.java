/*
 * Bridges the native IMobUser account client to an app-supplied DongAccountCallback. Outgoing
 * requests are thin pass-throughs to mIMobUser that return its int code at once. Results come back
 * later through the IMobUserSink methods, which pack their arguments into a Message and post it to
 * mHandler. The handler runs on the main looper and calls the matching sink method. The sink, the
 * handler and the three DeviceInfo lists are static, so every instance shares them, and InfoDevice
 * lists are converted to DeviceInfo only on the main thread.
 */
package com.melsatra.dongsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melsatra.jnisdk.IMobListCache;
import com.melsatra.jnisdk.IMobUser;
import com.melsatra.jnisdk.InfoDevice;
import com.melsatra.jnisdk.InfoDeviceStatus;
import com.melsatra.jnisdk.InfoDownloadUrl;
import com.melsatra.jnisdk.InfoGroup;
import com.melsatra.jnisdk.InfoPush;
import com.melsatra.jnisdk.InfoUser;
import com.melsatra.jnisdk.MobClientSink;
import com.fenvoVel.util.LogUtils;

import java.util.ArrayList;

class DongAccountBase implements MobClientSink.IMobUserSink {
	/**
	 * Created in the constructor with this object as its sink, so native events for the account
	 * arrive at the on... methods of this class.
	 */
	IMobUser mIMobUser;
	/**
	 * Static: the constructor or setSink on any instance replaces the target for all instances;
	 * while null, every callback returns -1 and nothing is posted.
	 */
	private static DongCallback.DongAccountCallback mSink;
	/**
	 * Each on... method posts one of these codes as Message.what, and handleMessage switches on
	 * the same value, so a new event needs a constant, a poster and a case that agree.
	 */
	private static final int CONNECT_WHAT = 0;
	private static final int AUTHENTICATE_WHAT = 1;
	private static final int NEW_LIST_INFO_WHAT = 2;
	private static final int ALARM_WHAT = 3;
	private static final int STOP_ALARM_WHAT = 4;
	private static final int ADD_DEVICE_WHAT = 5;
	private static final int DEL_DEVICE_WHAT = 6;
	private static final int SET_DEVICE_NAME_WHAT = 7;
	private static final int GET_DEVICE_USER_INFO_WHAT = 8;
	private static final int ADD_DEVICE_USER_WHAT = 9;
	private static final int ADD_DEVICE_USER2_WHAT = 10;
	private static final int LOGIN_OTHER_PLACE_WHAT = 11;
	private static final int SDK_TUNNEL_WHAT = 12;
	private static final int GET_DOWNLOAD_URLS_WHAT = 13;
	private static final int USER_ERROR_WHAT = 14;
//	设备返回硬件开门结果
	private static final int TUNNEL_UNLOCK_WHAT = 15;
	private static final int INDOOR_BIND_DEVICE_WHAT = 16;
	/**
	 * Cleared and refilled on the main thread for each alarm, and the same list object is passed
	 * to onCall every time, so its contents change at the next alarm.
	 */
	private static ArrayList<DeviceInfo> mAlarmDeviceList = new ArrayList<DeviceInfo>();
	private static ArrayList<DeviceInfo> mStopAlarmDeviceList = new ArrayList<DeviceInfo>();
	/**
	 * Filled by getDeviceListFromCache and returned by reference; the next call clears it before
	 * refilling.
	 */
	private static ArrayList<DeviceInfo> mCacheDeviceList = new ArrayList<DeviceInfo>(); //设备列表缓存 DeviceInfo的对象;

	/**
	 * Bound to the main looper, so handleMessage and every sink method run on the UI thread
	 * whichever thread posted the message.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Checked again at delivery because the sink may have been replaced or set to null
			// after posting; such messages are dropped.
			if (mSink == null)
				return;
			switch (msg.what) {
			case CONNECT_WHAT: {
				mSink.onConnect();
			}
				break;
			case AUTHENTICATE_WHAT: {
				InfoUser infoUser = (InfoUser) msg.obj;
				mSink.onAuthenticate(infoUser);
			}
				break;
			case NEW_LIST_INFO_WHAT: {
				mSink.onNewListInfo();
			}
				break;
			case ALARM_WHAT: {
				// obj holds the InfoDevice list that onAlarm received; each entry is wrapped in a
				// new DeviceInfo before the sink sees it.
				ArrayList<InfoDevice> alarmList = (ArrayList<InfoDevice>) msg.obj;
				mAlarmDeviceList.clear();
				for (InfoDevice info : alarmList) {
					mAlarmDeviceList.add(new DeviceInfo(info));
				}
				LogUtils.e("DongAccountBase.clazz--->>>ALARM_WHAT onCall!!!");
				mSink.onCall(mAlarmDeviceList);
			}
				break;
			case STOP_ALARM_WHAT: {
				ArrayList<InfoDevice> stopAlarmList = (ArrayList<InfoDevice>) msg.obj;
				mStopAlarmDeviceList.clear();
				for (InfoDevice info : stopAlarmList) {
					mStopAlarmDeviceList.add(new DeviceInfo(info));
				}
				mSink.OnStopAlarm(mStopAlarmDeviceList);
			}
				break;
			case ADD_DEVICE_WHAT: {
				// arg1 carries the result code and obj the user name, matching how onAddDevice
				// fills the message.
				int addReason = msg.arg1;
				String username = (String) msg.obj;
				mSink.onAddDevice(addReason, username);
			}
				break;
			case DEL_DEVICE_WHAT: {
				int deleteReason = msg.arg1;
				mSink.onDelDevice(deleteReason);
			}
				break;
			case SET_DEVICE_NAME_WHAT: {
				int setReason = msg.arg1;
				mSink.onSetDeviceName(setReason);
			}
				break;
			case GET_DEVICE_USER_INFO_WHAT: {
				ArrayList<InfoUser> deviceUsers = (ArrayList<InfoUser>) msg.obj;
				mSink.onGetDeviceUserInfo(deviceUsers);
			}
				break;
			case ADD_DEVICE_USER_WHAT: {
				int addUReason = msg.arg1;
				// arg2 is used only here: onAddDeviceUser stores the user id in it.
				int addUserId = msg.arg2;
				mSink.onAddDeviceUser(addUReason, addUserId);
			}
				break;
			case ADD_DEVICE_USER2_WHAT: {
				int add2UReason = msg.arg1;
				mSink.onAddDeviceUser2(add2UReason);
			}
				break;
			case LOGIN_OTHER_PLACE_WHAT: {
				String time = (String) msg.obj;
				mSink.onLoginOtherPlace(time);
			}
				break;
			case SDK_TUNNEL_WHAT: {
				int deviceId = msg.arg1;
				// The bytes arrive as posted by onSdkTunnel, with no copy or parsing in between.
				byte[] tunnelData = (byte[])msg.obj;
				mSink.onSdkTunnel(deviceId, tunnelData);
			}
				break;
			case GET_DOWNLOAD_URLS_WHAT: {
				int downloadDeviceId = msg.arg1;
				ArrayList<InfoDownloadUrl> downloadUrls =  (ArrayList<InfoDownloadUrl>)msg.obj;
				mSink.onGetDownloadUrls(downloadDeviceId,downloadUrls);
			}
				break;
			case USER_ERROR_WHAT: {
				int errorCode = msg.arg1;
				mSink.onUserError(errorCode);	
			}
			break;
			case TUNNEL_UNLOCK_WHAT:{
				int result = msg.arg1;
				mSink.onTunnelUnlock(result);
			}
			break;
			case INDOOR_BIND_DEVICE_WHAT:{
				int bindResult = msg.arg1;
				mSink.onIndoorBindDevice(bindResult);
			}
			break;
			// Unknown codes are ignored.
			default:
				break;
			}
		}
	};

	/**
	 * Each instance opens its own IMobUser but shares the static sink, so a later constructor call
	 * also redirects callbacks meant for earlier instances.
	 */
	DongAccountBase(DongCallback.DongAccountCallback sink) {
		mSink = sink;
		mIMobUser = new IMobUser(this);
	}

	void setSink(DongCallback.DongAccountCallback sink) {
		mSink = sink;
		// Also re-registers this object with IMobUser, so native events for this account reach
		// this instance after the swap.
		mIMobUser.setSink(this);
	}

	@Override
	protected void finalize() {
		// finalize函数用来释放缓冲区的资源（内存空间，句柄，等）
		try {
			super.finalize();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		destroy();
	}

	public void destroy() {
		// finalize calls this too.
		mIMobUser.destroy();
	}

	int getDeviceListFromPlatform() {
		// Always returns 0, whatever the platform request returns.
		mIMobUser.getDeviceListFromPlatform();
		getListCache();
		return 0;
	}

	ArrayList<DeviceInfo> getDeviceListFromCache() {
		// The list is cleared first, so an empty cache yields an empty list; the same object is
		// returned each time.
		mCacheDeviceList.clear();
		IMobListCache listCache = getListCache();
		// Each InfoDevice from the cache is wrapped in a new DeviceInfo before being added.
		ArrayList<InfoDevice> cacheList = listCache.getDeviceListFromCache(0, 0, false);
		for (InfoDevice infoDevice : cacheList) {
			mCacheDeviceList.add(new DeviceInfo(infoDevice));
		}
		return mCacheDeviceList;
	}
	
	private IMobListCache getListCache() {
		return mIMobUser.getListCache();
	}

	public int login(String ip, int port, String userName, String password, int nType, String cid) {
		// cid is wrapped in a new PushInfo with first argument 0, and its mInfoPush is what goes
		// to the native login.
		return mIMobUser.login(ip, port, userName, password, nType,
								new PushInfo(0, cid).mInfoPush);
	}

	public int directLogin(String ip, int port) {
		return mIMobUser.directLogin(ip, port);
	}

	int sdkTunnel(int dwDeviceID, byte[] data) {
		return mIMobUser.sdkTunnel(dwDeviceID, data);
	}

	int getDownloadUrls(int dwDeviceID) {
		return mIMobUser.getDownloadUrls(dwDeviceID);
	}

	int getDownloadUrlsWithParams(int deviceID, int startIndex, int getCount) {
		return mIMobUser.getDownloadUrlsWithParams(deviceID, startIndex, getCount);
	}

	int setPushInfo(int nType, InfoPush push) {
		return mIMobUser.setPushInfo(nType, push);
	}

	int addDevice(String devName, String sn, String password) {
		return mIMobUser.addDevice(devName, sn, password);
	}

	int setDeviceName(int deviceId, String devName) {
		return mIMobUser.setDeviceName(deviceId, devName);
	}

	int getDeviceUserInfo(int deviceId) {
		return mIMobUser.getDeviceUserInfo(deviceId);
	}

	int addDeviceUser(String user, int deviceId) {
		return mIMobUser.addDeviceUser(user, deviceId);
	}
	
	int addDeviceUser2(String user, int deviceId,String room) {
		return mIMobUser.addDeviceUser2(user, deviceId,room);
	}

	int delDevice(int userId, int deviceId) {
		return mIMobUser.delDevice(userId, deviceId);
	}
	
	int lanExploreLogin(int dwDeviceID, String userName,String password) {
		return mIMobUser.lanExploreLogin(dwDeviceID, userName,password);
	}
	
	int lanExploreStart() {
		return mIMobUser.lanExploreStart();
	}
	
	int lanExploreStop() {
		return mIMobUser.lanExploreStop();
	}
	
	int lanExploreFlush() {
		return mIMobUser.lanExploreFlush();
	}

	public int indoorBindDevice(int bindCount,String bindInfo){
		return mIMobUser.indoorBindDevice(bindCount,bindInfo);
	}

	/**
	 * Every poster follows one pattern: return -1 at once when no sink is set; otherwise obtain a
	 * Message for mHandler with the event code, fill arg1, arg2 or obj, queue it and return 0
	 * without waiting for delivery.
	 */
	@Override
	public int onConnect(IMobUser user) {
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, CONNECT_WHAT);
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onAuthenticate(IMobUser user, InfoUser tInfo) {
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, AUTHENTICATE_WHAT);
		msg.obj = tInfo;
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onAlarm(IMobUser user, ArrayList<InfoDevice> list) {
		LogUtils.i("DongAccountBase.clazz--->>>onAlarm mSink:" + mSink);
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, ALARM_WHAT);
		msg.obj = list;
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onStopAlarm(IMobUser user, ArrayList<InfoDevice> list) {
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, STOP_ALARM_WHAT);
		msg.obj = list;
		mHandler.sendMessage(msg);
		return 0;
	}

	/**
	 * This method, onGroupList, onDeviceStatusList and onSetPushInfo only report whether a sink
	 * exists; nothing is posted, so the sink gets no call for these events.
	 */
	@Override
	public int onDeviceList(IMobUser user, ArrayList<InfoDevice> list) {
		if (null == mSink) {
			return -1;
		}
		return 0;
	}

	@Override
	public int onGroupList(IMobUser user, ArrayList<InfoGroup> list) {
		if (null == mSink) {
			return -1;
		}
		return 0;
	}

	@Override
	public int onNewListInfo(IMobUser user) {
		LogUtils.i("DongAccountBase.clazz--->>>onNewListInfo mSink：" + mSink);
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, NEW_LIST_INFO_WHAT);
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onDeviceStatusList(IMobUser user,
			ArrayList<InfoDeviceStatus> list) {
		if (null == mSink) {
			return -1;
		}
		return 0;
	}

	@Override
	public int onAddDevice(IMobUser user, int nReason, String username) {
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, ADD_DEVICE_WHAT);
		msg.arg1 = nReason;
		msg.obj = username;
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onDelDevice(IMobUser user, int nReason) {
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, DEL_DEVICE_WHAT);
		msg.arg1 = nReason;
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onSetDeviceName(IMobUser user, int nReason) {
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, SET_DEVICE_NAME_WHAT);
		msg.arg1 = nReason;
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onGetDeviceUserInfo(IMobUser user, ArrayList<InfoUser> list) {
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, GET_DEVICE_USER_INFO_WHAT);
		msg.obj = list;
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onAddDeviceUser(IMobUser user, int nReason, int userId) {
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, ADD_DEVICE_USER_WHAT);
		msg.arg1 = nReason;
		msg.arg2 = userId;
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onAddDeviceUser2(IMobUser user, int nReason) {
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, ADD_DEVICE_USER2_WHAT);
		msg.arg1 = nReason;
		mHandler.sendMessage(msg);
		return 0;
	}

	/**
	 * nDeviceType is dropped; only the time string reaches the sink.
	 */
	@Override
	public int onLoginOtherPlace(IMobUser user, int nDeviceType, String time) {
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, LOGIN_OTHER_PLACE_WHAT);
		msg.obj = time;
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onSdkTunnel(IMobUser user, int deviceId, byte[] data) {
		if (null == mSink) {
			return -1;
		}
		Message msg = Message.obtain(mHandler, SDK_TUNNEL_WHAT);
		msg.arg1 = deviceId;
		msg.obj = data;
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onSetPushInfo(IMobUser user) {
		if (null == mSink) {
			return -1;
		}
		return 0;
	}
	
	 @Override
	 public int onGetDownloadUrls(IMobUser user, int deviceid, ArrayList<InfoDownloadUrl> downloadUrls){
         if (null == mSink) {
             return -1;
         }
         Message msg = Message.obtain(mHandler, GET_DOWNLOAD_URLS_WHAT);
         // The device id travels in arg1 and the URL list in obj, as handleMessage expects.
         msg.arg1 = deviceid;
         msg.obj = downloadUrls;
         mHandler.sendMessage(msg);
         return 0;
     }

    @Override
    public int onUserError(IMobUser user, int errorCode) {
        if (null == mSink) {
            return -1;
        }
        Message msg = Message.obtain(mHandler, USER_ERROR_WHAT);
        msg.arg1 = errorCode;
        mHandler.sendMessage(msg);
        return 0;
    }

	@Override
	public int onTunnelUnlock(IMobUser user,int dwResult){
		if (null == mSink) {
			return -1;
		}
		// The device's result code travels in arg1 and is delivered to onTunnelUnlock on the main
		// thread.
		Message msg = Message.obtain(mHandler, TUNNEL_UNLOCK_WHAT);
		msg.arg1 = dwResult;
		mHandler.sendMessage(msg);
		return 0;
	}

	@Override
	public int onIndoorBindDevice(IMobUser user, int dwResult) {
		if (null == mSink) {
			return -1;
		}
		// dwResult travels in arg1 and reaches onIndoorBindDevice on the main thread.
		Message msg = Message.obtain(mHandler, INDOOR_BIND_DEVICE_WHAT);
		msg.arg1 = dwResult;
		mHandler.sendMessage(msg);
		return 0;
	}
}
