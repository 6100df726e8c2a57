/*
 * Describes how an order ended abnormally, carrying the order's transaction id, a finish code, a
 * reason and extra report text. The constructor is private, so instances come only from the two
 * static factories: getFailExceptionOrder stores code 11 with the caller's reason, and
 * getCancelExceptionOrder stores code 10 with the fixed reason "user cancel".
 */
package com.meltevia.integrate.bean;

import java.io.Serializable;

public class AbsExceptionOrderBean implements Serializable {

    /**
     * 隶属于哪笔订单
     */
    private final String transactionId;
    /**
     * 订单的完结类型
     * 取消订单为 10
     * 订单失败为 11
     */
    private final int finishType;
    /**
     * 失败或取消的原因
     */
    private String reason;
    /**
     * 上报给统计的额外信息
     */
    private String exInfo = "";

    /**
     * Only the two factories call this; transactionId and finishType are final, while reason and
     * exInfo stay settable afterwards.
     */
    private AbsExceptionOrderBean(String transId, int finishType) {
        this.transactionId = transId;
        this.finishType = finishType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getFinishType() {
        return finishType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public static AbsExceptionOrderBean getFailExceptionOrder(String transactionId, String reason) {
        AbsExceptionOrderBean order = new AbsExceptionOrderBean(transactionId, 11);
        order.setReason(reason);
        order.setExInfo("");
        return order;
    }

    public static AbsExceptionOrderBean getCancelExceptionOrder(String transactionId) {
        AbsExceptionOrderBean order = new AbsExceptionOrderBean(transactionId, 10);
        order.setReason("user cancel");
        order.setExInfo("");
        return order;
    }
}
