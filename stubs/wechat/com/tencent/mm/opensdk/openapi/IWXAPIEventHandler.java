/*
 * Stand-in for the WeChat open SDK (a billing and sign-in service that cannot be had here).
 * Only the members the app calls. It behaves as a phone without WeChat: nothing is installed
 * until a test says so, and no request reaches a payment, so every purchase stays unpaid.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
