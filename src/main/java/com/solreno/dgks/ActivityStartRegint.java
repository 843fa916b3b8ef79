/*
 * Shows the unlock screen for the current question bank and pays for it through the WeChat app-pay
 * SDK. onCreate fills the labels, then starts two independent asynchronous requests. One loads
 * price data (or reuses the cached Modality.httpgetresult), and setjiage turns it into the shown
 * price and the numeric amount. The other stores the app id in Modality.appid and enables the
 * button. btnReg checks several Modality flags, posts an Order and hands the returned signing
 * fields to WeChat. Each load failure writes a 失败 text into the price label, which btnReg reads to
 * refuse ordering.
 */
package com.solreno.dgks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import common.arch.core.LiveEvent;

import com.solreno.dgks.data.ApiResponse;
import com.solreno.dgks.data.Order;
import com.solreno.dgks.data.WxPayRequest;
import com.solreno.dgks.data.WxPayResult;
import com.solreno.dgks.network.NetworkClient;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class ActivityStartRegint extends Activity {
    
    // ==================== 静态实例引用 ====================
    // 使用WeakReference保存实例
    private static WeakReference<ActivityStartRegint> instanceRef;
    
    // 提供获取实例的方法
    public static ActivityStartRegint getInstance() {
        // Returns null before the first onCreate, after onDestroy, or once the activity has been
        // garbage collected, so callers must null-check.
        return instanceRef == null ? null : instanceRef.get();
    }
    
    // ==================== 成员变量 ====================
    private ImageView ivSpinner;
    private Animation rotateAnimation;
    public TextView txtTitleText;
    private IWXAPI wxapi;
    private Button zcbutton;
    private TextView priceLabel, descriptionLabel;
    /**
     * Amount sent with the order; stays 10.0 unless setjiage parses a price successfully.
     */
    private double money = 10.0;

    private LiveEvent<WxPayRequest> wxPayRequest = new LiveEvent<>();
    private LiveEvent<WxPayResult> wxPayResult = new LiveEvent<>();

    // ==================== 私有方法 ====================
    
    private void savet_fontsize() {
        // Must run after the findViewById calls in onCreate, otherwise these fields are still
        // null; the button text is drawn 4 sp larger than the labels.
        txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        descriptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        zcbutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize + 4);
    }

    /**
     * Stores one key/value pair through SharedPreferencesHelper under the preferences name given;
     * any exception is printed and swallowed, so callers get no failure signal.
     */
    private void writeFileToSD(String prefsName, String key, String value) {
        try {
            SharedPreferencesHelper sp = new SharedPreferencesHelper(ActivityStartRegint.this, prefsName);
            sp.putValue(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== 事件处理方法 ====================
    
    public void rtMain(View v) {
        finish();
    }
    
    /**
     * Each guard shows a centered toast and stops; only when all pass is the order request queued.
     */
    public void btnReg(View v) {
        if (Modality.regVersion) {
            Toast first = Toast.makeText(getApplicationContext(), "您的题库【" + Modality.ksname + "】已经开通，无需再次开通。", 5000);
            first.setGravity(Gravity.CENTER, 0, 0);
            first.show();
        } else {
            // Relies on the failure text that getappid, retmodalityhttpgetresult and setjiage
            // write into priceLabel, all of which contain 失败.
            if (priceLabel.getText().toString().contains("失败")) {
                Toast first = Toast.makeText(getApplicationContext(), "订单获取失败，请联系客服：" + Modality.wxzhi, 5000);
                first.setGravity(Gravity.CENTER, 0, 0);
                first.show();
            } else {
                try {
                    // Registration is redone on every tap; wxapi is read from WeChatRegistry only
                    // after that call.
                    WeChatRegistry.getInstance().registerToWeChat(this);
                    wxapi = WeChatRegistry.wxApi;

                    if (!WeChatRegistry.getRegistrationStatus()) {
                        Toast first = Toast.makeText(getApplicationContext(), "请安装微信后在支付。", 5000);
                        first.setGravity(Gravity.CENTER, 0, 0);
                        first.show();
                    } else {
                        // A null Modality.jqmtoubu would throw here and be caught by the catch
                        // block below, which shows the payment-failed toast.
                        if (Modality.jqmtoubu.equals("JQM")) {
                            Toast first = Toast.makeText(getApplicationContext(), "服务器维护中请联系客服：" + Modality.wxzhi, 5000);
                            first.setGravity(Gravity.CENTER, 0, 0);
                            first.show();
                        } else {
                            // Disabled before the request is queued so a second tap cannot start
                            // another order while the toast shows.
                            zcbutton.setEnabled(false);
                            Toast first = Toast.makeText(getApplicationContext(), "订单获取中，请稍后...", 5000);
                            first.setGravity(Gravity.CENTER, 0, 0);
                            first.show();
                            // money holds whatever setjiage last parsed, e.g. a Pricezhi entry of
                            // " 29.9 " gives 29.9, or the 10.0 default if parsing never succeeded.
                            final Order order = new Order(Modality.appid, Modality.ksname, Modality.productId, 1, money);
                            NetworkClient.getInstance().getApiService().createWxPayOrder(order)
                                    .enqueue(new Callback<ApiResponse<WxPayRequest>>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse<WxPayRequest>> call, Response<ApiResponse<WxPayRequest>> response) {
                                            // A non-2xx response falls through with no toast and
                                            // no change to the screen.
                                            if(response.isSuccessful()){
                                                ApiResponse<WxPayRequest> apiResponse = response.body();
                                                // All three conditions are required; a null body, an
                                                // unsuccessful ApiResponse or missing data each end
                                                // in the same failure toast.
                                                if(apiResponse != null && apiResponse.isSuccess() && apiResponse.getData() != null){
                                                    WxPayRequest wxPayRequest = apiResponse.getData();
                                                    ActivityStartRegint.this.wxPayRequest.setValue(wxPayRequest);
                                                    PayReq req = new PayReq();
                                                    req.appId = wxPayRequest.getAppId();
                                                    req.partnerId = wxPayRequest.getPartnerId();
                                                    req.prepayId = wxPayRequest.getPrepayId();
                                                    // Fixed value, not taken from the server response,
                                                    // unlike the other fields.
                                                    req.packageValue = "Sign=WXPay";
                                                    req.nonceStr = wxPayRequest.getNonceStr();
                                                    req.timeStamp = wxPayRequest.getTimeStamp();
                                                    req.sign = wxPayRequest.getSign();

                                                    // True only means the request was handed to WeChat;
                                                    // the payment outcome is not handled in this
                                                    // callback.
                                                    boolean sendResult = wxapi.sendReq(req);
                                                    if (sendResult) {
                                                        return;
                                                    } else {
                                                        Toast toast = Toast.makeText(getApplicationContext(), "支付失败请联系客服：" + Modality.wxzhi, 5000);
                                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                                        toast.show();
                                                    }
                                                } else {
                                                    Toast toast = Toast.makeText(getApplicationContext(), "支付失败请联系客服：" + Modality.wxzhi, 5000);
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                    toast.show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ApiResponse<WxPayRequest>> call, Throwable throwable) {
                                            Toast toast = Toast.makeText(getApplicationContext(), "支付失败请联系客服：" + Modality.wxzhi, 5000);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                    });
                        }
                    }
                } catch (Exception e) {
                    Toast toast = Toast.makeText(getApplicationContext(), "支付失败请联系客服：" + Modality.wxzhi, 5000);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
        // Reached on every path, including right after enqueue returns, so the button is enabled
        // again before the order callback arrives.
        zcbutton.setEnabled(true);
    }

    public String getClipboard() {
        ClipboardManager cmbs = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        CharSequence chars = cmbs.getText();
        // Returns an empty string when the clipboard holds no text.
        return chars == null ? "" : chars.toString();
    }

    public void getappid() {
        // Looks up the app id by Modality.tvPackageName1; this runs in parallel with the price
        // request, so either may finish first.
        NetworkClient.getInstance().getApiService().getappid(Modality.tvPackageName1)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(response.isSuccessful()){
                            try {
                                // string() reads and closes the body, so it can be read only once;
                                // a null body throws here and is only printed, leaving the button
                                // as it was.
                                String apiResponse = response.body().string();
                                String appid = apiResponse != null ? apiResponse : "";
                                appid = appid.trim();
                                Modality.appid = appid;
                                // Enables the button even when onCreate disabled it for an already
                                // registered version; btnReg still refuses via
                                // Modality.regVersion.
                                zcbutton.setEnabled(true);
                                zcbutton.setText("开通");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            zcbutton.setText("获取数据失败，请检测网络。");
                            priceLabel.setText("获取数据失败，请检测网络。");
                            zcbutton.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        // Unlike the non-2xx branch, the button's enabled state is left unchanged
                        // here.
                        zcbutton.setText("获取数据失败，请检测网络。");
                        priceLabel.setText("获取数据失败，请检测网络。");
                    }
                });
    }

    // ==================== Activity生命周期方法 ====================
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be requested before setContentView, while setFeatureInt below must come after it.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);

        // 使用WeakReference保存实例
        instanceRef = new WeakReference<>(this);

        setContentView(R.layout.activity_regint);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mm_titlebar_back);
        txtTitleText = this.findViewById(R.id.txtTitleText);
        txtTitleText.setText(R.string.zhuce_label);

        priceLabel = findViewById(R.id.lb1);
        descriptionLabel = findViewById(R.id.lb9);
        zcbutton = findViewById(R.id.zcbutton);

        savet_fontsize();

        zcbutton.setEnabled(false);
        priceLabel.setText("数据获取中请稍后...");
        zcbutton.setText("数据获取中请稍后...");

        new Encrypt();

        descriptionLabel.setText("您即将开通的题库是【" + Modality.ksname + "】，开通后不卸载永久使用，永久免费更新。");

        // A cached result shorter than 10 characters counts as missing, e.g. the 4-character
        // "http" marker left by a failed read triggers a fresh download.
        if (Modality.httpgetresult.length() < 10) {
            retmodalityhttpgetresult();
        } else {
            setjiage();
        }

        // Runs after the price lookup is started, so the button stays disabled here, though a
        // later successful getappid re-enables it.
        if (Modality.regVersion) {
            descriptionLabel.setText("您的题库【" + Modality.ksname + "】已经开通，无需再次开通，开通后不卸载永久使用，永久免费更新。");
            zcbutton.setEnabled(false);
        }

        getappid();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理静态引用
        if (instanceRef != null) {
            // Clears the static reference so getInstance stops returning this destroyed activity.
            instanceRef.clear();
            instanceRef = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Discards everything the framework saved, so a recreated activity rebuilds its views and
        // repeats the network loads instead of restoring old label text.
        outState.clear();
    }

    // ==================== 网络请求方法 ====================
    
    public void retmodalityhttpgetresult() {
        NetworkClient.getInstance().getApiService().readFileall()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(response.isSuccessful()){
                            try {
                                // The body is cached in Modality so a later onCreate can skip this
                                // request.
                                Modality.httpgetresult = response.body().string();
                                setjiage();
                                // Returning here skips the failure UI below, which every other
                                // path reaches.
                                return;
                            } catch (IOException e) {
                                // Stores a short marker so the length check in onCreate refetches
                                // next time.
                                Modality.httpgetresult = "http";
                                e.printStackTrace();
                            }
                        }
                        zcbutton.setText("获取数据失败，请检测网络。");
                        priceLabel.setText("获取数据失败，请检测网络。");
                        zcbutton.setEnabled(false);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        zcbutton.setText("获取数据失败，请检测网络。");
                        priceLabel.setText("获取数据失败，请检测网络。");
                        zcbutton.setEnabled(false);
                    }
                });
    }
    
    // ==================== 其他方法 ====================
    
    public void setClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setText(text);
    }

    /**
     * Reads two entries from the Modality.ini section named after the question bank: Pricezhi as
     * the numeric amount and Price as the shown text.
     */
    public void setjiage() {
        try {
            String str_jiageh = Modality.ini.get(Modality.ksname, "Pricezhi");
            String priceValue = str_jiageh != null ? str_jiageh : "";
            priceValue = priceValue.trim();
            // A missing entry becomes an empty string, which throws NumberFormatException and
            // leads to the failure texts in the catch block; money then keeps its previous value.
            money = Double.parseDouble(priceValue);
            String str_jiage = Modality.ini.get(Modality.ksname, "Price");
            String priceText = str_jiage != null ? str_jiage : "";
            priceText = priceText.trim();
            // Set only after the amount parsed, so the label never shows a price that differs from
            // the amount sent with the order.
            priceLabel.setText(priceText);
        } catch (Exception e) {
            zcbutton.setText("获取数据失败，请检测网络。");
            priceLabel.setText("获取数据失败，请检测网络。");
            zcbutton.setEnabled(false);
        }
    }
}
