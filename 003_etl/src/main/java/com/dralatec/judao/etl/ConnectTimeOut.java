/*
 * Returns orders stuck in STATUS_RECEIVED_UPPAY past the "user_time" span to STATUS_UNRECEIVED,
 * clearing the receiver and the receipt time. process() pages 100 ids from offset 0 and loads the
 * orders. It resets each one and saves the batch with updateList, repeating while a full page came
 * back.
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
 * 打手接单后雇主未付款超时，订单恢复为待接单
 * 
 *
 */
public class ConnectTimeOut {
	private static final Log log = LogFactory.getLog(ConnectTimeOut.class);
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
			log.info("打手待支付超时的订单");
			Long endAt = System.currentTimeMillis() - Long.valueOf(userTime);
			int status = GameOrders.STATUS_RECEIVED_UPPAY;
			Map<String, Object> map = DynamicUtil.getGameOrderByBeater(status,
					endAt, false);
			do {
				// The offset stays 0. The next pass finds new ids because the reset orders no
				// longer carry STATUS_RECEIVED_UPPAY.
				List<Long> ids = gameOrdersService.getIdsByDynamicCondition(
						GameOrders.class, map, 0, TASK_LEN);

				if (CollectionUtils.isEmpty(ids)) {
					log.info("not get any more than 15 minute rent orders ");
					flag = false;
				} else {
					// Example: 100 ids give another pass; 42 ids end the run after this batch.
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
						gameOrders.setStatus(GameOrders.STATUS_UNRECEIVED);
						// The receiver id and the receipt time are both written as 0. Each loaded
						// order is reset with no status check.
						gameOrders.setReceiverId(0L);
						gameOrders.setReceiptTime(0L);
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
