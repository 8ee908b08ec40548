/*
 * GeTui intent service. When a client id arrives, it is cached in a static InfoPush and in the
 * "getui_cid" preference, both of which DongPushMsgManager.getPushInfoList reads. A transmitted
 * message triggers a feedback call, and then the payload bytes are decoded and passed to
 * DongPushMsgManager.pushMessageChange. Command results for setting tags and for feedback are only
 * logged.
 */
package com.melsatra.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.fenvoVel.util.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public class GTPushIntentService extends GTIntentService {
	/**
	 * Null until onReceiveClientId runs. It is also rebuilt on every client id callback.
	 */
	public static InfoPush mGeTuiInfoPush;
	
	@Override
	public void onReceiveServicePid(Context context, int pid) {
		LogUtils.d("GTPushIntentService.clazz--->>>onReceiveServicePid -> " + pid);
	}
	
	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		
		// 第三方回执调用接口
		boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
		// The feedback result is only logged. The payload is processed whether or not feedback
		// succeeded.
		LogUtils.e("GTPushIntentService.clazz--->>>call sendFeedbackMessage = " + (result ? "success" : "failed"));
		LogUtils.e("GTPushIntentService.clazz--->>>onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);
		LogUtils.e("GTPushIntentService.clazz--->>>call payload = " + payload);
		
		if (payload == null) {
			LogUtils.e("GTPushIntentService.clazz--->>>onReceiveMessageData ->receiver payload = null");
		} else {
			LogUtils.e("GTPushIntentService.clazz--->>>receiver payload != null  ");
			// Uses the platform default charset, which is UTF-8 on Android. Unlike the other
			// receivers, this one passes the payload text through without trimming any characters.
			String data = new String(payload);
			LogUtils.e("GTPushIntentService.clazz--->>>receiver payload = " + data);
			DongPushMsgManager.pushMessageChange(context, data);
		}
		LogUtils.d("----------------------------------------------------------------------------------------------");
	}
	
	@Override
	public void onReceiveClientId(Context context, String clientid) {
		LogUtils.e("GTPushIntentService.clazz--->>>onReceiveClientId -> " + "clientid = " + clientid);
		SharedPreferences share = context.getSharedPreferences("dong_push", Context.MODE_PRIVATE);
		String GTChannelId = share.getString("getui_cid", "");
		// A client id that differs from the stored one replaces it.
		if (GTChannelId.equals(clientid)) {
			// When the ids match, both branches build the same object. Only a new id writes the
			// preference.
			mGeTuiInfoPush = new InfoPush(0, 4, PushInfo.getLanguageType(), GTChannelId);
		} else {
			mGeTuiInfoPush = new InfoPush(0, 4, PushInfo.getLanguageType(), clientid);
			SharedPreferences.Editor share_edit = share.edit();
			share_edit.putString("getui_cid", clientid);
			share_edit.apply();
		}
	}
	
	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		LogUtils.e("GTPushIntentService.clazz--->>>onReceiveOnlineState -> " + (online ? "online" : "offline"));
	}
	
	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		LogUtils.e("GTPushIntentService.clazz--->>>onReceiveCommandResult -> " + cmdMessage);
		int action = cmdMessage.getAction();
		// Action 10009 is a set-tag result and 10006 is a feedback result. The casts assume the
		// SDK delivers the matching subclass, and every other action is ignored.
		if (action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if (action == 10006) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}
	}
	
	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();
		
		String text = "设置标签失败, 未知异常";
		// A non-numeric code throws NumberFormatException, which nothing here catches. Unknown
		// numeric codes keep the default text, which is the same as for 20005.
		switch (Integer.valueOf(code)) {
		case 0:
			text = "设置标签成功";
			break;
		
		case 20001:
			text = "设置标签失败, tag数量过大, 最大不能超过200个";
			break;
		
		case 20002:
			text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
			break;
		
		case 20003:
			text = "设置标签失败, 标签重复";
			break;
		
		case 20004:
			text = "设置标签失败, 服务未初始化成功";
			break;
		
		case 20005:
			text = "设置标签失败, 未知异常";
			break;
		
		case 20006:
			text = "设置标签失败, tag 为空";
			break;
		
		case 20008:
			text = "还未登陆成功";
			break;
		
		case 20009:
			text = "该应用已经在黑名单中,请联系售后支持!";
			break;
		
		case 20010:
			text = "已存 tag 超过限制";
			break;
		
		default:
			break;
		}
		LogUtils.e("GTIntentService", "GTPushIntentService.clazz--->>>setTagResult result sn = " + sn + ", code = " + code + ", text = " + text);
	}
	
	/**
	 * Collects the feedback fields only to log them. No state changes.
	 */
	private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
		String appid = feedbackCmdMsg.getAppid();
		String taskid = feedbackCmdMsg.getTaskId();
		String actionid = feedbackCmdMsg.getActionId();
		String result = feedbackCmdMsg.getResult();
		long timestamp = feedbackCmdMsg.getTimeStamp();
		String cid = feedbackCmdMsg.getClientId();
		
		LogUtils.e("GTPushIntentService.clazz--->>>onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
				+ "\ncid = " + cid + "\ntimestamp = " + timestamp);
	}
}
