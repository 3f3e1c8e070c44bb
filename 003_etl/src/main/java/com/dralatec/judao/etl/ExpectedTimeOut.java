/*
 * Moves orders in STATUS_CHILD or STATUS_RECEIVED_PAID that passed the "three_day" span to
 * STATUS_UNCHECKED, ten at a time. process() builds a condition from both statuses, reads ids from
 * offset 0 and loads the orders. It saves each one with its own update call, and the loop runs
 * while a full page of ten came back.
 */
package com.dralatec.judao.etl;

import com.dralatec.judao.common.model.GameOrders;
import com.dralatec.judao.common.service.GameOrdersService;
import com.dralatec.judao.common.service.StudioService;
import com.dralatec.judao.common.service.UserService;
import com.dralatec.judao.etl.unit.ConfigUtil;
import com.dralatec.judao.etl.unit.DynamicUtil;
import com.dralatec.judao.pay.service.AmountRecordService;
import com.dralatec.judao.pay.service.PayOrderService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 逾期超时的订单，状态改为待验收
 * 
 * 
 * 
 */
public class ExpectedTimeOut {
    private static final Log log = LogFactory.getLog(ExpectedTimeOut.class);
    private GameOrdersService gameOrdersService;
    private UserService userService;
    private PayOrderService payOrderService;
    private AmountRecordService amountRecordService;
    private StudioService studioService;

    public PayOrderService getPayOrderService() {
        return payOrderService;
    }

    public void setPayOrderService(PayOrderService payOrderService) {
        this.payOrderService = payOrderService;
    }

    public StudioService getStudioService() {
        return studioService;
    }

    public void setStudioService(StudioService studioService) {
        this.studioService = studioService;
    }

    public AmountRecordService getAmountRecordService() {
        return amountRecordService;
    }

    public void setAmountRecordService(AmountRecordService amountRecordService) {
        this.amountRecordService = amountRecordService;
    }

    public UserService getUserService() {
        return userService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public GameOrdersService getGameOrdersService() {
        return gameOrdersService;
    }

    public void setGameOrdersService(GameOrdersService gameOrdersService) {
        this.gameOrdersService = gameOrdersService;
    }

    /**
     * Age limit in milliseconds, read when the class loads. A value of 259200000 gives a cutoff
     * three days before now.
     */
    private static final String threeDay = ConfigUtil
            .getProperty("three_day");
    private static final int TASK_LEN = 10;
    /**
     * Static, so it is shared by every instance of this class. A page of exactly ten ids sets it
     * true; fewer ids, or none, end the loop.
     */
    private static boolean flag = false;

    public void process() {
        log.info("逾期超时的订单");
        try {
            Long endAt = System.currentTimeMillis() - Long.valueOf(threeDay);
            List<Integer> list = new ArrayList<Integer>();
            list.add(GameOrders.STATUS_CHILD);
            list.add(GameOrders.STATUS_RECEIVED_PAID);
            Map<String, Object> map = DynamicUtil.getGameOrderbyOverdue(list,
                    endAt, false);
            do {
                // The offset stays 0. The next pass finds new ids because each saved order is now
                // UNCHECKED, outside both statuses in the list.
                List<Long> ids = gameOrdersService.getIdsByDynamicCondition(
                        GameOrders.class, map, 0, TASK_LEN);
                if (CollectionUtils.isEmpty(ids)) {
                    log.info("not get any more than 15 minute rent orders ");
                    flag = false;
                } else {
                    if (ids.size() < TASK_LEN) {
                        log.info("not have next page");
                        flag = false;
                    } else {
                        log.info("have next page");
                        flag = true;
                    }
                    List<GameOrders> gameOrdersList = gameOrdersService
                            .getObjectsByIds(ids);
                    for (GameOrders gameOrders : gameOrdersList) {
                        log.info("order status unchecked");
                        // The constant is the receiver of equals, so an order with a null status
                        // counts as a wrong status rather than throwing.
                        if (GameOrders.STATUS_RECEIVED_PAID
                                .equals(gameOrders.getStatus())
                                || GameOrders.STATUS_CHILD.equals(gameOrders
                                .getStatus())) {
                            // 状态修改为：待验收
                            gameOrders.setStatus(GameOrders.STATUS_UNCHECKED);
                            // Each order is saved as it is handled. Orders earlier in the page
                            // keep UNCHECKED when a later wrong status returns.
                            gameOrdersService.update(gameOrders);
                        } else {
                            log.error("order status is error");
                            return;
                        }
                        log.info("===============update game order question Unchecked end================");
                    }
                }
            } while (flag);

        } catch (Exception e) {
            // Any exception ends the run here. It is logged and not rethrown.
            e.printStackTrace();
            log.error("update game order list  fail===");

        }
    }
}
