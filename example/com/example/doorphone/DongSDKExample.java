/*
 * Drives the SDK end to end the way an app would, under Robolectric, and prints each result and
 * callback instead of asserting them. It initializes the SDK and creates the account with a
 * callback that prints every event. It then logs in, adds two devices, reads the list, unlocks the
 * first device and rings its doorbell. Callbacks are posted to the main looper, so each step that
 * waits for events is followed by idle(). It ends by passing a GeTui client id and a JPush message
 * through the push receivers and printing the parsed message fields.
 */
package com.example.doorphone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.dongsdk.DongCallback;
import com.melsatra.dongsdk.DongSDK;
import com.melsatra.dongsdk.PushMsgBean;
import com.melsatra.jnisdk.InfoUser;
import com.melsatra.jnisdk.ShadowIMobUser;
import com.melsatra.push.DongPushMsgManager;
import com.melsatra.push.GTPushIntentService;
import com.melsatra.push.JGPushMsgReceiver;
import com.push.message.ProcessPushMsgProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * An app's use of the SDK, run under Robolectric: start, log in, add and list devices, open a
 * door, ring a doorbell, and take a push token and a push message.
 */
@RunWith(RobolectricTestRunner.class)
public class DongSDKExample {
	/**
	 * Runs everything queued on the main looper; SDK callbacks are posted there, so none of the
	 * prints in the callback below appear until this runs.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		// Prints the boolean from mobClientSDKInit; the push manager has been initialized with
		// this context either way.
		System.out.println("initializeSDK: " + DongSDK.initializeSDK(context, "localhost", 1));

		// Must come before login and every other account call, because DongSDK forwards them to
		// the account created here.
		DongSDK.initializeAccount(new DongCallback.DongAccountCallback() {
			public void onConnect() { System.out.println("onConnect"); }
			public void onAuthenticate(InfoUser user) { System.out.println("onAuthenticate: user " + user.dwUserID + " " + user.userName); }
			public void onUserError(int errorCode) { System.out.println("onUserError: " + errorCode); }
			public void onAddDevice(int reason, String userName) { System.out.println("onAddDevice: reason " + reason + ", holder " + userName); }
			public void onNewListInfo() { System.out.println("onNewListInfo"); }
			public void onTunnelUnlock(int result) { System.out.println("onTunnelUnlock: " + result); }
			public void onCall(List<DeviceInfo> list) { System.out.println("onCall: " + list); }
		});
		// The third argument is the cid; an empty one is passed here.
		DongSDK.login("ann", "secret", "");
		idle();

		DongSDK.addDevice("front door", "0A0003-0001");
		DongSDK.addDevice("garage", "0B0000-0002");
		DongSDK.getDeviceListFromPlatform();
		idle();
		// Read after idle() so the adds and the platform refresh above have completed.
		List<DeviceInfo> devices = DongSDK.getDeviceListFromCache();
		System.out.println("devices: " + devices);

		// Assumes the list is non-empty, which holds only if the first addDevice succeeded;
		// otherwise get(0) throws IndexOutOfBoundsException.
		int door = devices.get(0).dwDeviceID;
		DongSDK.unlock(door);
		// With true this reports a ring on the device, which reaches onCall after idle(); with
		// false the SDK reports OnStopAlarm instead.
		ShadowIMobUser.doorbell(door, true);
		idle();

		// Hands a GeTui client id to the intent service as if GeTui had registered, so it can show
		// up in the token list printed next.
		new GTPushIntentService().onReceiveClientId(context, "getui-client-1");
		System.out.println("push tokens: " + DongPushMsgManager.getInstance().getPushInfoList());
		DongSDK.setPushInfo(1);
		// The receiver drops the first two characters ("##") before the rest is parsed into a
		// PushMsgBean.
		new JGPushMsgReceiver().onReceive(context, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.putExtra(JPushInterface.EXTRA_MESSAGE, "##Someone is at the door|1|" + door + "<a<b<1700000000>"));
		PushMsgBean bean = ProcessPushMsgProxy.sLastBean;
		System.out.println("push message: device " + bean.getDeviceId() + ", state " + bean.getPushState()
				+ ", time " + bean.getPushTime() + ", message " + bean.getMessage());
	}
}
