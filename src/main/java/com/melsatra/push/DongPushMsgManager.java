/*
 * Central hub for several push SDKs. A lazily created singleton holds a Context from init, and the
 * initialize methods start each SDK so that its receiver gets a token. getPushInfoList gathers
 * those tokens from the receivers' static InfoPush fields, or from the shared "dong_push"
 * preferences when a field is null, so init must come first. pushMessageChange is called by every
 * receiver. It parses a message, drops quick repeats using static state shared by all receivers,
 * and forwards the result by reflection to whichever handler class exists at runtime.
 */
package com.melsatra.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.melsatra.dongsdk.DongMessage;
import com.melsatra.dongsdk.PushMsgBean;
import com.melsatra.jnisdk.InfoPush;
import com.fenvoVel.util.LogUtils;
import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DongPushMsgManager {
	public static final int PUSH_TYPE_GETUI = 1;
	public static final int PUSH_TYPE_BAIDU = 2;
	public static final int PUSH_TYPE_HW = 3;
	public static final int PUSH_TYPE_XM = 4;
	public static final int PUSH_TYPE_JG = 5;
	public static final int PUSH_TYPE_MZ = 6;
	
	/**
	 * Plain sum, 21, not a bit mask. With values 1 to 6, combinations can collide: GETUI plus
	 * BAIDU equals HW.
	 */
	public static final int PUSH_TYPE_ALL = PUSH_TYPE_GETUI+PUSH_TYPE_BAIDU+PUSH_TYPE_HW+PUSH_TYPE_XM+PUSH_TYPE_JG+PUSH_TYPE_MZ;
	
    private Context mContext;

    private static DongPushMsgManager mInstance;

    private DongPushMsgManager() {
    }

    /**
     * Takes the class lock only while the instance is still null, so later calls return without
     * locking.
     */
    public static DongPushMsgManager getInstance() {
        if (mInstance == null) {
            synchronized (DongPushMsgManager.class) {
                if (mInstance == null) {
                    mInstance = new DongPushMsgManager();
                }
            }
        }
        return mInstance;
    }
    
    /**
     * Stores the context that getPushInfoList needs. Without this call, getPushInfoList throws.
     */
    public void init(Context context){
    	mContext = context;
    }
    
    /**
     * Both calls use the application context. GTPushIntentService then receives the GeTui client
     * id and message payloads.
     */
    public void initializeGTPush(Context context) {
        PushManager.getInstance().initialize(context.getApplicationContext(), GTPushService.class);
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), GTPushIntentService.class);
        
        LogUtils.i("DongPushMsgManager.clazz--->>>initializeGTPush!!!");
    }
    
    public void initializeBDPush(Context context, String key) {
    	// The bind result arrives later in BaiDuPushMessageReceiver.onBind, which fills
    	// mBaiDuInfoPush.
    	com.baidu.android.pushservice.PushManager.startWork(context, 0, key);
    }
    
    public void initializeHWPush(Context context) {
    	HWPushManager.getInstance().initialize(context);
    }
    
    public void initializeXMPush(Context context, String id, String key) {
    	 MiPushClient.registerPush(context, id, key);
    }
    
    public void initializeJGPush(Context context) {
    	JPushInterface.init(context);
    }
    
    public void initializeMZPush(Context context, String id, String key) {
    	com.meizu.cloud.pushsdk.PushManager.register(context, id, key);
    }
    
    /**
     * Builds entries in fixed order: GeTui, Baidu, JiGuang, XiaoMi, HuaWei, MeiZu, with type codes
     * 4, 2, 7, 8, 9, 10. A provider is listed only if its receiver holds an InfoPush or its stored
     * id is non-empty. The live token wins over the stored one. If nothing has registered, the
     * list is empty.
     */
    public List<InfoPush> getPushInfoList() {
    	if(mContext == null) {
    		throw new RuntimeException("DongPushMsgManager.clazz--->>>please invoke init!!!");
    	}
        List<InfoPush> PushInfoList = new ArrayList<InfoPush>();
        // Never changes, so every entry carries tag 0.
        int tag = 0;
        SharedPreferences share = mContext.getSharedPreferences("dong_push", Context.MODE_PRIVATE);
        String GTChannelId = share.getString("getui_cid", "");
        if (GTPushIntentService.mGeTuiInfoPush != null || !TextUtils.isEmpty(GTChannelId)) {
        	// Only the token is taken from the receiver's InfoPush. The language argument here is
        	// 0, whatever language the receiver used.
        	PushInfoList.add(new InfoPush(tag, 4, 0, GTPushIntentService.mGeTuiInfoPush != null ? GTPushIntentService.mGeTuiInfoPush.token : GTChannelId));
        }
        String BDChannelId = share.getString("baidu_channelid", "");
        if (BaiDuPushMessageReceiver.mBaiDuInfoPush != null || !TextUtils.isEmpty(BDChannelId)) {
        	PushInfoList.add(new InfoPush(tag, 2, 0, BaiDuPushMessageReceiver.mBaiDuInfoPush != null ?
        			BaiDuPushMessageReceiver.mBaiDuInfoPush.token : BDChannelId));
        }
        String JGChannelId = share.getString("jiguang_regid", "");
        if (JGPushMsgReceiver.mJiGuangInfoPush != null || !TextUtils.isEmpty(JGChannelId)) {
        	PushInfoList.add(new InfoPush(tag, 7, 0, JGPushMsgReceiver.mJiGuangInfoPush != null ?
        			JGPushMsgReceiver.mJiGuangInfoPush.token : JGChannelId));
        }
        String XMChannelId = share.getString("xiaomi_regid", "");
        if (XMPushMsgReceiver.mXiaoMiInfoPush != null || !TextUtils.isEmpty(XMChannelId)) {
        	PushInfoList.add(new InfoPush(tag, 8, 0, XMPushMsgReceiver.mXiaoMiInfoPush != null ?
        			XMPushMsgReceiver.mXiaoMiInfoPush.token : XMChannelId));
        }
        String HWChannelId = share.getString("huawei_token", "");
        if (HWPushMsgReceiver.mHuaWeiInfoPush != null || !TextUtils.isEmpty(HWChannelId)) {
        	PushInfoList.add(new InfoPush(tag, 9, 0, HWPushMsgReceiver.mHuaWeiInfoPush != null ?
        			HWPushMsgReceiver.mHuaWeiInfoPush.token : HWChannelId));
        }
        String MZChannelId = share.getString("meizu_pushid", "");
        if (MZPushMsgReceiver.mMeiZuInfoPush != null || !TextUtils.isEmpty(MZChannelId)) {
        	PushInfoList.add(new InfoPush(tag, 10, 0, MZPushMsgReceiver.mMeiZuInfoPush != null ?
        			MZPushMsgReceiver.mMeiZuInfoPush.token : MZChannelId));
        }
        return PushInfoList;
    }
    
    /**
     * Device id plus push time of the last delivered message, together with mLastTime. Both are
     * static, so repeats are caught even when they come through different providers.
     */
    private static String mHistoryMessage = "";
    private static long mLastTime = 0;
    /**
     * Expects fields split by '|': text, integer state, device id. The device id ends at its first
     * '<', and the push time sits after the third '<', ending at '>'. For "hi|1|abc<x<y<1234>z"
     * this gives resultMsg "hi", resultInt 1, resultId "abc" and pushTime "1234".
     */
    public static void pushMessageChange(Context context, String message) {
        String[] ResultStr;
        if (TextUtils.isEmpty(message)) {
          LogUtils.i("DongPushMsgManager.clazz--->>>pushMessageChange message is null!!!");
          return;
        }
        LogUtils.i("DongPushMsgManager.clazz--->>>pushMessageChange message:" + message);

        // "[|]" is a regex character class matching a literal pipe. Fewer than three parts, or a
        // non-numeric state, throws here and lands in the generic catch below.
        ResultStr = message.split("[|]");
        try{
            String resultMsg = ResultStr[0];
            int resultInt = Integer.parseInt(ResultStr[1]);
            String resultId = ResultStr[2].split("[<]")[0];
            String pushTime = "";
            
            String[] ResultStr1= message.split("[<]");
            // When the message has fewer than three '<', pushTime stays empty and deduplication
            // uses the device id alone.
            if (ResultStr1.length > 3) {    		
                String[] ResultStr2 = ResultStr1[3].split("[>]");
                if (ResultStr2.length >0) {
                	pushTime = ResultStr2[0];
                }
            }   
            
            // skip the same device and push time arriving again within 5 seconds
            String newMsg = resultId + pushTime;
            boolean msgEquals = mHistoryMessage.equals(newMsg);
            // abs keeps the 5000 ms window working even if the clock moves backwards.
            boolean timeLimit = Math.abs(mLastTime - System.currentTimeMillis()) < 5*1000;
            LogUtils.i("DongPushMsgManager.clazz--->>>pushMessageChange newMsg:" + newMsg + ",mHistoryMessage:"
            		+ mHistoryMessage + ",timeLimit:" + timeLimit + ",msgEquals:" + msgEquals);
            if (msgEquals && timeLimit) {
            	return;
            }
            
            // Only delivered messages reset the history. A repeat at 3 s is dropped without moving
            // mLastTime, so the same repeat at 6 s is delivered.
            mHistoryMessage = newMsg;
            mLastTime = System.currentTimeMillis();
                       
            // Reflection lets the handler class be optional. If it is missing, the
            // ClassNotFoundException jumps to the first catch, and the history has already been
            // updated.
            Class<?> ProcessPushMsgProxy = Class.forName("com.push.message.ProcessPushMsgProxy");
            PushMsgBean bean = new PushMsgBean();
            bean.setDeviceId(resultId);
            bean.setMessage(resultMsg);
            bean.setPushState(resultInt);
            bean.setPushTime(pushTime);
            // Lookup and invoke failures, including exceptions thrown inside processPushMsg, are
            // caught and logged here. They never reach the outer fallbacks.
            try{
                Class[] paramTypes = {Context.class, PushMsgBean.class};
                Method method = ProcessPushMsgProxy.getMethod("processPushMsg", paramTypes);
                // The null receiver requires processPushMsg to be static.
                method.invoke(null, context, bean);
            }catch(Exception methodE){
                methodE.printStackTrace();
                LogUtils.i("DongPushMsgManager.clazz--->>>11111processPushMsgProxy e:" + methodE.toString());
            }        
        }catch(ClassNotFoundException e){
            e.printStackTrace();
            LogUtils.i("DongPushMsgManager.clazz--->>>22222ClassNotFoundException e:" + e.toString());
            try{
                Class<?> PushMessageCallBack = Class.forName("com.push.message.PushMessageCallBack");
                try{
                    Class[] paramTypes ={Context.class, DongMessage.class};
                    Method method = PushMessageCallBack.getMethod("pushMessageReceiver", paramTypes);
                    method.invoke(null, context, new DongMessage(ResultStr[2].split("[<]")[0], ResultStr[0], Integer.parseInt(ResultStr[1])));        
                }catch(Exception methodE){
                    methodE.printStackTrace();
                    LogUtils.i("DongPushMsgManager.clazz--->>>33333ClassNotFoundException methodE:" + methodE);
                }            
            }catch(ClassNotFoundException e1){
                e1.printStackTrace();
                LogUtils.i("DongPushMsgManager.clazz--->>>44444ClassNotFoundException e1:" + e1);
            }          
        }catch(Exception e){
            e.printStackTrace();
            LogUtils.i("DongPushMsgManager.clazz--->>>55555ClassNotFoundException e:" + e);
            try{
                Class<?> ProcessPushMsgProxy = Class.forName("com.push.message.ProcessPushMsgProxy");
                try{
                    Class[] paramTypes = {Context.class, String.class};
                    Method method = ProcessPushMsgProxy.getMethod("processPushMsg", paramTypes);
                    method.invoke(null, context, message);
                }catch(Exception methodE){
                    methodE.printStackTrace();
                    LogUtils.i("DongPushMsgManager.clazz--->>>66666ClassNotFoundException methodE:" + methodE);
                }
            }catch(ClassNotFoundException e1){
                e1.printStackTrace();
                LogUtils.i("DongPushMsgManager.clazz--->>>7777ClassNotFoundException e1:" + e1);

                // Last resort. If PushMessageCallBack is also missing, the message is only logged.
                try{
                    Class<?> PushMessageCallBack = Class.forName("com.push.message.PushMessageCallBack");
                    try{
                        Class[] paramTypes ={Context.class, String.class};
                        Method method =PushMessageCallBack.getMethod("pushMessageReceiver", paramTypes);
                        method.invoke(null, context, message); 
                    }catch(Exception methodE){
                        methodE.printStackTrace();
                        LogUtils.i("DongPushMsgManager.clazz--->>>88888ClassNotFoundException methodE:" + methodE);
                    }

                }catch(ClassNotFoundException pushMsgCallbackE) {
                    pushMsgCallbackE.printStackTrace();
                    LogUtils.i("DongPushMsgManager.clazz--->>>99999ClassNotFoundException pushMsgCallbackE:" + pushMsgCallbackE);
                }
            }
        }
    }
}
