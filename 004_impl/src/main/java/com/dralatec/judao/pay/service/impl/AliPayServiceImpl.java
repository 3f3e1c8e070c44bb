/*
 * Turns an amount and an order number into an Alipay page-payment request and returns the page
 * content that Alipay's SDK builds for it. Every gateway setting, key, redirect address and the
 * order title come from the aliPayConfig map, which has to be set through the setter before pay is
 * called. Of the PayOrderService methods, pay is the only one that reaches Alipay. The storage and
 * lookup methods here return null or false, or do nothing.
 */
package com.dralatec.judao.pay.service.impl;

import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.request.AlipayTradePagePayRequest;
import com.alipay.api.response.AlipayTradePagePayResponse;
import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.judao.pay.model.PayOrder;
import com.dralatec.judao.pay.service.PayOrderService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class AliPayServiceImpl implements PayOrderService {

    /**
     * Settings are read by key on each pay call: ali_gateway, app_id, private_key, charset,
     * ali_public_key, sign_type, ali_return_url, ali_notify_url and name. A key that is absent
     * gives null for that setting.
     */
    private Map<String, String> aliPayConfig;

    public Map<String, String> getAliPayConfig() {
        return aliPayConfig;
    }

    /**
     * Replaces the whole settings map. Because pay builds its client from the map on every call,
     * the next payment uses the new values with nothing else to rebuild.
     */
    public void setAliPayConfig(Map<String, String> aliPayConfig) {
        this.aliPayConfig = aliPayConfig;
    }

    @Override
    public Long insert(PayOrder payOrder) throws ServiceException, ServiceDaoException {
        return null;
    }

    @Override
    public List<PayOrder> insertList(List<PayOrder> payOrderList) throws ServiceException, ServiceDaoException {
        return null;
    }

    @Override
    public boolean delete(Long id) throws ServiceException, ServiceDaoException {
        return false;
    }

    @Override
    public boolean update(PayOrder payOrder) throws ServiceException, ServiceDaoException {
        return false;
    }

    @Override
    public boolean updateList(List<PayOrder> payOrderList) throws ServiceException, ServiceDaoException {
        return false;
    }

    @Override
    public PayOrder getObjectById(Long id) throws ServiceException, ServiceDaoException {
        return null;
    }

    @Override
    public List<PayOrder> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException {
        return null;
    }

    @Override
    public List<Long> getPayOrderIds(Integer start, Integer limit) throws ServiceException, ServiceDaoException {
        return null;
    }

    @Override
    public Integer countPayOrderIds() throws ServiceException, ServiceDaoException {
        return null;
    }

    @Override
    public Long getPayOrderIdByOrderNo(String orderNo) throws ServiceException, ServiceDaoException {
        return null;
    }

    @Override
    public List<Long> getPayOrderIdsByFid(Long fid, Integer start, Integer limit) throws ServiceException, ServiceDaoException {
        return null;
    }

    @Override
    public Integer countPayOrderIdsByFid(Long fid) throws ServiceException, ServiceDaoException {
        return null;
    }

    @Override
    public Long getPayOrderIdByFidAndType(Long fid, Integer type) throws ServiceException, ServiceDaoException {
        return null;
    }

    /**
     * Builds a fresh client from the current settings on each call, with the response format fixed
     * to json and the charset and sign type taken from config. It then fills a page-pay request
     * and runs it through the SDK, and the SDK throws AlipayApiException if signing or building
     * fails.
     */
    @Override
    public String pay(BigDecimal amount, String orderNo, String payType) throws AlipayApiException {
        //获得初始化的AlipayClient
        AlipayClient alipayClient = new DefaultAlipayClient(
                aliPayConfig.get("ali_gateway"), aliPayConfig.get("app_id"),
                aliPayConfig.get("private_key"), "json",
                aliPayConfig.get("charset"), aliPayConfig.get("ali_public_key"),
                aliPayConfig.get("sign_type"));

        //设置请求参数
        AlipayTradePagePayRequest alipayRequest = new AlipayTradePagePayRequest();
        // The return URL is where the payer's browser is sent after paying. The notify URL is
        // where Alipay posts the asynchronous payment result.
        alipayRequest.setReturnUrl(aliPayConfig.get("ali_return_url"));
        alipayRequest.setNotifyUrl(aliPayConfig.get("ali_notify_url"));

        //商户订单号，商户网站订单系统中唯一订单号，必填
        String out_trade_no = orderNo;

        //付款金额，必填
        String total_amount = String.valueOf(amount);

        //订单名称，必填
        String subject = aliPayConfig.get("name");

        //商品描述，可空
        String body = aliPayConfig.get("name");

        // The business fields are joined by hand into a JSON string, with the amount as text. An
        // amount of 12.50 gives "total_amount":"12.50", because String.valueOf keeps the
        // BigDecimal's scale. Subject and body both carry the configured name.
        // FAST_INSTANT_TRADE_PAY is the product code for Alipay's computer-website instant
        // payment.
        alipayRequest.setBizContent("{\"out_trade_no\":\"" + out_trade_no + "\","
                + "\"total_amount\":\"" + total_amount + "\","
                + "\"subject\":\"" + subject + "\","
                + "\"body\":\"" + body + "\","
                + "\"product_code\":\"FAST_INSTANT_TRADE_PAY\"}");

        // pageExecute signs the request with the private key and builds the page content locally.
        // By default that content is an HTML form which, once rendered in the payer's browser,
        // submits itself to the gateway. The caller hands its body to the browser.
        AlipayTradePagePayResponse alipayResponse = alipayClient.pageExecute(alipayRequest);

        return alipayResponse.getBody();
    }

    @Override
    public List<Long> getIdsByDynamicCondition(Class entityClass, Map<String,Object> conditions, Integer start, Integer limit) throws ServiceException, ServiceDaoException {
        return null;
    }

    @Override
    public Object getObjectByDynamicCondition(Class entityClass, Map<String,Object> conditions, Integer start, Integer limit) throws ServiceException, ServiceDaoException {
        return null;
    }
    @Override
    public boolean fakeDelete(Class entityClass, Long id) throws ServiceException, ServiceDaoException {
        return false;
    }

    @Override
    public void deleteList(Class entityClass, List<Long> ids) throws ServiceException, ServiceDaoException {

    }
}
