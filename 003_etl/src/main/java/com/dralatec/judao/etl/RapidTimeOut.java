/*
 * Cancels rapid orders that are still unreceived after the ten_minutes age and refunds their total
 * amounts to the billers' account balances. process() makes a single pass over at most TASK_LEN
 * (100) orders. It marks each order cancelled, sums the amounts per biller, loads those billers,
 * adds each sum once and saves the users, and only then saves the orders. Matching orders beyond
 * the first 100 wait for a later run.
 */
package com.dralatec.judao.etl;

import com.dralatec.judao.common.model.GameOrders;
import com.dralatec.judao.common.model.User;
import com.dralatec.judao.common.service.GameOrdersService;
import com.dralatec.judao.common.service.UserService;
import com.dralatec.judao.etl.unit.ConfigUtil;
import com.dralatec.judao.etl.unit.DynamicUtil;
import com.dralatec.judao.pay.service.AmountRecordService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.CollectionUtils;

public class RapidTimeOut {
    private static final Log log = LogFactory.getLog(RapidTimeOut.class);

    //订单
    private GameOrdersService gameOrdersService;
    private UserService userService;
    //流水
    private AmountRecordService amountRecordService;

    public GameOrdersService getGameOrdersService() {
        return gameOrdersService;
    }

    public void setGameOrdersService(GameOrdersService gameOrdersService) {
        this.gameOrdersService = gameOrdersService;
    }

    public UserService getUserService() {
        return userService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public AmountRecordService getAmountRecordService() {
        return amountRecordService;
    }

    public void setAmountRecordService(AmountRecordService amountRecordService) {
        this.amountRecordService = amountRecordService;
    }

    //极速下单 10分钟超时退款
    private static final String tenMinutes = ConfigUtil.getProperty("ten_minutes");
    //批量处理的最大值
    private static final int TASK_LEN = 100;
    //翻页成功标识
    private static boolean flag = false;

    public void process() {
        log.info("极速下单超时的订单");
        try {
            // Cutoff in epoch milliseconds: the ten_minutes setting subtracted from now, passed to
            // the query builder with the unreceived status and the rapid flag.
            Long endAt = System.currentTimeMillis() - Long.valueOf(tenMinutes);
            Map<String, Object> map = DynamicUtil.getGameOrderRapidList(GameOrders.STATUS_UNRECEIVED, GameOrders.RAPID_YES, endAt, false);
            // A single read from offset 0 of at most 100 ids; there is no repeat within a run.
            List<Long> ids = gameOrdersService.getIdsByDynamicCondition(GameOrders.class, map, 0, TASK_LEN);
            if (CollectionUtils.isEmpty(ids)) {
                log.info("not get any more than 10 minute rent orders ");
                flag = false;
            } else {
                if (ids.size() < TASK_LEN) {
                    log.info("not have next page");
                    flag = false;
                } else {
                    log.info("have next page");
                    flag = true;
                }
                //超时未接单的订单
                List<GameOrders> gameOrdersList = gameOrdersService.getObjectsByIds(ids);
                List<Long> billerIdList = new ArrayList<>();
                //余额变动的金额集合
                Map<Long, BigDecimal> totalAmounts = new HashMap<Long, BigDecimal>();
                for (GameOrders gameOrders : gameOrdersList) {
                    // The status is set in memory only and is saved after the users at the end.
                    gameOrders.setStatus(GameOrders.STATUS_CANCLED);
                    Long billerId = gameOrders.getBillerId();
                    //billerIdList包含了所有付款方
                    billerIdList.add(billerId);
                    if (totalAmounts.containsKey(billerId)) {
                        totalAmounts.put(billerId, totalAmounts.get(billerId).add(gameOrders.getTotalAmount()));
                    } else {
                        totalAmounts.put(billerId, gameOrders.getTotalAmount());
                    }
                }
                //根据付款方的ids得到付款方信息
                String billerIds = StringUtils.strip(billerIdList.toString(),   //toString转字符串之后含有[],因此strip去除
                        "[]");
                Map<String, Object> userMap = DynamicUtil.getUserByBiller(billerIds);
                // A page size of Integer.MAX_VALUE fetches every matching user in one read.
                List<Long> userId = userService.getIdsByDynamicCondition(User.class, userMap, 0, Integer.MAX_VALUE);
                List<User> userList = userService.getObjectsByIds(userId);
                Map<Long, User> userListMap = new HashMap<>();
                for (int i = 0; i < userList.size(); i++) {
                    //按用户id放入Map
                    userListMap.put(userList.get(i).getId(), userList.get(i));
                }
                //按付款方累计的金额退回账户余额
                for (Long key : userListMap.keySet()) {
                    // Each loaded user is credited once with its summed amount; users without a
                    // sum are saved unchanged.
                    if (totalAmounts.containsKey(key)) {
                        User user = userListMap.get(key);
                        BigDecimal accountStart = user.getAccountBalance();
                        user.setAccountBalance(accountStart.add(totalAmounts.get(key)));

                    }
                }
                userList = new ArrayList<>(userListMap.values());
                //余额未退回，订单保持未接单，下次重试
                if (!userService.updateList(userList)) {
                    return;
                }
                //批量修改订单状态 未接单->取消订单
                gameOrdersService.updateList(gameOrdersList);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends the run after logging; if it happens after the user save, the
            // refunds already written stay.
            log.error("update game order list  fail===");
        }
    }
}
