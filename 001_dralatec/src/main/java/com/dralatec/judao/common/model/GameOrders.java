/*
 * Holds one game order as a mutable bean of boxed fields, each null until set. The status and type
 * fields take the Integer codes declared here. The ETL tests show jobs moving orders between these
 * status codes once a time column ages past a setting, and settling price, margin and payout
 * against user and studio balances.
 */
package com.dralatec.judao.common.model;

import java.math.BigDecimal;

/**
 * A game order. Money is BigDecimal, times are epoch milliseconds.
 */
public class GameOrders {
    // Order statuses.
    public static final Integer STATUS_UNPAY = 20;
    /**
     * In the ETL tests the bill, confirm and rapid timeouts all end an order here.
     */
    public static final Integer STATUS_CANCLED = 30;
    /**
     * ConnectTimeOut returns unpaid received orders here and resets receiverId and receiptTime to
     * 0.
     */
    public static final Integer STATUS_UNRECEIVED = 40;
    public static final Integer STATUS_RECEIVED_UPPAY = 50;
    public static final Integer STATUS_RECEIVED = 70;
    public static final Integer STATUS_RECEIVED_PAID = 80;
    /**
     * ExpectedTimeOut moves overdue orders in this status, and those in STATUS_RECEIVED_PAID, to
     * STATUS_UNCHECKED.
     */
    public static final Integer STATUS_CHILD = 90;
    public static final Integer STATUS_UNCHECKED = 120;
    /**
     * From this code on the values exceed 127, outside the range Integer.valueOf caches, so two
     * boxes holding 130 may be different objects; compare statuses with equals.
     */
    public static final Integer STATUS_COMPLETED = 130;
    public static final Integer STATUS_QUESTION = 140;
    public static final Integer STATUS_RETURNED = 150;
    public static final Integer STATUS_REFUSED = 160;
    public static final Integer STATUS_REFUND = 170;
    
    /**
     * Value of the is_rapid column that marks an order for RapidTimeOut.
     */
    public static final Integer RAPID_YES = 1;
    
    // Order types; type 3 is the player order.
    public static final Integer GAME_ORDER_TYPE_HOME = 1;
    /**
     * In the QuestionTimeOut test only home orders refund the biller's price, while admin orders
     * still return the margin.
     */
    public static final Integer GAME_ORDER_TYPE_ADMIN = 2;

    private Long gameOrderId;
    private String gameOrderNo;
    private Integer status;
    private Integer type;
    private Long billerId;
    private Long receiverId;
    private Long receiptTime;
    private Long gameId;
    private BigDecimal price;
    private BigDecimal margin;
    private BigDecimal totalAmount;
    /**
     * For a refused order the biller gets this amount back, and the receiver is owed totalAmount
     * less it, e.g. 120 − 100 = 20.
     */
    private BigDecimal payoutAmount;
    private String requirement;
    private String remark;

    public Long getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(Long gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getGameOrderNo() {
        return gameOrderNo;
    }

    public void setGameOrderNo(String gameOrderNo) {
        this.gameOrderNo = gameOrderNo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getBillerId() {
        return billerId;
    }

    public void setBillerId(Long billerId) {
        this.billerId = billerId;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public Long getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(Long receiptTime) {
        this.receiptTime = receiptTime;
    }

    public Long getGameId() {
        return gameId;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getMargin() {
        return margin;
    }

    public void setMargin(BigDecimal margin) {
        this.margin = margin;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getPayoutAmount() {
        return payoutAmount;
    }

    public void setPayoutAmount(BigDecimal payoutAmount) {
        this.payoutAmount = payoutAmount;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
