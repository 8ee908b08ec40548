// Stand-in for GeTui's receipt result, action 10006 (the GeTui SDK is not served here).
package com.igexin.sdk.message;

/**
 * Constructor sets every field once; getters only read them, and the action never varies.
 */
public class FeedbackCmdMessage extends GTCmdMessage {
	private final String mAppid;
	private final String mTaskId;
	private final String mActionId;
	private final String mResult;
	private final long mTimeStamp;
	private final String mClientId;

	public FeedbackCmdMessage(String appid, String taskId, String actionId, String result, long timeStamp, String clientId) {
		super(10006);
		mAppid = appid;
		mTaskId = taskId;
		mActionId = actionId;
		mResult = result;
		mTimeStamp = timeStamp;
		mClientId = clientId;
	}

	public String getAppid() {
		return mAppid;
	}

	public String getTaskId() {
		return mTaskId;
	}

	public String getActionId() {
		return mActionId;
	}

	public String getResult() {
		return mResult;
	}

	public long getTimeStamp() {
		return mTimeStamp;
	}

	public String getClientId() {
		return mClientId;
	}
}
