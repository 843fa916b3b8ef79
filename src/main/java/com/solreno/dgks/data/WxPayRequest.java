/*
 * Serializable bean of payment parameters with getters only. No constructor or setter here assigns
 * the six fields, so they stay null unless something outside this class fills them.
 */
package com.solreno.dgks.data;

import java.io.Serializable;

//后台统一下单后返回的微信支付参数
public class WxPayRequest implements Serializable {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
