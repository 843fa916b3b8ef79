/*
 * Stand-in for the WeChat open SDK (a billing and sign-in service that cannot be had here).
 * Only the members the app calls. It behaves as a phone without WeChat: nothing is installed
 * until a test says so, and no request reaches a payment, so every purchase stays unpaid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    /** Whether WeChat counts as installed; only a test's own call sets it. */
    public static boolean installed = false;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            // Ignores the id and returns the flag, unlike the SDK, which registers it.
            public boolean registerApp(String id) {
                return installed;
            }

            public boolean isWXAppInstalled() {
                return installed;
            }

            public boolean sendReq(BaseReq req) {
                // there is no WeChat to hand the request to
                return false;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // WeChat never calls back here, so there is nothing to deliver
                return false;
            }
        };
    }
}
