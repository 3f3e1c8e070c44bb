/*
 * Carries one balance-change row as a mutable bean: uid names the user, orderNo the order that
 * caused the change, and the three amounts give the balance before, the change and the balance
 * after. operationAmount stays positive whichever way the balance moved. The ETL tests expect rows
 * such as 50 by 10 to 40 and 40 by 10 to 50, so the direction shows only in the start and end
 * amounts and in operationType.
 */
package com.dralatec.judao.pay.model;

import java.math.BigDecimal;

/**
 * One change of a user's balance: from startAmount by operationAmount to endAmount.
 */
public class AmountRecord {
    private Long id;
    /**
     * The tests read a user's records back ordered by id, so in a chain of records each start
     * equals the previous end.
     */
    private Long uid;
    private String orderNo;
    private String name;
    private String remark;
    private BigDecimal startAmount;
    private BigDecimal operationAmount;
    /**
     * Compare amounts with compareTo, because BigDecimal.equals also compares scale, so 20 and
     * 20.00 are not equal.
     */
    private BigDecimal endAmount;
    private Integer operationType;
    private Integer type;
    /**
     * Every record the ETL tests check carries status 10.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getStartAmount() {
        return startAmount;
    }

    public void setStartAmount(BigDecimal startAmount) {
        this.startAmount = startAmount;
    }

    public BigDecimal getOperationAmount() {
        return operationAmount;
    }

    public void setOperationAmount(BigDecimal operationAmount) {
        this.operationAmount = operationAmount;
    }

    public BigDecimal getEndAmount() {
        return endAmount;
    }

    public void setEndAmount(BigDecimal endAmount) {
        this.endAmount = endAmount;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStstus(Integer status) {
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
