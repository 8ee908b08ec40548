/*
 * Drives each vendor push receiver and service under Robolectric the way its SDK would call it. It
 * then checks what DongPushMsgManager makes of the call: tokens in its push info list, messages
 * handed to ProcessPushMsgProxy, and tokens sent to the platform stub. Receiver token fields, the
 * proxy's last-message fields and the manager singleton are static and outlive a test. setUp must
 * clear them and re-init the manager before each test.
 */
package com.melsatra.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.huawei.hms.support.api.push.HuaweiPush;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.melsatra.dongsdk.DongCallback;
import com.melsatra.dongsdk.DongSDK;
import com.melsatra.dongsdk.PushMsgBean;
import com.melsatra.jnisdk.InfoPush;
import com.melsatra.jnisdk.ShadowIMobUser;
import com.melsatra.jnisdk.ShadowMobClientSDK;
import com.push.message.ProcessPushMsgProxy;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Context mContext = RuntimeEnvironment.getApplication();
	/**
	 * A singleton, so any state the manager keeps carries from one test to the next unless setUp
	 * clears it.
	 */
	private final DongPushMsgManager mManager = DongPushMsgManager.getInstance();

	@Before
	public void setUp() {
		GTPushIntentService.mGeTuiInfoPush = null;
		BaiDuPushMessageReceiver.mBaiDuInfoPush = null;
		JGPushMsgReceiver.mJiGuangInfoPush = null;
		XMPushMsgReceiver.mXiaoMiInfoPush = null;
		HWPushMsgReceiver.mHuaWeiInfoPush = null;
		MZPushMsgReceiver.mMeiZuInfoPush = null;
		ProcessPushMsgProxy.sLastBean = null;
		ProcessPushMsgProxy.sLastRaw = null;
		// Re-init last, after the static fields are cleared; tokenRules calls setUp mid-test to
		// show the list is rebuilt from stored tokens.
		mManager.init(mContext);
	}

	/**
	 * Turns each entry into "pushOS token", e.g. "4 gt", so whole lists compare in one assertion.
	 */
	private List<String> pushInfos() {
		List<String> list = new ArrayList<String>();
		for (InfoPush info : mManager.getPushInfoList()) {
			list.add(info.pushOS + " " + info.token);
		}
		return list;
	}

	/**
	 * Throws NullPointerException when nothing reached the proxy, so a dropped message fails
	 * loudly here.
	 */
	private String lastMessage() {
		PushMsgBean bean = ProcessPushMsgProxy.sLastBean;
		return bean.getMessage() + " " + bean.getPushState() + " " + bean.getDeviceId() + " " + bean.getPushTime();
	}

	@Test
	public void eachChannelStartsItsVendorSDK() {
		mManager.initializeGTPush(mContext);
		mManager.initializeBDPush(mContext, "bd-key");
		mManager.initializeHWPush(mContext);
		mManager.initializeXMPush(mContext, "xm-id", "xm-key");
		mManager.initializeJGPush(mContext);
		mManager.initializeMZPush(mContext, "mz-id", "mz-key");

		// These fields belong to the vendor SDK classes the test compiles against and record what
		// each initialize call passed in.
		com.igexin.sdk.PushManager gt = com.igexin.sdk.PushManager.getInstance();
		assertSame(GTPushService.class, gt.mServiceClass);
		assertSame(GTPushIntentService.class, gt.mIntentServiceClass);
		assertEquals("bd-key", com.baidu.android.pushservice.PushManager.sApiKey);
		assertTrue(HuaweiPush.HuaweiPushApi.sTokenClient.isConnected());
		assertEquals(Arrays.asList(HuaweiPush.PUSH_API), HuaweiPush.HuaweiPushApi.sTokenClient.apis);
		assertEquals("xm-id xm-key", MiPushClient.sAppId + " " + MiPushClient.sAppKey);
		assertSame(mContext, JPushInterface.sContext);
		assertEquals("mz-id mz-key", com.meizu.cloud.pushsdk.PushManager.sAppId + " " + com.meizu.cloud.pushsdk.PushManager.sAppKey);
	}

	@Test
	public void tokensAreListedInFixedOrderWithTheirTypes() {
		// Tokens arrive in reverse of the expected order, so the assertion shows the list order is
		// fixed and does not follow arrival.
		new MZPushMsgReceiver().onRegister(mContext, "mz");
		new HWPushMsgReceiver().onToken(mContext, "hw", null);
		new XMPushMsgReceiver().onReceiveRegisterResult(mContext, new MiPushCommandMessage(ErrorCode.SUCCESS, Arrays.asList("xm")));
		new JGPushMsgReceiver().onReceive(mContext,
				new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "jg"));
		new BaiDuPushMessageReceiver().onBind(mContext, 0, "app", "user", "bd", "req");
		new GTPushIntentService().onReceiveClientId(mContext, "gt");

		// Order and types: GeTui 4, Baidu 2, JPush 7, Xiaomi 8, Huawei 9, Meizu 10.
		assertEquals(Arrays.asList("4 gt", "2 bd", "7 jg", "8 xm", "9 hw", "10 mz"), pushInfos());
	}

	@Test
	public void tokenRules() {
		new GTPushIntentService().onReceiveClientId(mContext, "first");
		// A later token for the same channel replaces the earlier one.
		new GTPushIntentService().onReceiveClientId(mContext, "second");
		new BaiDuPushMessageReceiver().onBind(mContext, 0, "app", "user", "bd-old", "req");
		new BaiDuPushMessageReceiver().onBind(mContext, 0, "app", "user", "bd-new", "req");
		new HWPushMsgReceiver().onToken(mContext, "hw-old", null);
		new HWPushMsgReceiver().onToken(mContext, "hw-new", null);
		// An empty Huawei token does not overwrite "hw-new".
		new HWPushMsgReceiver().onToken(mContext, "", null);
		// A register result whose code is not ErrorCode.SUCCESS adds no Xiaomi token.
		new XMPushMsgReceiver().onReceiveRegisterResult(mContext, new MiPushCommandMessage(70000001L, Arrays.asList("xm")));
		List<String> tokens = Arrays.asList("4 second", "2 bd-new", "9 hw-new");
		assertEquals(tokens, pushInfos());
		setUp();
		assertEquals(tokens, pushInfos());

		mContext.getSharedPreferences("dong_push", Context.MODE_PRIVATE).edit().putString("meizu_pushid", "stored").commit();
		// With gt, bd and hw present, Meizu lands at index 3; the manager reads its token from the
		// dong_push preference when the field is null.
		assertEquals("10 stored", pushInfos().get(3));
		MZPushMsgReceiver.mMeiZuInfoPush = new InfoPush(0, 10, 0, "in-memory");
		// The in-memory field wins over the stored value.
		assertEquals("10 in-memory", pushInfos().get(3));

		// Without a context the list cannot be built, and getPushInfoList throws.
		mManager.init(null);
		try {
			mManager.getPushInfoList();
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void tokensAreSentToThePlatform() {
		ShadowMobClientSDK.reset();
		DongSDK.initializeSDK(mContext, "localhost", 1);
		DongSDK.initializeAccount(new DongCallback.DongAccountCallback());
		// Login passes an empty token, which the platform stub skips, so only the tokens sent by
		// setPushInfo end up held.
		DongSDK.login("ann", "pw", "");
		new GTPushIntentService().onReceiveClientId(mContext, "gt");
		new HWPushMsgReceiver().onToken(mContext, "hw", null);

		DongSDK.setPushInfo(1);

		List<String> held = new ArrayList<String>();
		for (InfoPush info : ShadowIMobUser.pushInfoOf("ann")) {
			held.add(info.pushOS + " " + info.token);
		}
		// The platform keeps one token per push type for the account, in the order they were sent.
		assertEquals(Arrays.asList("4 gt", "9 hw"), held);
	}

	@Test
	public void messagesOfEachChannelReachTheApp() {
		new GTPushIntentService().onReceiveMessageData(mContext,
				new GTTransmitMessage("app", "task", "msg", "x|1|d<a<b<1700>z".getBytes(), "pkg", "cid"));
		assertEquals("x 1 d 1700", lastMessage());
		// "abm|2|bd<a<b<2>cd" comes out as message m, state 2, device bd, time 2.
		new BaiDuPushMessageReceiver().onMessage(mContext, "abm|2|bd<a<b<2>cd", null);
		assertEquals("m 2 bd 2", lastMessage());
		new HWPushMsgReceiver().onPushMsg(mContext, "abm|3|hw<a<b<3>".getBytes(), null);
		assertEquals("m 3 hw 3", lastMessage());
		new JGPushMsgReceiver().onReceive(mContext,
				new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "abm|4|jg<a<b<4>"));
		assertEquals("m 4 jg 4", lastMessage());
		new XMPushMsgReceiver().onReceivePassThroughMessage(mContext, new MiPushMessage("abm|5|xm<a<b<5>"));
		assertEquals("m 5 xm 5", lastMessage());
		new MZPushMsgReceiver().onMessage(mContext, "abm|6|mz<a<b<6>");
		assertEquals("m 6 mz 6", lastMessage());
	}

	@Test
	public void repeatWithinFiveSecondsIsDroppedAndBadMessageGoesRaw() {
		DongPushMsgManager.pushMessageChange(mContext, "ring|1|dup<a<b<9>");
		ProcessPushMsgProxy.sLastBean = null;
		// Same state 1 and device dup within five seconds, so it is dropped even though the
		// leading text differs.
		DongPushMsgManager.pushMessageChange(mContext, "again|1|dup<a<b<9>");
		assertNull(ProcessPushMsgProxy.sLastBean);

		// idleFor moves Robolectric's clock six seconds, past the five-second window, so the same
		// message now goes through.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		DongPushMsgManager.pushMessageChange(mContext, "again|1|dup<a<b<9>");
		assertEquals("again 1 dup 9", lastMessage());

		// Text without the field separators cannot be parsed and is passed on unchanged to the
		// String overload.
		DongPushMsgManager.pushMessageChange(mContext, "no state here");
		assertEquals("no state here", ProcessPushMsgProxy.sLastRaw);
	}

	@Test
	public void geTuiCommandResultsAreLogged() {
		GTPushIntentService service = new GTPushIntentService();
		service.onReceiveCommandResult(mContext, new SetTagCmdMessage("sn1", "20003"));
		service.onReceiveCommandResult(mContext, new FeedbackCmdMessage("app", "task7", "90001", "ok", 1L, "cid"));

		// Code 20003 is logged with its fixed text at the end of the first GTIntentService entry.
		assertTrue(ShadowLog.getLogsForTag("GTIntentService").get(0).msg.endsWith("code = 20003, text = 设置标签失败, 标签重复"));
		boolean feedbackLogged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DongSDK")) {
			// The feedback entry can be anywhere among the DongSDK logs, so every entry is
			// searched.
			feedbackLogged |= item.msg.contains("taskid = task7");
		}
		assertTrue(feedbackLogged);
	}
}
