/*
 * Carries one payment order as a mutable bean of boxed fields, each null until set. It has no
 * behaviour beyond its getters and setters.
 */
package com.dralatec.judao.pay.model;

import java.math.BigDecimal;

/**
 * A payment order; fno and fid name the order it pays for.
 */
public class PayOrder {
    private Long id;
    private Long uid;
    private String orderNo;
    /**
     * Compare this amount with compareTo, because equals treats 20 and 20.00 as different values.
     */
    private BigDecimal amount;
    private Integer type;
    private String fno;
    /**
     * fid is a Long id and fno a String number, so a lookup by one of them needs the matching
     * type.
     */
    private Long fid;
    private Integer status;
    private Long createBy;
    private Long updateBy;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getFno() {
        return fno;
    }

    public void setFno(String fno) {
        this.fno = fno;
    }

    public Long getFid() {
        return fid;
    }

    public void setFid(Long fid) {
        this.fid = fid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }
}
