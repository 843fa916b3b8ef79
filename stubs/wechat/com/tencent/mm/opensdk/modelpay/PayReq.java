/*
 * Stand-in for the WeChat open SDK (a billing and sign-in service that cannot be had here).
 * Only the members the app calls. It behaves as a phone without WeChat: nothing is installed
 * until a test says so, and no request reaches a payment, so every purchase stays unpaid.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Lacks the SDK's checkArgs, which rejects empty required fields.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
