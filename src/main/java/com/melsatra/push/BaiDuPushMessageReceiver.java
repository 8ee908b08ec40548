/*
 * Handles Baidu push callbacks. On a successful bind, it keeps the channel id in static fields,
 * caches it in the "dong_push" preferences under "baidu_channelid", and builds the InfoPush that
 * DongPushMsgManager.getPushInfoList reads. On a message, it trims two characters from each end
 * and passes the rest to DongPushMsgManager.pushMessageChange. Every other callback does nothing.
 */
package com.melsatra.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.fenvoVel.util.LogUtils;

import java.util.List;

public class BaiDuPushMessageReceiver extends PushMessageReceiver {
	/**
	 * Stays null until onBind runs with a non-empty channel id. getPushInfoList prefers its token
	 * over the stored preference.
	 */
	public static InfoPush mBaiDuInfoPush;
	public static String mChannelId;
	
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		LogUtils.e("BaiDuPushMessageReceiver.clazz--->>>onBind channelId:" + channelId + ",mBaiDuInfoPush == null ? " + (mBaiDuInfoPush == null));
		if (context == null || TextUtils.isEmpty(channelId)) return;
		// mChannelId always takes the newest id. A channel id that differs from the stored one
		// replaces it.
		mChannelId = channelId;
		SharedPreferences share = context.getSharedPreferences("dong_push", Context.MODE_PRIVATE);
		String BDChannelId = share.getString("baidu_channelid", "");
		// Both branches build the same InfoPush, because the ids match in the first branch. Only a
		// changed id pays for a preference write, and apply() saves it without blocking.
		if (BDChannelId.equals(mChannelId)) {
			mBaiDuInfoPush = new InfoPush(0, 2, PushInfo.getLanguageType(), BDChannelId);
		} else {
			mBaiDuInfoPush = new InfoPush(0, 2, PushInfo.getLanguageType(), mChannelId);
			SharedPreferences.Editor edit = share.edit();
			edit.putString("baidu_channelid", mChannelId);
			edit.apply();
		}
	}
	
	@Override
	public void onMessage(Context context, String message, String customContentString) {
		LogUtils.e("BaiDuPushMessageReceiver.clazz--->>>onMessage message:" + message);
		if (context == null || TextUtils.isEmpty(message)) return;
		// Drops two characters from each end, so "xxABCyy" becomes "ABC". A four-character message
		// becomes "", which pushMessageChange ignores. Anything shorter makes substring throw.
		DongPushMsgManager.pushMessageChange(context, message.substring(2, message.length()-2));
	}
	
	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
	}
	
	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
	}
	
	@Override
	public void onSetTags(final Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
	}
	
	@Override
	public void onUnbind(final Context context, int errorCode, String requestId) {
	}
	
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
	}
	
	@Override
	public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
	}
}
