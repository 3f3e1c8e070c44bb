/*
 * Assembles unsaved PayOrder and AmountRecord objects by copying each argument into its setter,
 * with the given uid recorded as both creator and updater.
 */
package com.dralatec.judao.etl.unit;

import com.dralatec.judao.pay.model.AmountRecord;
import com.dralatec.judao.pay.model.PayOrder;

import java.math.BigDecimal;

public class CreateUtil {


    /**
     * The order number is generated here rather than passed in, so callers read it back from the
     * returned order before linking records to it.
     */
    public static PayOrder getPayOrder(Long uid, BigDecimal amount, Integer type, String fno, Long fid, Integer status) {
        PayOrder payOrder = new PayOrder();
        //订单编号生成
        String orderNo = NoUtil.createOrderNo();
        payOrder.setUid(uid);
        payOrder.setOrderNo(orderNo);
        payOrder.setAmount(amount);
        payOrder.setType(type);
        payOrder.setFno(fno);
        payOrder.setFid(fid);
        payOrder.setStatus(status);
        payOrder.setCreateBy(uid);
        payOrder.setUpdateBy(uid);
        return payOrder;
    }

    /**
     * Unlike getPayOrder, the order number is supplied, letting a record reuse an existing order's
     * number; the start, operation and end amounts are stored as given, not checked against each
     * other.
     */
    public static AmountRecord getAmountRecord(Long uid, String orderNo, String name, String remark, BigDecimal startAmount, BigDecimal operationAmount, BigDecimal endAmount, Integer operationType, Integer type, Integer status) {
        AmountRecord amountRecord = new AmountRecord();
        amountRecord.setUid(uid);
        amountRecord.setOrderNo(orderNo);
        amountRecord.setName(name);
        amountRecord.setRemark(remark);
        amountRecord.setStartAmount(startAmount);
        amountRecord.setOperationAmount(operationAmount);
        amountRecord.setEndAmount(endAmount);
        amountRecord.setOperationType(operationType);
        amountRecord.setType(type);
        amountRecord.setStstus(status);
        amountRecord.setCreateBy(uid);
        amountRecord.setUpdateBy(uid);
        return amountRecord;
    }

}
