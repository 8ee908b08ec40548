/*
 * Tests DongSDK against Robolectric shadows of the native layer. A recorder turns every account
 * callback into a string, so both the order and the content of events can be asserted. Each test
 * resets the shadow, initializes the SDK and installs the recorder; it then makes calls and uses
 * delivered() to run the main looper and collect what arrived. Result codes noted in the tests are
 * the ones the shadows return.
 */
package com.melsatra.dongsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melsatra.jnisdk.IMobUser;
import com.melsatra.jnisdk.InfoDownloadUrl;
import com.melsatra.jnisdk.InfoPush;
import com.melsatra.jnisdk.InfoUser;
import com.melsatra.jnisdk.ShadowIMobUser;
import com.melsatra.jnisdk.ShadowMobClientSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DongSDKTest {
	/**
	 * The two serial numbers used throughout. The shadow gives SN1 device type 10 and capability
	 * bits 0 and 1; SN2 lacks bit 0.
	 */
	private static final String SN1 = "0A0003-0001";
	private static final String SN2 = "0B0000-0002";

	/**
	 * Filled only from callbacks, so it stays empty until the main looper runs.
	 */
	private final List<String> mEvents = new ArrayList<String>();

	/**
	 * Each override appends one line, so a test compares a whole ordered event list at once.
	 */
	private final DongCallback.DongAccountCallback mRecorder = new DongCallback.DongAccountCallback() {
		public void onConnect() { mEvents.add("connect"); }
		public void onAuthenticate(InfoUser user) { mEvents.add("auth " + user.dwUserID + " " + user.userName); }
		public void onNewListInfo() { mEvents.add("newList"); }
		public void onCall(List<DeviceInfo> list) { mEvents.add("call " + list); }
		// Records only the first device's id, which is enough for the single-device stop tested
		// below.
		public void OnStopAlarm(List<DeviceInfo> list) { mEvents.add("stopAlarm " + list.get(0).dwDeviceID); }
		public void onAddDevice(int reason, String userName) { mEvents.add("addDevice " + reason + " " + userName); }
		public void onDelDevice(int reason) { mEvents.add("delDevice " + reason); }
		public void onSetDeviceName(int reason) { mEvents.add("setName " + reason); }
		public void onGetDeviceUserInfo(List<InfoUser> list) {
			StringBuilder names = new StringBuilder("users");
			for (InfoUser user : list) names.append(" ").append(user.userName);
			mEvents.add(names.toString());
		}
		public void onAddDeviceUser(int reason, int userId) { mEvents.add("addUser " + reason + " " + userId); }
		public void onAddDeviceUser2(int reason) { mEvents.add("addUser2 " + reason); }
		public void onLoginOtherPlace(String time) { mEvents.add("otherPlace"); }
		public void onSdkTunnel(int deviceId, byte[] data) { mEvents.add("tunnel " + deviceId + " " + Arrays.toString(data)); }
		public void onGetDownloadUrls(int deviceId, List<InfoDownloadUrl> list) {
			StringBuilder urls = new StringBuilder("urls " + deviceId);
			// Keeps only the file name after the last '/', so assertions don't depend on the host
			// part of the URL.
			for (InfoDownloadUrl url : list) urls.append(" ").append(url.url.substring(url.url.lastIndexOf('/') + 1));
			mEvents.add(urls.toString());
		}
		public void onUserError(int errorCode) { mEvents.add("error " + errorCode); }
		public void onTunnelUnlock(int result) { mEvents.add("unlock " + result); }
		public void onIndoorBindDevice(int result) { mEvents.add("bind " + result); }
	};

	@Before
	public void setUp() {
		// Clears shadow state before each test so lists and users don't carry over; that is why
		// ann authenticates as user 1 every time.
		ShadowMobClientSDK.reset();
		assertTrue(DongSDK.initializeSDK(RuntimeEnvironment.getApplication(), "localhost", 1));
		DongSDK.initializeAccount(mRecorder);
	}

	/** Runs what the SDK posted to the main looper and returns the events that reached the app. */
	private List<String> delivered() {
		// Runs queued callbacks first, so mEvents holds everything posted up to now.
		shadowOf(Looper.getMainLooper()).idle();
		// Copies and then clears, so each call returns only the events since the previous call.
		List<String> events = new ArrayList<String>(mEvents);
		mEvents.clear();
		return events;
	}

	private void loginWithTwoDevices() {
		DongSDK.login("ann", "pw", "cid");
		DongSDK.addDevice("door", SN1);
		DongSDK.addDevice("gate", SN2);
		// Drains the login and add events, so tests that call this see only their own events
		// afterwards.
		delivered();
	}

	private int deviceId(int index) {
		// Index 0 is the first device added (SN1), as the name and serial checks in
		// deviceListAddRenameDelete show.
		return DongSDK.getDeviceListFromCache().get(index).dwDeviceID;
	}

	@Test
	public void startSDK() {
		assertTrue(DongSDK.reInitializeSDK());
		DongSDK.finishSDK();
		// After finishSDK, reinit fails until a full initializeSDK runs again.
		assertFalse(DongSDK.reInitializeSDK());
		// An empty domain is refused, but the next call with a domain succeeds without a finish in
		// between.
		assertFalse(DongSDK.initializeSDK(RuntimeEnvironment.getApplication(), "", 1));
		assertTrue(DongSDK.initializeSDK(RuntimeEnvironment.getApplication(), "localhost", 1));
		DongSDK.setPlatform(2);
		DongSDK.setAuxiliaryParam("aux");
		assertEquals(10, DongSDK.getDeviceTypeBySN(SN1));
		// A serial number the shadow cannot read yields -1.
		assertEquals(-1, DongSDK.getDeviceTypeBySN("z"));
	}

	@Test
	public void appKeyLicenceIsRefused() {
		assertEquals(-1, DongSDK.initializeSDKV2("key", "com.example.app"));
	}

	@Test
	public void callbacksArriveOnMainLooperOnly() {
		DongSDK.login("ann", "pw", "cid");
		// login only queues the connect and authenticate callbacks; nothing arrives before the
		// looper runs.
		assertTrue(mEvents.isEmpty());
		assertEquals(Arrays.asList("connect", "auth 1 ann"), delivered());

		DongCallback.DongAccountCallback other = new DongCallback.DongAccountCallback() {
			public void onNewListInfo() { mEvents.add("other newList"); }
		};
		DongSDK.setSink(other);
		DongSDK.getDeviceListFromPlatform();
		// After setSink, only the new callback receives events; the recorder gets none.
		assertEquals(Arrays.asList("other newList"), delivered());

		DongSDK.setSink(null);
		DongSDK.getDeviceListFromPlatform();
		// With a null sink the events are dropped rather than throwing.
		assertTrue(delivered().isEmpty());
		// An IMobUser built with a null sink returns -1 from its sink method, not the 0 that means
		// handled.
		assertEquals(-1, new IMobUser(null).onConnect(null));
	}

	@Test
	public void loginKindsAndErrors() {
		DongSDK.login("ann", "", "cid");
		DongSDK.login("ann", "pw", "cid");
		DongSDK.login("ann", "wrong", "cid");
		// An empty password fails at once with error 1 and no connect, while a wrong password
		// connects far enough to return error 2; the events keep call order.
		assertEquals(Arrays.asList("error 1", "connect", "auth 1 ann", "error 2"), delivered());

		DongSDK.indoorLogin("ann", "pw", "cid", 5222);
		// Port 0 gives error 1; port 5222 connects and authenticates like a normal login.
		DongSDK.directLogin("localhost", 0);
		DongSDK.directLogin("localhost", 5222);
		assertEquals(Arrays.asList("connect", "auth 1 ann", "error 1", "connect", "auth 1 ann"), delivered());
	}

	@Test
	public void loginWithoutInitIsRefused() {
		DongSDK.finishSDK();
		// With the SDK finished, login returns -1 at once, and no callback is queued either.
		assertEquals(-1, DongSDK.login("ann", "pw", "cid"));
		assertTrue(delivered().isEmpty());
	}

	@Test
	public void deviceListAddRenameDelete() {
		DongSDK.login("ann", "pw", "cid");
		DongSDK.addDevice("door", SN1);
		// A second add of the same serial reports reason 4, and the list still holds one device.
		DongSDK.addDevice("again", SN1);
		DongSDK.getDeviceListFromPlatform();
		assertEquals(Arrays.asList("connect", "auth 1 ann", "addDevice 0 ann", "addDevice 4 ann", "newList"), delivered());
		ArrayList<DeviceInfo> list = DongSDK.getDeviceListFromCache();
		assertEquals(1, list.size());
		assertEquals("door", list.get(0).deviceName);
		assertEquals(SN1, list.get(0).deviceSerialNO);

		int id = deviceId(0);
		DongSDK.setDeviceName(id, "front door");
		// An id not in the list gives reason 3, and the first device's new name is kept.
		DongSDK.setDeviceName(id + 1, "nothing");
		assertEquals(Arrays.asList("setName 0", "setName 3"), delivered());
		assertEquals("front door", DongSDK.getDeviceListFromCache().get(0).deviceName);

		// With user 2 the delete fails with reason 5; with user 1, the logged-in ann, it succeeds
		// and empties the list.
		DongSDK.deleteDevice(2, id);
		DongSDK.deleteDevice(1, id);
		assertEquals(Arrays.asList("delDevice 5", "delDevice 0"), delivered());
		assertTrue(DongSDK.getDeviceListFromCache().isEmpty());
	}

	@Test
	public void authorisedUsers() {
		// A separate user logs in as bob first, so bob exists as an account that can be
		// authorized.
		new IMobUser(null).login("", 0, "bob", "pw", 2, new InfoPush(0, 0, 0, ""));
		loginWithTwoDevices();
		int id = deviceId(0);
		DongSDK.authorize("bob", id);
		DongSDK.authorize("carl", id);
		DongSDK.getDeviceAuthorizeAccounts(id);
		// bob gives reason 0 with user id 1, the unknown carl gives reason 5 with id 0, and the
		// user list then shows ann and bob.
		assertEquals(Arrays.asList("addUser 0 1", "addUser 5 0", "users ann bob"), delivered());

		// SN2 does not match the SN1 device, giving 3; the matching serial gives 0 and adds room
		// "101" to the device's mRoomList.
		DongSDK.authorizeMyself(SN2, id, "101");
		DongSDK.authorizeMyself(SN1, id, "101");
		assertEquals(Arrays.asList("addUser2 3", "addUser2 0"), delivered());
		assertEquals(Arrays.asList("101"), DongSDK.getDeviceListFromCache().get(0).mRoomList);
	}

	@Test
	public void openDoorAndRawTunnel() {
		loginWithTwoDevices();
		int id = deviceId(0);
		DongSDK.unlock(id);
		byte[] badSum = {1, 1, 0, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		// This 13-byte packet is answered through onTunnelUnlock with result 6, not through
		// onSdkTunnel.
		DongSDK.sdkTunnel(id, badSum);
		// Any other payload is echoed back through onSdkTunnel with the same device id and bytes.
		DongSDK.sdkTunnel(id, new byte[] {5, 6});
		assertEquals(Arrays.asList("unlock 0", "unlock 6", "tunnel " + id + " [5, 6]"), delivered());
		// An unknown device id is refused at once with -1 and queues nothing.
		assertEquals(-1, DongSDK.sdkTunnel(id + 100, new byte[] {5, 6}));
	}

	@Test
	public void doorbellRecordingsAndPaging() {
		loginWithTwoDevices();
		int id = deviceId(0);
		// true produces onCall with the device; false produces OnStopAlarm for it.
		ShadowIMobUser.doorbell(id, true);
		ShadowIMobUser.doorbell(id, false);
		List<String> events = delivered();
		assertEquals(2, events.size());
		assertTrue(events.get(0).startsWith("call [(dwDeviceID:" + id));
		assertEquals("stopAlarm " + id, events.get(1));

		// Two more rings make three in all, so three recordings, 1.avi to 3.avi, exist.
		ShadowIMobUser.doorbell(id, true);
		ShadowIMobUser.doorbell(id, true);
		delivered();
		DongSDK.getDownloadUrls(id);
		DongSDK.getDownloadUrlsWithParams(id, 1, 1);
		// Paging is zero-based: (1, 1) returns only 2.avi, and (2, 5) returns just 3.avi, because
		// the count is cut at the end of the list.
		DongSDK.getDownloadUrlsWithParams(id, 2, 5);
		assertEquals(Arrays.asList("urls " + id + " 1.avi 2.avi 3.avi", "urls " + id + " 2.avi", "urls " + id + " 3.avi"), delivered());
	}

	@Test
	public void loginElsewhereReachesTheFirstUser() {
		DongSDK.login("ann", "pw", "cid");
		delivered();
		// A second login under the same name makes the first account receive only
		// onLoginOtherPlace.
		new IMobUser(null).login("", 0, "ann", "pw", 2, new InfoPush(0, 0, 0, ""));
		assertEquals(Arrays.asList("otherPlace"), delivered());
	}

	@Test
	public void lanExplore() {
		loginWithTwoDevices();
		int id = deviceId(0);
		// Before lanStartScan, stop, flush and explore login all return -1.
		assertEquals(-1, DongSDK.lanStopScan());
		assertEquals(-1, DongSDK.lanFlush());
		assertEquals(-1, DongSDK.lanExploreLogin(id, "ann", "pw"));
		assertEquals(0, DongSDK.lanStartScan());
		// A second start while already scanning returns -1.
		assertEquals(-1, DongSDK.lanStartScan());
		assertEquals(0, DongSDK.lanFlush());
		assertEquals(0, DongSDK.lanExploreLogin(id, "ann", "pw"));
		// During a scan a wrong password returns -1, while the correct one returns 0.
		assertEquals(-1, DongSDK.lanExploreLogin(id, "ann", "wrong"));
		assertEquals(0, DongSDK.lanStopScan());
	}

	@Test
	public void indoorBind() {
		loginWithTwoDevices();
		// A known serial binds with result 0; the unknown "FF0000-9999" gives 3.
		DongSDK.indoorBindDevice(deviceId(0), SN2);
		DongSDK.indoorBindDevice(deviceId(0), "FF0000-9999");
		assertEquals(Arrays.asList("bind 0", "bind 3"), delivered());
	}

	@Test
	public void capabilityBitsFromSerialNumber() {
		loginWithTwoDevices();
		DeviceInfo door = DongSDK.getDeviceListFromCache().get(0);
		// isAuthDeviceType tests one capability bit: the SN1 device has bits 0 and 1 but not 2,
		// and the SN2 device lacks bit 0.
		assertTrue(DeviceInfo.isAuthDeviceType(door, 0));
		assertTrue(DeviceInfo.isAuthDeviceType(door, 1));
		assertFalse(DeviceInfo.isAuthDeviceType(door, 2));
		assertFalse(DeviceInfo.isAuthDeviceType(DongSDK.getDeviceListFromCache().get(1), 0));
	}
}
