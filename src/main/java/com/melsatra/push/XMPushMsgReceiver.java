/*
 * Handles Xiaomi push. A successful registration yields a regId, which is kept as an InfoPush with
 * pushOS 8 in a static field and stored under "xiaomi_regid" in the "dong_push" preferences. That
 * is the same preferences file the Meizu receiver uses, under a different key. A pass-through
 * message has its first two characters dropped and the rest passed to
 * DongPushMsgManager.pushMessageChange.
 */
package com.melsatra.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.fenvoVel.util.LogUtils;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XMPushMsgReceiver extends PushMessageReceiver {
	/**
	 * Read by DongPushMsgManager.getPushInfoList before the stored "xiaomi_regid".
	 */
	public static InfoPush mXiaoMiInfoPush;

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		List<String> arguments = message.getCommandArguments();
		// The regId is the first command argument; it is null when the argument list is null or
		// empty, and the check below then returns.
		String regId = (arguments != null && !arguments.isEmpty()) ? arguments.get(0) : null;
		// Logged before validation, so failed registrations and their result codes also reach the
		// log.
		LogUtils.e("XMPushMsgReceiver.clazz--->>>onReceiveRegisterResult resultCode:" + message.getResultCode() + ",regId:" + regId);
		// Any result code other than ErrorCode.SUCCESS leaves the previous static InfoPush and the
		// stored id in place.
		if (context == null || message.getResultCode() != ErrorCode.SUCCESS || TextUtils.isEmpty(regId)) return;
		SharedPreferences share = context.getSharedPreferences("dong_push", Context.MODE_PRIVATE);
		String XMChannelId = share.getString("xiaomi_regid", "");
		// A registration id that differs from the stored one replaces it.
		if (XMChannelId.equals(regId)) {
			// Same id as stored: only the static field is refreshed, with no preferences write.
			mXiaoMiInfoPush = new InfoPush(0, 8, PushInfo.getLanguageType(), XMChannelId);
		} else {
			mXiaoMiInfoPush = new InfoPush(0, 8, PushInfo.getLanguageType(), regId);
			SharedPreferences.Editor edit = share.edit();
			edit.putString("xiaomi_regid", regId);
			// Asynchronous write; the static field is already updated before it completes.
			edit.apply();
		}
	}

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage msg) {
		// Only the content is used; other fields of the MiPushMessage are ignored.
		String message = msg.getContent();
		LogUtils.e("XMPushMsgReceiver.clazz--->>>onReceivePassThroughMessage message:" + message);
		// For content "##abc" the manager receives "abc"; content of length 1 makes substring(2)
		// throw StringIndexOutOfBoundsException.
		if (context == null || TextUtils.isEmpty(message)) return;
		// Only the first two characters are dropped, as JGPushMsgReceiver does.
		DongPushMsgManager.pushMessageChange(context, message.substring(2, message.length()));
	}
}
