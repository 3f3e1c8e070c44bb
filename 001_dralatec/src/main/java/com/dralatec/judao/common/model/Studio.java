/*
 * Carries a studio's id, its pooled margin and its last updater as a mutable bean.
 */
package com.dralatec.judao.common.model;

import java.math.BigDecimal;

/**
 * A companion studio; currentLimit holds the margin of its members' orders.
 */
public class Studio {
    private Long id;
    private BigDecimal currentLimit;
    /**
     * AcceptanceTimeOut sets this to the member whose order margin was last added to currentLimit.
     */
    private Long updateBy;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getCurrentLimit() {
        return currentLimit;
    }

    public void setCurrentLimit(BigDecimal currentLimit) {
        this.currentLimit = currentLimit;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }
}
