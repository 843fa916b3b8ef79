/*
 * Serializable holder for a backend reply: an error code, its message and a returned key, with
 * isSuccess deriving the outcome from the code alone.
 */
package com.solreno.dgks.data;

import java.io.Serializable;

public class WxPayResult implements Serializable {
    private int errorCode;           //后台返回错误码，0 表示成功
    private String errorMsg;         //后台返回错误信息
    private String returnKey;        //后台返回的数据key

    /**
     * A result built with this constructor has errorCode 0, so isSuccess reports true until
     * setErrorCode changes it.
     */
    public WxPayResult() {
    }

    public WxPayResult(int errorCode, String errorMsg, String returnKey) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.returnKey = returnKey;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getReturnKey() {
        return returnKey;
    }

    /**
     * Any nonzero code, positive or negative, counts as failure.
     */
    public boolean isSuccess() {
        return errorCode==0;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setReturnKey(String returnKey) {
        this.returnKey = returnKey;
    }
}
