/*
 * Keeps the WeChat OpenSDK handle in a static field shared across the app. registerToWeChat
 * creates that handle with Modality.appid and registers the app. Both status checks return false
 * until registration has created it, and afterwards they report whether WeChat is installed.
 */
package com.solreno.dgks;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatRegistry {
    public static IWXAPI wxApi;
    private static WeChatRegistry instance;

    public static WeChatRegistry getInstance() {
        if(instance==null){
            instance = new WeChatRegistry();
        }
        return instance;
    }

    /**
     * This gives the same answer as isWeChatInstalled: false without a handle, otherwise whether
     * WeChat is installed.
     */
    public static boolean getRegistrationStatus() {
        if (wxApi == null)
            return false;

        return isWeChatInstalled();
    }

    public static boolean isWeChatInstalled() {
        if (wxApi == null)
            return false;
        else if (wxApi.isWXAppInstalled())
            return true;
        else
            return false;
    }

    public boolean registerToWeChat(Activity activity) {
        try {
            // If createWXAPI succeeds but registerApp throws, wxApi stays set while the method
            // returns false.
            wxApi = WXAPIFactory.createWXAPI(activity, Modality.appid, true);
            return wxApi.registerApp(Modality.appid);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }
}
