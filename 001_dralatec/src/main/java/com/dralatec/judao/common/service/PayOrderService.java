package com.dralatec.judao.common.service;

import java.util.Map;

import org.osoa.sca.annotations.Remotable;

/**
 * This does not extend BaseDaoService and declares no checked exceptions, so failures can only
 * surface unchecked. Amounts, ids and dates are passed as String, and most results come back as
 * String. Callers must parse them, since this interface fixes no format. Amount parameters are
 * named differently per method (amount, totalFee, transAmount, amt), so match each argument by
 * position with care. ylnotice alone returns boolean and takes a map.
 */
@Remotable
public interface PayOrderService {

    /**
     * 充值测试接口
     * @param orderNo
     * @param amount
     * @return
     */
    public String payTest(String orderNo,String amount);

    /**
     * 充值接口
     * @param amount
     * @param userId
     * @param certificateNo
     * @param outTradeNo
     * @param body
     * @param totalFee
     * @param frontUrl
     * @param tradeType
     * @param spbillCreateIp
     * @return
     */
    public String pay(String amount, String userId,String certificateNo, String outTradeNo,
                      String body, String totalFee, String frontUrl,String tradeType, String spbillCreateIp);


    /**
     * 扫码充值接口
     * @param transAmount
     * @param userId
     * @param attach
     * @param productId
     * @param outTradeNo
     * @param spbillCreateIp
     * @param expireMinutes
     * @param body
     * @return
     */
    public String pyPay(String transAmount, String userId, String attach,String productId,String outTradeNo,
                        String spbillCreateIp, String expireMinutes, String body);


    /****
     * 支付回调
     * @param amount
     * @param userId
     * @return
     */
    public String notice(String amount,String userId);

    /**
     * 银联回调接口
     * @param respCode
     * @param orderId
     * @param amt
     * @return
     */
    public boolean ylnotice(Map<String,String> respCode,String orderId,String amt);

    /**
     * 充值查询接口
     * @param orderNo
     * @param userId
     * @param certificateNo
     * @return
     */
    public  String check(String orderNo,String userId,String certificateNo);

    /**
     * 支付查询接口
     * @param userId
     * @param date
     * @param orderNo
     * @return
     */
    public  String checkPayment(String userId,String date,String orderNo);

    /**
     * @param name
     * @param inputCode
     * @return
     */
    public String getParam(String name,String inputCode);

    /**
     * 易票联认证(短信)
     * @param noAgree
     * @param amt
     * @param fees
     * @param extra
     * @param orderId
     * @param status
     * @param trxId
     * @param cardNo
     * @param accountName
     * @param mobile
     * @return
     */
    public String epAuthSyncWithSms(String noAgree,String amt,String fees,String extra,String orderId,String status,String trxId,
                                    String cardNo,String accountName,String mobile);

    /**
     * 易票联短信验证
     * @param noAgree
     * @param bizType
     * @param smsCode
     * @return
     */
    public String epAuthCheckSms(String noAgree,String bizType,String smsCode);

    /**
     * 易票联认证查询
     * @param noAgree
     * @param bizType
     * @return
     */
    public String epAuthQuery(String noAgree,String bizType);



}
