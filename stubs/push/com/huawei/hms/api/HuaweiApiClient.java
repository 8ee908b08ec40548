// Stand-in for Huawei HMS's API client (the HMS SDK is not served here).
// connect only marks the client connected; no HMS service is reached.
package com.huawei.hms.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HuaweiApiClient {
	public final Context context;
	public final List<Object> apis;
	private boolean mConnected;

	private HuaweiApiClient(Context context, List<Object> apis) {
		this.context = context;
		this.apis = apis;
	}

	public void connect() {
		mConnected = true;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public static class Builder {
		private final Context mContext;
		private final List<Object> mApis = new ArrayList<Object>();

		public Builder(Context context) {
			mContext = context;
		}

		public Builder addApi(Object api) {
			mApis.add(api);
			return this;
		}

		public HuaweiApiClient build() {
			return new HuaweiApiClient(mContext, mApis);
		}
	}
}
