/*
 * Settles refused game orders whose refusal is older than a configured age, moving money between
 * the receiving user, the billing user and, for studio receivers, the studio's limit, then marking
 * each order refunded. process() fetches matching order ids ten at a time and loads those orders.
 * For each home-type order it takes price plus margin minus payout, compares that remainder with
 * the margin, and splits it between margin and account balances. Each settled order saves its
 * users, then its amount records, then its new status, and the status change drops it out of later
 * pages. Orders passed over stay refused and are stepped past with an offset, while the static
 * flag decides whether another page is fetched.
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

/**
 *
 * [询拒收单超时 退款]
 *
 */
public class RejectTimeOut {

	private static final Log log = LogFactory.getLog(RejectTimeOut.class);

    /**
     * The services are set through the setters below; process() calls gameOrdersService,
     * userService, studioService and amountRecordService and needs each of them set before it
     * runs.
     */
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
     * Read once when the class loads; process() parses it with Long.valueOf and subtracts it from
     * System.currentTimeMillis(), so it is used as milliseconds, and a non-numeric value throws
     * NumberFormatException, which the catch in process() logs before the run ends.
     */
    private static final String twoDay = ConfigUtil.getProperty("two_day");

	/**
	 * Page size for id queries; a page shorter than this is taken to be the last one.
	 */
	private static final int TASK_LEN = 10;

	/**
	 * Static, so every instance shares it; process() sets it on each page, and the do-while
	 * repeats only while the last page was full.
	 */
	private static boolean flag = false;

