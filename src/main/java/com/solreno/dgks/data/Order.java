/*
 * Order record sent as the JSON body of the WeChat pay order request; all five values are set once
 * by the constructor and only read back through the getters.
 */
package com.solreno.dgks.data;

public class Order {
    private final int productId;
    private final int quantity;
    private final double totalPrice;
    /**
     * Not final, but nothing assigns it after the constructor, so it keeps the value it was built
     * with.
     */
    private  String appId;
    private  String productName;
    public Order(String appId,String productName, int productId, int quantity, double totalPrice) {
        this.productId = productId;
        this.quantity = quantity;
        this.totalPrice = totalPrice;
        this.appId = appId;
        this.productName = productName;
    }
    public String getAppId() {
        return appId;
    }
    // 获取产品 ID 属性的方法
    public int getProductId() {
        return productId;
    }
     // 获取产品名称 属性的方法
    public String getProductName() {
        return productName;
    }
    // 获取数量属性的方法
    public int getQuantity() {
        return quantity;
    }

    // 获取总价属性的方法
    public double getTotalPrice() {
        return totalPrice;
    }

}
