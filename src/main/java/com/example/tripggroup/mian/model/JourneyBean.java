/*
 * A mutable bean of one journey's fields, all strings, filled through setters and read through
 * getters; nothing here checks or converts values.
 */
package com.example.tripggroup.mian.model;

/**
 * One journey: productId 11 air, 12 hotel, 14 train; times as "yyyy-MM-dd HH:mm:ss".
 */
public class JourneyBean {

    /**
     * Kept as text, so callers compare with "11", not 11.
     */
    private String productId;
    /**
     * TimeUtils.string2Date turns this text into a Date and gives null for any other format, such
     * as a date with no time part.
     */
    private String startTime;
    private String endTime;
    /**
     * Status and info are free text; no codes are fixed here.
     */
    private String orderStatus;
    private String orderInfo;
    private String startCity;
    private String endCity;
    private String address;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
