/*
 * Cancels orders still in STATUS_UNPAY after the configured "user_time" span, in batches of 100.
 * process() builds a condition with DynamicUtil, reads ids from offset 0 and loads the orders. It
 * sets each one to cancelled and saves the batch with one updateList call, repeating while a full
 * batch came back.
 */
package com.dralatec.judao.etl;

import com.dralatec.judao.common.model.GameOrders;
import com.dralatec.judao.common.service.GameOrdersService;
import com.dralatec.judao.etl.unit.ConfigUtil;
import com.dralatec.judao.etl.unit.DynamicUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 下单未支付超时，自动取消订单
 * 
 * 
 * 
 */
public class BillTimeOut {
	private static final Log log = LogFactory.getLog(BillTimeOut.class);
	private GameOrdersService gameOrdersService;

	public GameOrdersService getGameOrdersService() {
		return gameOrdersService;
	}

	public void setGameOrdersService(GameOrdersService gameOrdersService) {
		this.gameOrdersService = gameOrdersService;
	}

	private static final String userTime = ConfigUtil.getProperty("user_time");
	private static final int TASK_LEN = 100;
	private static boolean flag = false;

	public void process() {
		try {
			log.info("查询超时的订单");
			// The "user_time" setting is in milliseconds, read when the class loads. A value that
			// is not a number throws here and ends in the catch.
			Long endAt = System.currentTimeMillis() - Long.valueOf(userTime);
			int status = GameOrders.STATUS_UNPAY;
			Map<String, Object> map = DynamicUtil.getGameOrderList(status,
					endAt, false);
			do {
				// The offset stays 0. The next pass finds new ids because the cancelled orders no
				// longer carry STATUS_UNPAY.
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

					// Every loaded order is cancelled, with no status check.
					for (GameOrders gameOrders : gameOrdersList) {
						gameOrders.setStatus(GameOrders.STATUS_CANCLED);
					}
					gameOrdersService.updateList(gameOrdersList);
				}
			} while (flag);

		} catch (Exception e) {
			e.printStackTrace();
			log.error("update game order list  fail===");

		}
	}
}
