/*
 * Huawei push receiver. A new token is cached in a static InfoPush and in the "huawei_token"
 * preference for DongPushMsgManager.getPushInfoList. Message bytes are decoded as UTF-8, their
 * first two characters are dropped, and the rest goes to DongPushMsgManager.pushMessageChange.
 */
package com.melsatra.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.fenvoVel.util.LogUtils;
import com.huawei.hms.support.api.push.PushReceiver;

import java.io.UnsupportedEncodingException;

public class HWPushMsgReceiver extends PushReceiver {
	/**
	 * Null until onToken receives a non-empty token.
	 */
	public static InfoPush mHuaWeiInfoPush;
	
	@Override
	public void onToken(Context context, String HWToken, Bundle extras) {
		if (context == null || TextUtils.isEmpty(HWToken)) return;
		LogUtils.e("HWPushMsgReceiver.clazz--->>>onToken HWToken:" + HWToken);
		SharedPreferences share = context.getSharedPreferences("dong_push", Context.MODE_PRIVATE);
		String HWChannelId = share.getString("huawei_token", "");
		// A token that differs from the stored one replaces it.
		if (HWChannelId.equals(HWToken)) {
			// Same object as in the else branch. The preference is written only when the token
			// changes.
			mHuaWeiInfoPush = new InfoPush(0, 9, PushInfo.getLanguageType(), HWChannelId);
		} else {
			mHuaWeiInfoPush = new InfoPush(0, 9, PushInfo.getLanguageType(), HWToken);
			SharedPreferences.Editor edit = share.edit();
			edit.putString("huawei_token", HWToken);
			edit.apply();
		}
	}
	
	@Override
	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		String message = null;
		try {
			message = new String(msg, "UTF-8");
			LogUtils.e("HWPushMsgReceiver.clazz--->>>toast onPushMsg message:" + message);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (context == null || TextUtils.isEmpty(message)) return false;
		// Only the two leading characters are dropped, so "xxA|1|id" becomes "A|1|id". A
		// one-character message makes substring throw.
		DongPushMsgManager.pushMessageChange(context, message.substring(2, message.length()));
		// Returns false on every path.
		return false;
	}
}
