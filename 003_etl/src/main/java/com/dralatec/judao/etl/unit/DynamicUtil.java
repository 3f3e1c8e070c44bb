/*
 * Builds Map descriptors for queries on the game_orders and user tables rather than running them.
 * Plain keys are column equality filters, keys made of a column, "&" and an operator such as "<="
 * or "in" carry that comparison, and keys starting with "@" give the table, the selected
 * expression and the ordering. Each game_orders builder adds optional status and time-bound
 * filters, a type filter in all but getGameOrderList, and then uses the count flag to select
 * either count(game_order_id) or game_order_id sorted by create_at descending.
 */
package com.dralatec.judao.etl.unit;

import com.dralatec.judao.common.model.GameOrders;
import com.qding.common.util.DataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DynamicUtil {
    private static final Log log = LogFactory.getLog(DynamicUtil.class);

    public static Map<String, Object> getGameOrderList(Integer status, Long endAt, boolean count) {
        Map<String, Object> map = new HashMap<>();
        // The status filter is added only when DataUtils.isNotNullOrEmpty accepts it; otherwise
        // the map has no status condition at all.
        if (DataUtils.isNotNullOrEmpty(status)) {
            map.put("status" , status);
        }
        if (DataUtils.isNotNullOrEmpty(endAt)) {
            map.put("create_at &  <= " , endAt);
        }
        // With count set, no @order key is put, so the descriptor asks only for a count; otherwise
        // ids are ordered newest first.
        if (count) {
            map.put("@query" , "count(game_order_id)");
        } else {
            map.put("@order" , "create_at desc");
            map.put("@query" , "game_order_id");
        }
        map.put("@table" , "game_orders");
        return map;
    }

    /**
     * Same shape as getGameOrderList, but also filters on is_rapid, restricts type and bounds
     * publish_time instead of create_at.
     */
    public static Map<String, Object> getGameOrderRapidList(Integer status, Integer isRapid, Long endAt, boolean count) {
        Map<String, Object> map = new HashMap<>();
        if (DataUtils.isNotNullOrEmpty(status)) {
            map.put("status" , status);
        }
        if (DataUtils.isNotNullOrEmpty(isRapid)) {
            map.put("is_rapid" , isRapid);
        }
        // Home and admin orders are always included; callers cannot change this set.
        String type = GameOrders.GAME_ORDER_TYPE_HOME + "," + GameOrders.GAME_ORDER_TYPE_ADMIN;
        // The in-list value is the two type constants joined by a comma and wrapped in
        // parentheses.
        map.put("type & in" , "("+type+")");
        if (DataUtils.isNotNullOrEmpty(endAt)) {
            map.put("publish_time &  <= " , endAt);
        }
        if (count) {
            map.put("@query" , "count(game_order_id)");
        } else {
            map.put("@order" , "create_at desc");
            map.put("@query" , "game_order_id");
        }
        map.put("@table" , "game_orders");
        return map;
    }

    public static  Map<String, Object> getUserByBiller(String billerIds) {
        Map<String, Object> map = new HashMap<>();
        if (DataUtils.isNotNullOrEmpty(billerIds)) {
            map.put("id & in" , "("+billerIds+")");
        }
        map.put("@table" , "user");
        return map;
    }

    /**
     * Same typed shape, with the time bound on receipt_time.
     */
    public static Map<String, Object> getGameOrderByBeater(Integer status, Long endAt, boolean count) {
        Map<String, Object> map = new HashMap<>();
        if (DataUtils.isNotNullOrEmpty(status)) {
            map.put("status" , status);
        }
        if (DataUtils.isNotNullOrEmpty(endAt)) {
            map.put("receipt_time &  <= " , endAt);
        }
        String type = GameOrders.GAME_ORDER_TYPE_HOME + "," + GameOrders.GAME_ORDER_TYPE_ADMIN;
        map.put("type & in" , "("+type+")");
        if (count) {
            map.put("@query" , "count(game_order_id)");
        } else {
            map.put("@order" , "create_at desc");
            map.put("@query" , "game_order_id");
        }
        map.put("@table" , "game_orders");
        return map;
    }

    /**
     * Bounds chargeback_time; otherwise the same as getGameOrderByBeater.
     */
    public static Map<String, Object> getGameOrderbyQuestion(Integer status, Long endAt, boolean count) {
        Map<String, Object> map = new HashMap<>();
        if (DataUtils.isNotNullOrEmpty(status)) {
            map.put("status" , status);
        }
        if (DataUtils.isNotNullOrEmpty(endAt)) {
            map.put("chargeback_time &  <= " , endAt);
        }
        String type = GameOrders.GAME_ORDER_TYPE_HOME + "," + GameOrders.GAME_ORDER_TYPE_ADMIN;
        map.put("type & in" , "("+type+")");
        if (count) {
            map.put("@query" , "count(game_order_id)");
        } else {
            map.put("@order" , "create_at desc");
            map.put("@query" , "game_order_id");
        }
        map.put("@table" , "game_orders");
        return map;
    }

    /**
     * More than one status becomes an in-list, exactly one becomes a plain equality, and a null or
     * empty list adds no status filter. With more than one entry each element must be non-null,
     * since toString is called on it.
     */
    public static Map<String, Object> getGameOrderbyOverdue(List<Integer> statusList, Long endAt, boolean count) {
        Map<String, Object> map = new HashMap<>();
        if (CollectionUtils.isNotEmpty(statusList)) {
            StringBuffer sb=new StringBuffer();
            if (statusList.size() > 1) {

                for (Integer status: statusList) {
                    sb.append(status.toString());
                    sb.append(",");
                }
                // Drops the comma left after the last status: [3, 5] builds "3,5," and ends as
                // "(3,5)".
                sb.deleteCharAt(sb.length()-1);
                map.put("status & in " , "("+sb.toString()+")");
            } else {
                map.put("status" , statusList.get(0));
            }

        }
        String type = GameOrders.GAME_ORDER_TYPE_HOME + "," + GameOrders.GAME_ORDER_TYPE_ADMIN;
        map.put("type & in" , "("+type+")");
        if (DataUtils.isNotNullOrEmpty(endAt)) {
            map.put("overdue_time &  <= " , endAt);
        }
        if (count) {
            map.put("@query" , "count(game_order_id)");
        } else {
            map.put("@order" , "create_at desc");
            map.put("@query" , "game_order_id");
        }
        map.put("@table" , "game_orders");
        return map;
    }

    /**
     * Bounds completed_time, with the home/admin type filter.
     */
    public static Map<String, Object> getGameOrderAcceptanceTimeOut(Integer status, Long endAt, boolean count) {
        Map<String, Object> map = new HashMap<>();
        if (DataUtils.isNotNullOrEmpty(status)) {
            map.put("status" , status);
        }
        if (DataUtils.isNotNullOrEmpty(endAt)) {
            map.put("completed_time &  <= " , endAt);
        }
        String type = GameOrders.GAME_ORDER_TYPE_HOME + "," + GameOrders.GAME_ORDER_TYPE_ADMIN;
        map.put("type & in" , "("+type+")");
        if (count) {
            map.put("@query" , "count(game_order_id)");
        } else {
            map.put("@order" , "create_at desc");
            map.put("@query" , "game_order_id");
        }
        map.put("@table" , "game_orders");
        return map;
    }

    /**
     * Bounds refuse_time, with the home/admin type filter.
     */
    public static Map<String, Object> getRefuseTime(Integer status, Long endAt, boolean count) {
        Map<String, Object> map = new HashMap<>();
        if (DataUtils.isNotNullOrEmpty(status)) {
            map.put("status" , status);
        }
        if (DataUtils.isNotNullOrEmpty(endAt)) {
            map.put("refuse_time &  <= " , endAt);
        }
        String type = GameOrders.GAME_ORDER_TYPE_HOME + "," + GameOrders.GAME_ORDER_TYPE_ADMIN;
        map.put("type & in" , "("+type+")");
        if (count) {
            map.put("@query" , "count(game_order_id)");
        } else {
            map.put("@order" , "create_at desc");
            map.put("@query" , "game_order_id");
        }
        map.put("@table" , "game_orders");
        return map;
    }

    /**
     * Fixes type to 3 instead of the home/admin set, with the time bound on refuse_time.
     */
    public static Map<String, Object> getPlayerOrderNoConfirm(Integer status, Long endAt, boolean count) {
        Map<String, Object> map = new HashMap<>();
        if (DataUtils.isNotNullOrEmpty(status)) {
            map.put("status" , status);
        }
        if (DataUtils.isNotNullOrEmpty(endAt)) {
            map.put("refuse_time &  <= " , endAt);
        }
        map.put("type" , 3);
        if (count) {
            map.put("@query" , "count(game_order_id)");
        } else {
            map.put("@order" , "create_at desc");
            map.put("@query" , "game_order_id");
        }
        map.put("@table" , "game_orders");
        return map;
    }

    /**
     * status is one comma-separated string; it is split and rejoined with ", ", so "1,2" becomes
     * "(1, 2)". Spaces already in the input are kept, since the split is only on the comma.
     */
    public static Map<String, Object> getPlayerOrderbyOngoing(String status, Long endAt, boolean count) {
        Map<String, Object> map = new HashMap<>();
        //status 为逗号分隔的状态列表
        if (DataUtils.isNotNullOrEmpty(status)) {
            String[] strings = status.split(",");
            StringBuilder sb = new StringBuilder();
            for (int x = 0; x < strings.length; x++) {
                // The last part gets no separator, so no trailing comma has to be removed.
                if(x == strings.length-1) {
                    sb.append(strings[x]);
                } else {
                    sb.append(strings[x]).append(", ");
                }

            }
            map.put("status & in " , "("+sb.toString()+")");

        }
        if (DataUtils.isNotNullOrEmpty(endAt)) {
            map.put("refuse_time &  <= " , endAt);
        }
        map.put("type" , 3);
        if (count) {
            map.put("@query" , "count(game_order_id)");
        } else {
            map.put("@order" , "create_at desc");
            map.put("@query" , "game_order_id");
        }
        map.put("@table" , "game_orders");
        return map;
    }

}
