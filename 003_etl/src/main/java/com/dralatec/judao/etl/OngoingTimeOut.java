/*
 * Completes game orders that have stayed in one of the ongoing statuses longer than the one_day
 * setting, working in batches of TASK_LEN. process() marks each order in a batch completed and
 * credits its total amount to the biller's account balance, adding one amount record per order. It
 * also raises the matching play server's order count and, at each threshold, its level and unit
 * price. Balances are saved first; amount records, orders and play servers are written only after
 * that save succeeds. Completed orders no longer match the query, so each repeat reads from offset
 * 0 again for as long as the previous batch was full.
 */
package com.dralatec.judao.etl;

import com.dralatec.judao.common.model.GameOrders;
import com.dralatec.judao.common.model.PlayServer;
import com.dralatec.judao.common.model.User;
import com.dralatec.judao.common.service.GameOrdersService;
import com.dralatec.judao.common.service.PlayServerService;
import com.dralatec.judao.common.service.UserService;
import com.dralatec.judao.etl.unit.ConfigUtil;
import com.dralatec.judao.etl.unit.CreateUtil;
import com.dralatec.judao.etl.unit.DynamicUtil;
import com.dralatec.judao.pay.model.AmountRecord;
import com.dralatec.judao.pay.service.AmountRecordService;
import com.qding.common.util.DataUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OngoingTimeOut {
    private static final Log log = LogFactory.getLog(BillTimeOut.class);
    /**
     * Comma-separated status codes, used both to build the query and, through String.contains, to
     * test each loaded order's status text.
     */
    public static final String ONGOING_STATUS = "60,100,110";
    //订单
    private GameOrdersService gameOrdersService;
    private UserService userService;
    private AmountRecordService amountRecordService;

    public PlayServerService getPlayServerService() {
        return playServerService;
    }

    public void setPlayServerService(PlayServerService playServerService) {
        this.playServerService = playServerService;
    }

    /**
     * process() calls all four services without null checks, so each must be set through its
     * setter before the job runs.
     */
    public PlayServerService playServerService;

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

    //进行中的游戏订单要能正常完成
    private static final String oneDay = ConfigUtil.getProperty("one_day");

    //批量处理的最大值
    private static final int TASK_LEN = 10;
    //翻页成功标识
    private static boolean flag = false;

    /**
     * Runs batches until one comes back short or empty, an order is found out of status, or the
     * balance save fails; flag is static, so every instance shares it.
     */
    public void process() {
        try {
            log.info("Time to completed player order on going order start==============");
            // Cutoff in epoch milliseconds, passed with the status list to the query builder; for
            // example, a one_day value of 86400000 puts the cutoff 24 hours before now.
            Long endAt = System.currentTimeMillis() - Long.valueOf(oneDay);
            Map<String, Object> map = DynamicUtil.getPlayerOrderbyOngoing(ONGOING_STATUS, endAt, false);
            do{
            // Offset stays 0 because orders completed in one pass leave the ongoing statuses, so
            // the next read returns the following batch.
            List<Long> ids = gameOrdersService.getIdsByDynamicCondition(GameOrders.class, map, 0, TASK_LEN);
            if (!CollectionUtils.isEmpty(ids)) {
                // A batch shorter than TASK_LEN (10) means nothing is left, so the loop ends after
                // this pass; a full batch of 10 sets flag so the loop repeats.
                if(ids.size() < TASK_LEN){
                    log.info("not have next page");
                    flag = false;
                }else{
                    log.info("have next page");
                    flag = true;
                }
                //进行中的订单
                List<GameOrders> gameOrdersList = gameOrdersService.getObjectsByIds(ids);

                // These lists grow in step, one entry per order in gameOrdersList order, so index
                // x in the user loop below points at the same order in each of them.
                List<Long> billerIdList = new ArrayList<>();
                List<BigDecimal> totalAmountList = new ArrayList<>();
                List<AmountRecord> amountRecordList = new LinkedList<>();
                List<String> orderNoList = new ArrayList<>();
                List<String> remarkList = new ArrayList<>();
                //本批次的陪玩服务，同一服务的多个订单累计，订单保存后再统一更新
                Map<Long, PlayServer> playServerMap = new HashMap<>();
                for (GameOrders gameOrders : gameOrdersList) {
                    //只处理进行中状态的订单
                    if (ONGOING_STATUS.contains(gameOrders.getStatus().toString())) {
                        // The status is changed in memory only; it reaches the store through
                        // gameOrdersService.updateList after the balances are saved.
                        gameOrders.setStatus(GameOrders.STATUS_COMPLETED);
                        //付款方id
                        Long billerId = gameOrders.getBillerId();
                        //付款方用户财务计算临时id集合
                        billerIdList.add(billerId);
                        //入账金额
                        BigDecimal totalAmount = gameOrders.getTotalAmount();
                        totalAmountList.add(totalAmount);
                        orderNoList.add(gameOrders.getGameOrderNo());
                        remarkList.add(gameOrders.getRemark());
                        //============================级别升级============================//
                        Long playServerId = playServerService.getPlayServerIdByPlayerGameIdAndUid(gameOrders.getGameId(),billerId);
                        PlayServer playServer = playServerMap.containsKey(playServerId) ? playServerMap.get(playServerId) : playServerService.getObjectById(playServerId);
                        //进行过的订单数量 = 自己的订单数量 + 当前所完成的订单数量
                        int completedCount = playServer.getOrderQuantity() + 1;

                        int improveNumber = playServer.getImproveNumber() ;
                        BigDecimal unitPrice = playServer.getUnitPrice() ;

                        String increasePrice = ConfigUtil.getProperty("increase_price");
                        int increaseOrderCount = Integer.parseInt(ConfigUtil.getProperty("player_order_count"));
                        // Level-up rule, with player_order_count 10 and improveNumber 0: the 11th
                        // completed order (11 > 10 × 1) raises improveNumber to 1 and adds
                        // increase_price, parsed as a long, to the unit price. The next rise then
                        // needs more than 20 orders. An order can add at most one level.
                        if(completedCount > (increaseOrderCount * (improveNumber + 1))){
                            playServer.setImproveNumber(improveNumber + 1);
                            unitPrice = unitPrice.add(new BigDecimal(Long.parseLong(increasePrice)));
                            playServer.setUnitPrice(unitPrice);
                        }
                        playServer.setOrderQuantity(completedCount);
                        playServerMap.put(playServerId, playServer);
                    }
                    else {
                        log.error("order status is error");
                        // An order found outside the ongoing statuses ends the whole run before
                        // anything in this batch is saved.
                        return;
                    }

                }
                //批量获取付款方用户信息
                List<User> billerList = userService.getObjectsByIds(billerIdList);
                HashMap<Long, User> idUser = new HashMap<>();
                for (int x = 0; x < billerList.size(); x++) {
                    User user = billerList.get(x);
                    // The first time a biller appears, the step starts from the loaded balance.
                    // Later orders for the same biller continue from the balance already built up
                    // in idUser, so the records chain. For example, a balance of 100 with orders
                    // of 30 and 20 gives records 100→130 and then 130→150.
                    if(DataUtils.isNullOrEmpty(idUser.get(user.getId()))){
                        //第一次执行 map中用户信息不存在，需要put初始化信息 在累计继续
                        //初始账户余额
                        BigDecimal startAmount = user.getAccountBalance();
                        BigDecimal totalAmount = totalAmountList.get(x);
                        //账户余额处理
                        BigDecimal endAmount = startAmount.add(totalAmount);
                        user.setAccountBalance(endAmount);
                        //添加流水记录
                        AmountRecord receiverAmountRecord = CreateUtil.getAmountRecord(user.getId(), orderNoList.get(x), "陪玩未确认退单", remarkList.get(x), startAmount, totalAmount, endAmount, 40,
                                10,
                                10);
                        amountRecordList.add(receiverAmountRecord);
                        idUser.put(user.getId(),user);
                    }else{
                        //第二次循环执行时map中已存在此用户信息，则获取值在累计进行处理后再次初始化值
                        User newUser = idUser.get(user.getId());
                        //初始账户余额
                        BigDecimal startAmount = newUser.getAccountBalance();
                        BigDecimal totalAmount = totalAmountList.get(x);
                        //账户余额处理
                        BigDecimal endAmount = startAmount.add(totalAmount);
                        newUser.setAccountBalance(endAmount);
                        idUser.put(newUser.getId(),newUser);

                        //添加流水记录
                        AmountRecord receiverAmountRecord = CreateUtil.getAmountRecord(newUser.getId(), orderNoList.get(x), "陪玩未确认退单", remarkList.get(x), startAmount, totalAmount, endAmount, 40,
                                10,
                                10);
                        amountRecordList.add(receiverAmountRecord);
                    }
                }
                // Only the deduplicated users from idUser are saved, one row per biller carrying
                // the final balance.
                billerList = new ArrayList<>(idUser.values());
                boolean updateUserResult = userService.updateList(billerList);
                log.info("batch to update user  accountBalance result" + updateUserResult);
                //余额未保存，订单保持进行中，下次重试
                if (!updateUserResult) {
                    return;
                }
                // Records, orders and play servers follow only a successful balance save. Their
                // own results are not checked; for play servers the result is only logged.
                amountRecordService.insertList(amountRecordList);
                //批量将订单改为已完成
                gameOrdersService.updateList(gameOrdersList);
                for (PlayServer playServer : playServerMap.values()) {
                    boolean updatePlayServerResult = playServerService.update(playServer);
                    log.info("update Player result  is" + updatePlayServerResult);
                }
            } else {
                log.info("not get any more than 15 minute rent orders ");
                flag = false;
            }
        }while (flag);
        } catch (Exception e) {
            // Any exception stops the run after logging, and whatever was written in earlier
            // passes or steps stays written.
            e.printStackTrace();
            log.error("update game order list  fail===");
        }
    }
}
