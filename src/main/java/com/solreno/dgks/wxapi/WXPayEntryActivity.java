/*
 * Receives the WeChat SDK callback after a payment. On success it derives a registration value
 * from Modality fields and stores it, along with cpuinfo, under Modality.ksname. It also records
 * ksname in the gmkm list and closes the registration and study screens. The activity finishes
 * after any response.
 */
package com.solreno.dgks.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.solreno.dgks.ActivityStartRegint;
import com.solreno.dgks.ActivityStudy;
import com.solreno.dgks.DesUtils;
import com.solreno.dgks.Modality;
import com.solreno.dgks.SharedPreferencesHelper;
import com.solreno.dgks.WeChatRegistry;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
        // handleIntent passes the intent to onReq or onResp of this handler; if it throws, the
        // screen closes without a result.
        WeChatRegistry.wxApi.handleIntent(getIntent(), this);
        }catch (Exception e){
            this.finish();
        }


    }

    /**
     * Stores lsinfo under keyname in the preferences store named FILE_NAME; failures are printed
     * and ignored.
     */
    private void writeFileToSD(String FILE_NAME, String keyname, String lsinfo){
        // 创建或获取 SharedPreferencesHelper 对象
        SharedPreferencesHelper sharedPreferencesHelper;
        try{
            sharedPreferencesHelper = new SharedPreferencesHelper(this, FILE_NAME);
            // 使用 SharedPreferencesHelper 的方法来添加或修改数据
            sharedPreferencesHelper.putValue(keyname,lsinfo);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a '|'-joined list of names under gmkm: an empty list becomes LsGM alone, otherwise
     * LsGM is appended unless already present, so "A" then "B" gives "A|B".
     */
    private void writeFileToSDgoumaikm(String LsGM){
        String lsgmkm = readSDFilegoumaikm().toString();
        if(lsgmkm.equals("")){
            try{
                // 创建或获取 SharedPreferencesHelper 对象
                SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "gmkm");
                // 使用 SharedPreferencesHelper 的方法来添加或修改数据
                sharedPreferencesHelper.putValue("gmkm", LsGM.toString());
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // The check is a substring test on the whole joined string, not a match against each
            // entry.
            if (!lsgmkm.contains(LsGM)) {
                try {
                    // 创建或获取 SharedPreferencesHelper 对象
                    SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "gmkm");
                    // 使用 SharedPreferencesHelper 的方法来添加或修改数据
                    sharedPreferencesHelper.putValue("gmkm", readSDFilegoumaikm().toString() + '|' + LsGM.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns "" when the store cannot be read, which writeFileToSDgoumaikm treats as an empty
     * list.
     */
    public String readSDFilegoumaikm(){
        try{
            SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "gmkm");
            return sharedPreferencesHelper.getValue("gmkm").toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Code 0 is the SDK success code; cancelled or failed payments go straight to finish.
        if (baseResp.errCode == 0) {
            String zcmzhi = Modality.jqmtoubu.toString()+ Modality.cpuinfo;
            DesUtils des_2 = new DesUtils(Modality.desdes);//自定义秘钥
            String oneziifuchuan = "";
            String qrystastxx = "";
            try{
                // The upper-cased result is cut to the 16 characters at indexes 1 to 16; if
                // encryption throws, or the text is shorter than 17 characters, qrystastxx stays
                // "" and is still stored.
                oneziifuchuan = des_2.encrypt(zcmzhi).toString().toUpperCase();//加密
                qrystastxx = oneziifuchuan.toString().substring(1, 17);

            }catch (Exception e){
                e.printStackTrace();
            }
            // Set before the writes, so the flag is true for this run even if storing fails.
            Modality.regVersion = true;
            writeFileToSD("ZCM",Modality.ksname,qrystastxx.toString());
            writeFileToSD("JQM",Modality.ksname,Modality.cpuinfo);
            writeFileToSDgoumaikm(Modality.ksname);

            Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            //关闭上次的注册窗体
            Activity laststartregint = ActivityStartRegint.getInstance();
            if (laststartregint != null) {
                laststartregint.finish();
            }
            //关闭上次的学习页面
            Activity laststdui = ActivityStudy.getInstance();
            if (laststdui != null) {
                laststdui.finish();
            }
        }
        finish();

    }

}
