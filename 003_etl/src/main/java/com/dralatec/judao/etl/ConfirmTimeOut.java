/*
 * Cancels orders a player received but left in STATUS_RECEIVED past the "user_time" span. Each
 * order's total amount is credited back to the receiver's account balance and logged with an
 * AmountRecord. process() pages ids 100 at a time from offset 0 and gathers per-order lists of
 * receiver id, amount, order number and remark. It loads the receivers and folds repeat receivers
 * into one User object. Then it saves the users, the records and the orders, in that order.
 */
package com.dralatec.judao.etl;

import com.dralatec.judao.common.model.GameOrders;
import com.dralatec.judao.common.model.User;
import com.dralatec.judao.common.service.GameOrdersService;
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

/**
 * 
 * 陪玩未确认取消订单
 *
 */
public class ConfirmTimeOut {
	private static final Log log = LogFactory.getLog(BillTimeOut.class);

	private GameOrdersService gameOrdersService;
	private UserService userService;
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

	private static final String userTime = ConfigUtil
			.getProperty("user_time");
	private static final int TASK_LEN = 100;
	/**
	 * Static, so it is shared by every instance of this class. Only a page of exactly 100 ids sets
	 * it true for another pass.
	 */
	private static boolean flag = false;

	public void process() {
		try {
			log.info("Time to cancel player not confirm order start==============");
			Long endAt = System.currentTimeMillis() - Long.valueOf(userTime);
			int status = GameOrders.STATUS_RECEIVED;
			Map<String, Object> map = DynamicUtil.getPlayerOrderNoConfirm(
					status, endAt, false);
			do {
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

					// These four lists line up with gameOrdersList: position x holds order x's
					// receiver, amount, order number and remark.
					List<Long> receiverIdList = new ArrayList<Long>();
					List<BigDecimal> totalAmountList = new ArrayList<BigDecimal>();

					List<AmountRecord> amountRecordList = new LinkedList<AmountRecord>();

					List<String> orderNoList = new ArrayList<String>();
					List<String> remarkList = new ArrayList<String>();
					// Statuses change only in memory here. A wrong status returns before anything
					// on this page is saved, while earlier pages stay saved.
					for (GameOrders gameOrders : gameOrdersList) {

						if (gameOrders.getStatus().equals(
								GameOrders.STATUS_RECEIVED)) {
							gameOrders.setStatus(GameOrders.STATUS_CANCLED);
						} else {
							log.error("order status is error");
							return;
						}
						Long receiverId = gameOrders.getReceiverId();
						receiverIdList.add(receiverId);

						BigDecimal totalAmount = gameOrders.getTotalAmount();
						totalAmountList.add(totalAmount);

						orderNoList.add(gameOrders.getGameOrderNo());
						remarkList.add(gameOrders.getRemark());
					}

					// The loop below pairs the x-th returned user with entry x of the lists built
					// above.
					List<User> receiverList = userService
							.getObjectsByIds(receiverIdList);

					// Maps a user id to the single User object that gathers every credit for that
					// id in this page.
					HashMap<Long, User> idUser = new HashMap<Long, User>();
					for (int x = 0; x < receiverList.size(); x++) {
						User user = receiverList.get(x);
						// First time this id appears on the page: the credit starts from the
						// stored balance. Example: a balance of 50 and an amount of 20 record
						// start 50 and end 70.
						if (DataUtils.isNullOrEmpty(idUser.get(user.getId()))) {
							BigDecimal startAmount = user.getAccountBalance();
							BigDecimal totalAmount = totalAmountList.get(x);

							BigDecimal endAmount = startAmount
									.add(totalAmount);
							user.setAccountBalance(endAmount);
							AmountRecord receiverAmountRecord = CreateUtil
									.getAmountRecord(user.getId(),
											orderNoList.get(x), "陪玩未确认退单",
											remarkList.get(x), startAmount,
											totalAmount, endAmount,
											40,
											10,
											10);
							amountRecordList.add(receiverAmountRecord);
							idUser.put(user.getId(), user);
						} else {
							// Repeat id: the credit builds on the balance already raised in the
							// map. A second order of 15 therefore records start 70 and end 85, not
							// a start of 50.
							User newUser = idUser.get(user.getId());
							BigDecimal startAmount = newUser
									.getAccountBalance();
							BigDecimal totalAmount = totalAmountList.get(x);

							BigDecimal endAmount = startAmount
									.add(totalAmount);
							newUser.setAccountBalance(endAmount);
							idUser.put(newUser.getId(), newUser);
							AmountRecord receiverAmountRecord = CreateUtil
									.getAmountRecord(newUser.getId(),
											orderNoList.get(x), "陪玩未确认退单",
											remarkList.get(x), startAmount,
											totalAmount, endAmount,
											40,
											10,
											10);
							amountRecordList.add(receiverAmountRecord);
						}
					}
					// Only the merged users are saved, one per id, so each saved balance carries
					// all of that user's credits from this page.
					receiverList = new ArrayList<>(idUser.values());
					boolean updateUserResult = userService
							.updateList(receiverList);
					log.info("batch to update user  accountBalance result"
							+ updateUserResult);
					// Balances not saved: the orders stay RECEIVED for the next run.
					if (!updateUserResult) {
						return;
					}

					// If this call or the order update throws, the balances saved above stay in
					// place and the orders stay RECEIVED when the catch ends the run.
					amountRecordService.insertList(amountRecordList);

					// Orders are saved as cancelled after the balance work, which takes them out
					// of the filter for the next offset-0 query.
					gameOrdersService.updateList(gameOrdersList);
				}

			} while (flag);
		} catch (Exception e) {
			// Any exception ends the run here. It is logged and not rethrown.
			e.printStackTrace();
			log.error("update game order list  fail===");
		}
	}

}