	/**
	 * Runs one settlement pass; exceptions are caught inside, so a failure part-way leaves orders
	 * already updated with their changes and the rest still refused for a later pass.
	 */
	public void process(){

        log.info("询拒收单超时的订单");

        try{

            // Cutoff time: with the property at 1000 and the clock at 5000, endAt is 4000, and
            // only refusals before that are selected.
            Long endAt = System.currentTimeMillis() - Long.valueOf(twoDay);

            // Condition map built from the refused status and the cutoff; the same map is reused
            // for every page.
            Map<String,Object> map = DynamicUtil.getRefuseTime(GameOrders.STATUS_REFUSED, endAt, false);

            //orders passed over in this run, still refused
            int skipped = 0;

            // Settled orders leave the refused state and fall out of the query, while passed-over
            // orders still match, so skipped is used as the offset to step past them; if two of
            // ten were skipped, the next query starts at offset 2.
            do{
                //fetch timed-out refused orders page by page, past the orders passed over
                List<Long> ids = gameOrdersService.getIdsByDynamicCondition(GameOrders.class,map,skipped,TASK_LEN);

                // No ids left means every matching order is settled or skipped; clearing flag and
                // breaking ends the run.
                if(CollectionUtils.isEmpty(ids)){

                    log.info("not get any more than 15 minute rent orders ");

                    flag = false;

                    break;
                }if(ids.size() < TASK_LEN){
                    // A short page is still processed, but no further page is fetched after it.
                    log.info("not have next page");
                    flag = false;
                }else{
                    log.info("have next page");
                    // A full page may have more orders behind it, so the loop runs again after
                    // this page.
                    flag = true;
                }

                List<GameOrders> gameOrdersList = gameOrdersService.getObjectsByIds(ids);

                for(GameOrders gameOrders : gameOrdersList){

                    log.info("order status payout");

                    // The query is expected to return only refused orders; any other status exits
                    // the whole method with return, not just this order, so the rest of the page
                    // and later pages wait for another run.
                    if(!gameOrders.getStatus().equals(GameOrders.STATUS_REFUSED)){

                        log.error("order status is error");

                        return;
                    }

                    // Only home-type orders are settled: the receiver is credited with margin and
                    // any remainder, and the biller gets the payout back.
                    if(GameOrders.GAME_ORDER_TYPE_HOME.equals(gameOrders.getType())){

                        User beater = userService.getObjectById(gameOrders.getReceiverId());

                        User user = userService.getObjectById(gameOrders.getBillerId());
                        // Missing either user leaves the order refused and bumps skipped so later
                        // offsets step over it; nothing has been written for the order yet.
                        if(DataUtils.isNullOrEmpty(beater) || DataUtils.isNullOrEmpty(user)){
                            log.info("beater is null");
                            skipped++;
                            continue;
                        }

                        BigDecimal payOutAmount = gameOrders.getPayoutAmount();
                        // The remainder kept by the receiver is price plus margin minus payout:
                        // with price 100 and margin 50, a payout of 0 gives 150, a payout of 100
                        // gives 50 and a payout of 120 gives 30.
                        BigDecimal totalAmount = gameOrders.getPrice().add(gameOrders.getMargin());
                        BigDecimal deserveAmount = totalAmount.subtract(payOutAmount);

                        // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale, so 50.0
                        // equals 50.00; the result picks one of the three branches below.
                        int result = deserveAmount.compareTo(gameOrders.getMargin());

                        log.info("deserve amount is : " + deserveAmount);
                        log.info("margin amount is : " + gameOrders.getMargin());

                        // Collects every amount record for this order so they are inserted
                        // together after the users are saved.
                        List<AmountRecord> amountRecordList = new ArrayList<AmountRecord>();
                        if(result == 0){
                            //deserve amount equals margin

                            if(User.TYPE_PERSONAL.equals(beater.getType())){
                                //beater is personal

                                //cal margin
                                BigDecimal marginStart = beater.getMarginBalance();
                                // Equal case, e.g. remainder 50 with margin 50: the whole margin
                                // returns to the personal receiver's margin balance, with one
                                // record from marginStart to the new balance.
                                beater.setMarginBalance(marginStart.add(gameOrders.getMargin()));

                                AmountRecord beaterMargin = CreateUtil.
                                        getAmountRecord(beater.getId(),gameOrders.getGameOrderNo(),
                                                gameOrders.getRequirement(),gameOrders.getRemark(),
                                                marginStart,gameOrders.getMargin(),beater.getMarginBalance(),
                                                40,30,10);

                                amountRecordList.add(beaterMargin);

                            }else if(User.TYPE_STUDIO.equals(beater.getType())){
                                //beater is studio

                                Studio studio = studioService.getObjectById(beater.getStudioId());

                                // A studio receiver whose studio is missing is skipped before any
                                // change; when the studio exists it is saved at once, ahead of the
                                // user and record writes.
                                if(DataUtils.isNullOrEmpty(studio)){
                                    log.info("studio is null");
                                    skipped++;
                                    continue;
                                }

                                //cal currentLimit
                                BigDecimal currentLimit = studio.getCurrentLimit();
                                // A studio receiver gets the margin added to the studio's current
                                // limit instead of a margin balance, and this branch makes no
                                // amount record for it.
                                studio.setCurrentLimit(currentLimit.add(gameOrders.getMargin()));
                                studioService.update(studio);

                            }

                        }else if(result == 1){
                            //deserve amount big than margin


                            if(User.TYPE_PERSONAL.equals(beater.getType())){
                                //beater is personal

                                //cal margin
                                BigDecimal marginStart = beater.getMarginBalance();
                                // Greater case, e.g. remainder 150 with margin 50: the full 50
                                // returns to the margin balance first.
                                beater.setMarginBalance(marginStart.add(gameOrders.getMargin()));

                                AmountRecord beaterMargin = CreateUtil.
                                        getAmountRecord(beater.getId(),gameOrders.getGameOrderNo(),
                                                gameOrders.getRequirement(),gameOrders.getRemark(),
                                                marginStart,gameOrders.getMargin(),beater.getMarginBalance(),
                                                40,30,10);

                                amountRecordList.add(beaterMargin);

                                //cal accountBalance
                                BigDecimal balance = deserveAmount.subtract(gameOrders.getMargin());
                                // The excess over the margin, 150 minus 50 = 100 in the example,
                                // is credited to the account balance with its own record.
                                BigDecimal accountStart = beater.getAccountBalance();
                                beater.setAccountBalance(accountStart.add(balance));

                                AmountRecord beaterBalance = CreateUtil.
                                        getAmountRecord(beater.getId(),gameOrders.getGameOrderNo(),
                                                gameOrders.getRequirement(),gameOrders.getRemark(),
                                                accountStart,balance,beater.getAccountBalance(),
                                                50,10,10);

                                amountRecordList.add(beaterBalance);

                            }else if(User.TYPE_STUDIO.equals(beater.getType())){
                                //beater is studio

                                Studio studio = studioService.getObjectById(beater.getStudioId());

                                if(DataUtils.isNullOrEmpty(studio)){
                                    log.info("studio is null");
                                    skipped++;
                                    continue;
                                }

                                //cal currentLimit
                                BigDecimal currentLimit = studio.getCurrentLimit();
                                // Same limit credit as the equal case, followed by the excess
                                // credited to the receiver's own account balance.
                                studio.setCurrentLimit(currentLimit.add(gameOrders.getMargin()));
                                studioService.update(studio);

                                //cal accountBalance
                                BigDecimal balance = deserveAmount.subtract(gameOrders.getMargin());
                                BigDecimal accountStart = beater.getAccountBalance();
                                beater.setAccountBalance(accountStart.add(balance));

                                AmountRecord beaterBalance = CreateUtil.
                                        getAmountRecord(beater.getId(),gameOrders.getGameOrderNo(),
                                                gameOrders.getRequirement(),gameOrders.getRemark(),
                                                accountStart,balance,beater.getAccountBalance(),
                                                50,10,10);

                                amountRecordList.add(beaterBalance);

                            }

                        }else if(result == -1){
                            //deserve amount low than margin

                            if(User.TYPE_PERSONAL.equals(beater.getType())){

                                //cal margin
                                BigDecimal marginStart = beater.getMarginBalance();
                                // Smaller case for a personal receiver, e.g. remainder 30 with
                                // margin 50: only the 30 is added to the margin balance.
                                beater.setMarginBalance(marginStart.add(deserveAmount));

                                AmountRecord beaterMargin = CreateUtil.
                                        getAmountRecord(beater.getId(),gameOrders.getGameOrderNo(),
                                                gameOrders.getRequirement(),gameOrders.getRemark(),
                                                marginStart,deserveAmount,beater.getMarginBalance(),
                                                40,30,10);

                                amountRecordList.add(beaterMargin);

                            }else if(User.TYPE_STUDIO.equals(beater.getType())){
                                //beater is studio

                                Studio studio = studioService.getObjectById(beater.getStudioId());

                                if(DataUtils.isNullOrEmpty(studio)){
                                    log.info("studio is null");
                                    skipped++;
                                    continue;
                                }

                                //cal currentLimit
                                BigDecimal currentLimit = studio.getCurrentLimit();
                                // A studio receiver still has the full margin added to the studio
                                // limit, and the shortfall is charged to the receiver's own
                                // balances instead.
                                studio.setCurrentLimit(currentLimit.add(gameOrders.getMargin()));
                                studioService.update(studio);

                                //cal margin
                                BigDecimal margin = gameOrders.getMargin().subtract(deserveAmount);
                                // The shortfall is margin minus remainder, 50 - 30 = 20, and comes
                                // off the margin balance first: a marginStart of 100 drops to 80.
                                BigDecimal marginStart = beater.getMarginBalance();
                                beater.setMarginBalance(marginStart.subtract(margin));

                                AmountRecord beaterMargin = CreateUtil.
                                        getAmountRecord(beater.getId(),gameOrders.getGameOrderNo(),
                                                gameOrders.getRequirement(),gameOrders.getRemark(),
                                                marginStart,margin,beater.getMarginBalance(),
                                                30,30,10);

                                amountRecordList.add(beaterMargin);

                                //cal accountBalance
                                BigDecimal balance = beater.getAccountBalance();

                                // Compares accountBalance with the shortfall.
                                int balanceResult = balance.compareTo(margin);
                                // When the account cannot cover the shortfall, e.g. 15 against 20,
                                // the account is set to zero and all 15 moves into the margin
                                // balance, which ends at 95.
                                if(balanceResult == -1){
                                    //balance low than margin

                                    beater.setAccountBalance(balance.subtract(balance));

                                    AmountRecord beaterBalance = CreateUtil.
                                            getAmountRecord(beater.getId(),gameOrders.getGameOrderNo(),
                                                    gameOrders.getRequirement(),gameOrders.getRemark(),
                                                    balance,balance,beater.getAccountBalance(),
                                                    30,10,10);

                                    amountRecordList.add(beaterBalance);

                                    beater.setMarginBalance(beater.getMarginBalance().add(balance));

                                    // This record starts from marginStart minus the shortfall, the
                                    // value left after the first deduction, so the margin records
                                    // chain from one to the next.
                                    AmountRecord beaterMarginEnd = CreateUtil.
                                            getAmountRecord(beater.getId(),gameOrders.getGameOrderNo(),
                                                    gameOrders.getRequirement(),gameOrders.getRemark(),
                                                    marginStart.subtract(margin),balance,beater.getMarginBalance(),
                                                    50,30,10);

                                    amountRecordList.add(beaterMarginEnd);

                                }else{

                                    // When the account covers the shortfall, e.g. 40 against 20,
                                    // it drops to 20 and those 20 go back into the margin balance,
                                    // which ends at marginStart, 100.
                                    beater.setAccountBalance(balance.subtract(margin));

                                    AmountRecord beaterBalance = CreateUtil.
                                            getAmountRecord(beater.getId(),gameOrders.getGameOrderNo(),
                                                    gameOrders.getRequirement(),gameOrders.getRemark(),
                                                    balance,margin,beater.getAccountBalance(),
                                                    30,10,10);

                                    amountRecordList.add(beaterBalance);

                                    beater.setMarginBalance(beater.getMarginBalance().add(margin));

                                    AmountRecord beaterMarginEnd = CreateUtil.
                                            getAmountRecord(beater.getId(),gameOrders.getGameOrderNo(),
                                                    gameOrders.getRequirement(),gameOrders.getRemark(),
                                                    marginStart.subtract(margin),margin,beater.getMarginBalance(),
                                                    50,30,10);

                                    amountRecordList.add(beaterMarginEnd);
                                }
                            }

                        }

                        // Whatever branch ran, the biller's account gets the payout back: a start
                        // of 10 and a payout of 120 give 130. A receiver of neither type is left
                        // unchanged, but this refund and the status change still happen.
                        BigDecimal userStartAmount = user.getAccountBalance();
                        user.setAccountBalance(userStartAmount.add(gameOrders.getPayoutAmount()));

                        List<User> userList = new ArrayList<User>();
                        userList.add(beater);
                        userList.add(user);

                        // Both users are saved in one call once their balances are final; the
                        // records and the order status follow.
                        userService.updateList(userList);

                        AmountRecord end = CreateUtil.
                                getAmountRecord(user.getId(),gameOrders.getGameOrderNo(),
                                        gameOrders.getRequirement(),gameOrders.getRemark(),
                                        userStartAmount,gameOrders.getPayoutAmount(),user.getAccountBalance(),
                                        40,10,10);

                        amountRecordList.add(end);

                        // Records are inserted only after updateList returns, so a failure while
                        // saving the users writes no records for this order.
                        amountRecordService.insertList(amountRecordList);

                        // The status is saved last, so a failure above leaves the order refused
                        // for the next run.
                        gameOrders.setStatus(GameOrders.STATUS_REFUND);
                        gameOrdersService.update(gameOrders);
                        log.info("update success");

                    }else if(GameOrders.GAME_ORDER_TYPE_ADMIN.equals(gameOrders.getType())){

                        // Admin-type orders are not settled here; counting them in skipped keeps
                        // later offsets past them.
                        skipped++;
                        continue;
                    }

                    log.info("===============update game order payout end================");
                }


            }while(flag);


        }catch(Exception e){
            // Any exception, such as a null amount or a bad two_day value, ends the whole run once
            // logged; orders not yet updated stay refused for the next run.
            e.printStackTrace();
            log.error("update game order list  fail===");
        }
	}

}
