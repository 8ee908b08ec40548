/*
 * JPush broadcast receiver. The registration-id broadcast caches the id in a static InfoPush and
 * in the "jiguang_regid" preference, both read by DongPushMsgManager.getPushInfoList. The
 * custom-message broadcast has its first two characters dropped and goes to
 * DongPushMsgManager.pushMessageChange. Other actions are ignored.
 */
package com.melsatra.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.fenvoVel.util.LogUtils;

// 自定义JGPush广播接收器，必须重写onReceive方法，当各类事件发生时系统会调用此方法
public class JGPushMsgReceiver extends BroadcastReceiver {
	/**
	 * Null until a non-empty registration id arrives in onReceive.
	 */
	public static InfoPush mJiGuangInfoPush;

	@Override
	// 接收各类事件（如注册成功，接收推送的自定义消息等）
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		// Compares the action constant first, so a null action just fails both checks and nothing
		// happens.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// 极光推送服务器返回的注册id
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtils.e("JGPushMsgReceiver.clazz-->>onReceive()  Registration Id : " + regId);
			// 接收Registration Id
            if (context == null || TextUtils.isEmpty(regId)) return;
            SharedPreferences share = context.getSharedPreferences("dong_push", Context.MODE_PRIVATE);
			String JGChannelId = share.getString("jiguang_regid", "");
			// A registration id that differs from the stored one replaces it.
			if (JGChannelId.equals(regId)) {
				// Same object as in the else branch. The preference is written only when the id
				// changes.
				mJiGuangInfoPush = new InfoPush(0, 7, PushInfo.getLanguageType(), JGChannelId);
			} else {
                mJiGuangInfoPush = new InfoPush(0, 7, PushInfo.getLanguageType(), regId);
                SharedPreferences.Editor edit = share.edit();
                edit.putString("jiguang_regid", regId);
                edit.apply();
			}
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// 获取用户设置的内容
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			LogUtils.e("JGPushMsgReceiver.clazz-->>onReceive()  message: " + message);
            if (context == null || TextUtils.isEmpty(message)) return;
            // Same trimming as the Huawei receiver: "xxA|1|id" becomes "A|1|id". A one-character
            // message makes substring throw.
            DongPushMsgManager.pushMessageChange(context, message.substring(2, message.length()));
		}
	}
}
