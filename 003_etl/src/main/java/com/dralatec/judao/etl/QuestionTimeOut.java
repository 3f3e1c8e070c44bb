/*
 * Returns game orders that have stayed in question status longer than the one_day setting,
 * handling each order on its own within batches of TASK_LEN. For home-type orders, the order price
 * goes back to the biller's account balance. For both home and admin types, the margin goes back
 * to the receiver: to their margin balance if personal, otherwise to their studio's current limit.
 * The order is then saved as returned. Orders whose biller, receiver or studio cannot be loaded
 * stay in question status and are counted in skipped, so later reads page past them.
 */
package com.dralatec.judao.etl;

import com.dralatec.judao.common.model.GameOrders;
import com.dralatec.judao.common.model.Studio;
import com.dralatec.judao.common.model.User;
import com.dralatec.judao.common.service.GameOrdersService;
import com.dralatec.judao.common.service.StudioService;
import com.dralatec.judao.common.service.UserService;
import com.dralatec.judao.etl.unit.ConfigUtil;
import com.dralatec.judao.etl.unit.CreateUtil;
import com.dralatec.judao.etl.unit.DynamicUtil;
import com.dralatec.judao.pay.model.AmountRecord;
import com.dralatec.judao.pay.service.AmountRecordService;
import com.dralatec.judao.pay.service.PayOrderService;
import com.qding.common.util.DataUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QuestionTimeOut {
    private static final Log log = LogFactory.getLog(QuestionTimeOut.class);
    private GameOrdersService gameOrdersService;
    private UserService userService;
    //支付订单
    private PayOrderService payOrderService;
    //收支流水
    private AmountRecordService amountRecordService;
    //工作室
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

    //问题超时的订单要能正常退单
    private static final String oneDay = ConfigUtil.getProperty("one_day");
    //批量处理的最大值
    private static final int TASK_LEN = 10;
    //翻页成功标识
    private static boolean flag = false;

    /**
     * Loops over batches until one is short or empty, or an order is found outside question
     * status; flag is static and shared by all instances.
     */
    public void process() {
        log.info("问题超时的订单");
        try {
            // Cutoff in epoch milliseconds, handed to the query builder along with the question
            // status.
            Long endAt = System.currentTimeMillis() - Long.valueOf(oneDay);
            Map<String, Object> map = DynamicUtil.getGameOrderbyQuestion(GameOrders.STATUS_QUESTION, endAt, false);
            //本次跳过的订单数，这些订单仍为问题状态
            int skipped = 0;
            do {
                // Reads from past the orders passed over. Returned orders leave question status, so
                // the next pass gets the next batch. Paging continues only after a full page of TASK_LEN.
                List<Long> ids = gameOrdersService.getIdsByDynamicCondition(GameOrders.class, map, skipped, TASK_LEN);
                if (!CollectionUtils.isEmpty(ids)) {
                    // A batch shorter than TASK_LEN (10) ends the loop after this pass; a full
                    // batch repeats it.
                    if (ids.size() < TASK_LEN) {
                        log.info("not have next page");
                        flag = false;
                    } else {
                        log.info("have next page");
                        flag = true;
                    }

                    //问题状态的订单
                    List<GameOrders> gameOrdersList = gameOrdersService.getObjectsByIds(ids);


                    for (GameOrders gameOrders : gameOrdersList) {
                        log.info("order status question cancel");
                        // Re-checks each loaded order's status, since it may have changed after
                        // the id query.
                        if (gameOrders.getStatus().equals(GameOrders.STATUS_QUESTION)) {
                            // Only home and admin types are handled; an order of any other type is
                            // left unchanged.
                            if (GameOrders.GAME_ORDER_TYPE_HOME.equals(gameOrders.getType())) {
                                //问题退单定时任务--首先得到付款方和陪玩信息
                                User user = userService.getObjectById(gameOrders.getBillerId());
                                User beater = userService.getObjectById(gameOrders.getReceiverId());
                                // Checked before the status change, so a missing biller or
                                // receiver leaves this order in question status and passes over it.
                                if (DataUtils.isNullOrEmpty(beater) || DataUtils.isNullOrEmpty(user)) {
                                    log.info("beater is null");
                                    skipped++;
                                    continue;
                                }

                                //付款方和陪.金额处理开始，以list<entity>接收
                                List<User> userList = new ArrayList<>();
                                //===============================付款方金额处理==================================//
                                //user账户余额期初为查询数据库得到的原始值 user账户余额期末 = 期初 + 订单金额
                                BigDecimal accountStart = user.getAccountBalance();
                                // The biller's balance rises by the order's price.
                                // accountStart keeps the opening value for the record.
                                user.setAccountBalance(user.getAccountBalance().add(gameOrders.getPrice()));
                                userList.add(user);

                                //===============================陪玩金额处理==================================//
                                //收支流水信息集合，方便以insertList批量插入
                                List<AmountRecord> amountRecordList = new ArrayList<>();

                                //如果是个人
                                if (User.TYPE_PERSONAL.equals(beater.getType())) {
                                    //退款方保证金期初
                                    BigDecimal marginStart = beater.getMarginBalance();
                                    // For a personal receiver, the margin is added to
                                    // marginBalance and saved in the same updateList as the
                                    // biller. A margin record is built from the opening margin,
                                    // the margin amount and the new balance.
                                    beater.setMarginBalance(marginStart.add(gameOrders.getMargin()));
                                    userList.add(beater);
                                    //保证金变更流水
                                    AmountRecord beaterAmountRecord = CreateUtil.getAmountRecord(beater.getId(), gameOrders.getGameOrderNo(), gameOrders.getRequirement(), gameOrders.getRemark(), marginStart, gameOrders.getMargin(), beater.getMarginBalance(), 40,
                                            30,
                                            10);
                                    amountRecordList.add(beaterAmountRecord);
                                } else {
                                    //工作室处理
                                    Studio studio = studioService.getObjectById(beater.getStudioId());
                                    if (DataUtils.isNullOrEmpty(studio)) {
                                        log.info("studio is null");
                                        skipped++;
                                        continue;
                                    }
                                    BigDecimal currentLimit = studio.getCurrentLimit();
                                    studio.setCurrentLimit(currentLimit.add(gameOrders.getMargin()));
                                    studioService.update(studio);
                                }
                                //修改user和陪玩信息
                                userService.updateList(userList);
                                //================================付款方和陪玩Model insertList========================//
                                //新建user订单退单流水
                                AmountRecord userAmountRecord = CreateUtil.getAmountRecord(user.getId(), gameOrders.getGameOrderNo(), gameOrders.getRequirement(), gameOrders.getRemark(), accountStart, gameOrders.getPrice(), user.getAccountBalance(), 40,
                                        10,
                                        10);
                                // The biller's record runs from accountStart to the raised
                                // balance; for example, an opening balance of 100 with a price of
                                // 25 gives 100→125.
                                amountRecordList.add(userAmountRecord);

                                // The order is marked returned and saved last. An exception before
                                // this point leaves it in question status, while the balance and
                                // limit saves already made for it remain.
                                amountRecordService.insertList(amountRecordList);
                                gameOrders.setStatus(GameOrders.STATUS_RETURNED);
                                //修改订单状态
                                gameOrdersService.update(gameOrders);
                            } else if (GameOrders.GAME_ORDER_TYPE_ADMIN.equals(gameOrders.getType())) {
                                // Admin-type orders refund nothing to a biller; only the
                                // receiver's margin or the studio limit is restored.
                                User beater = userService.getObjectById(gameOrders.getReceiverId());
                                if (DataUtils.isNullOrEmpty(beater)) {
                                    log.info("beater is null");
                                    skipped++;
                                    continue;
                                }

                                //如果是个人
                                if (User.TYPE_PERSONAL.equals(beater.getType())) {
                                    //退款方保证金期初
                                    BigDecimal marginStart = beater.getMarginBalance();
                                    beater.setMarginBalance(marginStart.add(gameOrders.getMargin()));
                                    // Here the receiver is saved alone with update, and its margin
                                    // record is inserted on its own rather than as part of a list.
                                    userService.update(beater);
                                    //保证金变更流水
                                    AmountRecord beaterAmountRecord = CreateUtil.getAmountRecord(beater.getId(), gameOrders.getGameOrderNo(), gameOrders.getRequirement(), gameOrders.getRemark(), marginStart, gameOrders.getMargin(), beater.getMarginBalance(), 40,
                                            30,
                                            10);
                                    amountRecordService.insert(beaterAmountRecord);

                                } else {
                                    //工作室处理
                                    Studio studio = studioService.getObjectById(beater.getStudioId());
                                    if (DataUtils.isNullOrEmpty(studio)) {
                                        log.info("studio is null");
                                        skipped++;
                                        continue;
                                    }
                                    BigDecimal currentLimit = studio.getCurrentLimit();
                                    studio.setCurrentLimit(currentLimit.add(gameOrders.getMargin()));
                                    studioService.update(studio);
                                }
                                gameOrders.setStatus(GameOrders.STATUS_RETURNED);
                                //修改订单状态
                                gameOrdersService.update(gameOrders);
                            }
                            log.info("===============update game order question cancel end================");

                        } else {
                            log.error("order status is error");
                            // A loaded order that is no longer in question status ends the whole
                            // run, so the rest of the batch and any later pages wait for the next
                            // run.
                            return;
                        }

                    }

                } else {
                    // An empty read ends the loop.
                    log.info("not get any more than 15 minute rent orders ");
                    flag = false;
                }
            } while (flag);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception stops the run after logging; orders already returned in this run stay
            // returned.
            log.error("update game order list  fail===");
        }
    }
}
