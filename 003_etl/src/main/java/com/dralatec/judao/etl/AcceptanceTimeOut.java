/*
 * Settles orders that stayed UNCHECKED longer than the configured "one_day" span: each is marked
 * COMPLETED and its price is added to the receiving user's account balance. The services are set
 * through the setters before process() runs. process() builds a condition with DynamicUtil and
 * pages order ids ten at a time. For each order it loads the receiver; a personal receiver also
 * gets the margin added to its margin balance, and any other receiver's studio gets it added to
 * its current limit. It then saves the studio, the user, the amount records and finally the order,
 * in that order.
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
 * 验收超时自动完成订单并结算给打手
 * 
 * 
 */
public class AcceptanceTimeOut {
	private static final Log log = LogFactory.getLog(AcceptanceTimeOut.class);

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
	 * Age limit in milliseconds, read once when the class loads. process() subtracts it from the
	 * current time, so a value of 86400000 gives a cutoff one day before now. A value Long.valueOf
	 * cannot parse makes process() fall into its catch.
	 */
	private static final String oneDay = ConfigUtil
			.getProperty("one_day");
	/**
	 * Page size: a page of exactly ten ids means another query follows.
	 */
	private static final int TASK_LEN = 10;
	/**
	 * Static, so it is shared by every instance of this class. It is set on each page and read by
	 * the do-while condition.
	 */
	private static boolean flag = false;

	/**
	 * Completes UNCHECKED orders older than the "one_day" setting and credits each receiver. An
	 * order with another status ends the whole run; orders already handled stay completed and
	 * credited. An order whose receiver or studio is missing stays UNCHECKED and is passed over.
	 */
	public void process() {
		try {
			log.info("验收超时的订单");
			Long endAt = System.currentTimeMillis() - Long.valueOf(oneDay);
			Map<String, Object> map = DynamicUtil
					.getGameOrderAcceptanceTimeOut(
							GameOrders.STATUS_UNCHECKED, endAt, false);
			// Orders passed over in this run stay UNCHECKED, ahead of the ones still to do.
			int skipped = 0;
			do {
				// This reads from past the orders passed over. A later query finds new orders
				// because each handled order becomes COMPLETED and drops out of the filter.
				List<Long> ids = gameOrdersService.getIdsByDynamicCondition(
						GameOrders.class, map, skipped, TASK_LEN);
				if (CollectionUtils.isEmpty(ids)) {
					log.info("not get any more than 15 minute rent orders ");
					flag = false;
				} else {
					// Only a full page keeps the loop going. 10 ids gives another pass; 7 ids ends
					// the run after this page is handled.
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
						log.info("order status completed");
						if (!gameOrders.getStatus().equals(
								GameOrders.STATUS_UNCHECKED)) {
							log.error("order status is error");
							return;
						}

						User beater = userService.getObjectById(gameOrders
								.getReceiverId());
						// Counting the order in skipped moves the next query's offset past it.
						if (DataUtils.isNullOrEmpty(beater)) {
							log.info("beater is null");
							skipped++;
							continue;
						}

						// Example: a balance of 100 and a price of 30 give 130. The price record
						// built below keeps 100 as its start, 30 as its amount and 130 as its end.
						BigDecimal accountStart = beater.getAccountBalance();
						beater.setAccountBalance(accountStart.add(gameOrders
								.getPrice()));

						List<AmountRecord> amountRecordList = new ArrayList<AmountRecord>();

						// A personal receiver's margin goes to its own margin balance and gets its
						// own record. Other receivers put the margin into the studio's current
						// limit and get no margin record.
						if (User.TYPE_PERSONAL.equals(beater.getType())) {// 陪玩
							BigDecimal marginStart = beater.getMarginBalance();
							beater.setMarginBalance(marginStart.add(gameOrders
									.getMargin()));
							AmountRecord beaterMargin = CreateUtil
									.getAmountRecord(beater.getId(),
											gameOrders.getGameOrderNo(),
											gameOrders.getRequirement(),
											gameOrders.getRemark(),
											marginStart,
											gameOrders.getMargin(),
											beater.getMarginBalance(),
											40,
											30,
											10);
							amountRecordList.add(beaterMargin);
						} else {// 陪玩工作室
							Studio studio = studioService.getObjectById(beater
									.getStudioId());
							// The balance change on beater is only in memory at this point, so
							// skipping here leaves the user row unchanged.
							if (DataUtils.isNullOrEmpty(studio)) {
								log.info("studio is null");
								skipped++;
								continue;
							}
							BigDecimal currentLimit = studio.getCurrentLimit();
							studio.setCurrentLimit(currentLimit.add(gameOrders
									.getMargin()));
							studio.setUpdateBy(beater.getId());
							studioService.update(studio);
						}

						// Each save is a separate call. A throw from a later step ends the whole
						// run in the catch, and the saves already made for this order are not
						// undone here.
						userService.update(beater);

						AmountRecord beaterPrice = CreateUtil
								.getAmountRecord(beater.getId(),
										gameOrders.getGameOrderNo(),
										gameOrders.getRequirement(),
										gameOrders.getRemark(), accountStart,
										gameOrders.getPrice(),
										beater.getAccountBalance(),
										50,
										10,
										10);
						amountRecordList.add(beaterPrice);

						// Records are inserted after the studio and user saves.
						amountRecordService.insertList(amountRecordList);

						// The order is saved as completed last, so a failure above leaves it
						// UNCHECKED for the next run.
						gameOrders.setStatus(GameOrders.STATUS_COMPLETED);
						gameOrdersService.update(gameOrders);
						log.info("===============update game order question Completed end================");
					}
				}
			} while (flag);
		} catch (Exception e) {
			// Every exception lands here, including a failed parse of the setting. It is logged
			// and not rethrown, so the scheduler sees a normal return.
			e.printStackTrace();
			log.error("update game order list  fail===");
		}
	}
}
