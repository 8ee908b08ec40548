package com.melsatra.push;

import com.igexin.sdk.PushService;

/**
 * GeTui's push service, run in the app under this name; GTPushIntentService gets its results.
 */
public class GTPushService extends PushService {
}
