/*
 * Carries one play server's completed order count, level and unit price as a mutable bean. The
 * OngoingTimeOut test shows each completed player order adding to orderQuantity, while
 * improveNumber and unitPrice rise together each time the count passes the player_order_count
 * setting.
 */
package com.dralatec.judao.common.model;

import java.math.BigDecimal;

/**
 * A player's service for one game, with its completed order count and price level.
 */
public class PlayServer {
    private Long id;
    private Integer orderQuantity;
    private Integer improveNumber;
    private BigDecimal unitPrice;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(Integer orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public Integer getImproveNumber() {
        return improveNumber;
    }

    public void setImproveNumber(Integer improveNumber) {
        this.improveNumber = improveNumber;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }
}
