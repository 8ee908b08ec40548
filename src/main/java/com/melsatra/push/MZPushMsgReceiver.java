/*
 * Handles Meizu push. On registration it keeps the push id as an InfoPush with pushOS 10 in a
 * static field, which DongPushMsgManager reads, and stores it under "meizu_pushid" in the
 * "dong_push" preferences. On a message it drops the first two characters and passes the rest to
 * DongPushMsgManager.pushMessageChange.
 */
package com.melsatra.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.fenvoVel.util.LogUtils;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

public class MZPushMsgReceiver extends MzPushMessageReceiver {
	/**
	 * Read by DongPushMsgManager.getPushInfoList before the stored "meizu_pushid".
	 */
	public static InfoPush mMeiZuInfoPush;

	@Override
	public void onRegister(Context context, String pushid) {
		LogUtils.e("MZPushMsgReceiver.clazz--->>>onRegister pushid:" + pushid);
		// Logged before this check, so empty ids are still visible in the log; an empty id leaves
		// both the static field and the preferences unchanged.
		if (context == null || TextUtils.isEmpty(pushid)) return;
		SharedPreferences share = context.getSharedPreferences("dong_push", Context.MODE_PRIVATE);
		// The default "" never equals a non-empty pushid, so the first registration always takes
		// the write branch.
		String MZChannelId = share.getString("meizu_pushid", "");
		// A push id that differs from the stored one replaces it.
		if (MZChannelId.equals(pushid)) {
			// Both branches build the same InfoPush, since the ids are equal here; the only
			// difference is whether the preferences are written.
			mMeiZuInfoPush = new InfoPush(0, 10, PushInfo.getLanguageType(), MZChannelId);
		} else {
			mMeiZuInfoPush = new InfoPush(0, 10, PushInfo.getLanguageType(), pushid);
			SharedPreferences.Editor edit = share.edit();
			edit.putString("meizu_pushid", pushid);
			// apply writes asynchronously, so a crash right after can lose the stored id, although
			// the static field is already set.
			edit.apply();
		}
	}

	@Override
	public void onMessage(Context context, String message) {
		LogUtils.e("MZPushMsgReceiver.clazz--->>>onMessage message:" + message);
		// A one-character message passes this check, but substring(2) then throws
		// StringIndexOutOfBoundsException; for "##abc" the manager receives "abc".
		if (context == null || TextUtils.isEmpty(message)) return;
		// Only the first two characters are dropped, as JGPushMsgReceiver does.
		DongPushMsgManager.pushMessageChange(context, message.substring(2, message.length()));
	}
}
