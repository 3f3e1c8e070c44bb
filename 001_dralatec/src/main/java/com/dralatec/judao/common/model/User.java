/*
 * Holds a user's type, studio link and two BigDecimal balances as a mutable bean.
 */
package com.dralatec.judao.common.model;

import java.math.BigDecimal;

/**
 * A user: a personal companion, a studio member or a customer.
 */
public class User {
    public static final Integer TYPE_PERSONAL = 1;
    /**
     * For users of this type the ETL jobs send margins to the studio named by studioId. A studioId
     * with no matching studio row leaves the order unsettled.
     */
    public static final Integer TYPE_STUDIO = 2;

    private Long id;
    private Integer type;
    /**
     * Null for personal users; the test helper stores null when no studio is given.
     */
    private Long studioId;
    private BigDecimal accountBalance;
    private BigDecimal marginBalance;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getStudioId() {
        return studioId;
    }

    public void setStudioId(Long studioId) {
        this.studioId = studioId;
    }

    public BigDecimal getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(BigDecimal accountBalance) {
        this.accountBalance = accountBalance;
    }

    public BigDecimal getMarginBalance() {
        return marginBalance;
    }

    public void setMarginBalance(BigDecimal marginBalance) {
        this.marginBalance = marginBalance;
    }
}
