/*
 * Retrofit interface declaring the backend calls: most GET calls return the raw ResponseBody for
 * the caller to parse, while the order call posts an Order as JSON and expects a typed
 * ApiResponse.
 */
package com.solreno.dgks.network;

import com.solreno.dgks.data.ApiResponse;
import com.solreno.dgks.data.Order;
import com.solreno.dgks.data.WxPayRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Paths begin with a slash, so Retrofit resolves them against the host root of the base URL
     * and drops any path the base URL carries.
     */
    @GET("/api/hello")
    Call<String> getProductscs();

    @GET("/api/appid")
    Call<okhttp3.ResponseBody> getappid(@Query("appname") String appname);

    @GET("/api/tkup")
    Call<okhttp3.ResponseBody> gettkup(@Query("ksname") String ksname);

    @GET("/api/tkxiugaidel")
    Call<okhttp3.ResponseBody> gettkxiugaidel(@Query("ksname") String ksname);

    @GET("/api/getallini1")
    Call<okhttp3.ResponseBody> readFileini1(@Query("appname") String appname);

    @GET("/api/getalltxt")
    Call<okhttp3.ResponseBody> readFileall();



    // 发送订单信息到服务器，并获取微信支付订单的返回结果
    @POST("/api/wxpay/unifiedorder")
    Call<ApiResponse<WxPayRequest>> createWxPayOrder(@Body Order order);

}
