/*
 * Routes every PayOrderService call to another PayOrderService held in a map, so callers deal with
 * one object while injected implementations do the work. All storage, lookup and paging methods go
 * to the entry under the key payOrder. pay alone picks its target by the payType it is given. The
 * map must be set before any call. A key missing from the map makes get return null, so the call
 * that follows throws NullPointerException. Results and exceptions from the target come back to
 * the caller unchanged.
 */
package com.dralatec.judao.pay.service.impl;

import com.alipay.api.AlipayApiException;
import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.judao.pay.model.PayOrder;
import com.dralatec.judao.pay.service.PayOrderService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class PayInterfaceImpl implements PayOrderService {
    /**
     * Keys are names chosen by configuration. The payOrder key serves every non-payment call, and
     * other keys name payment channels. For example, with entries payOrder → A and ali → an
     * AliPayServiceImpl, insert reaches A while pay(..., "ali") reaches the Alipay service.
     */
    private Map<String,PayOrderService> payOrderServiceMap;

    public Map<String, PayOrderService> getPayOrderServiceMap() {
        return payOrderServiceMap;
    }

    /**
     * The map is stored as given, not copied. Later changes to it by its owner therefore change
     * the routing here too.
     */
    public void setPayOrderServiceMap(Map<String, PayOrderService> payOrderServiceMap) {
        this.payOrderServiceMap = payOrderServiceMap;
    }


    /**
     * The target is looked up on every call rather than cached, which keeps routing in step with
     * the current map. The id returned is whatever the payOrder service assigns.
     */
    @Override
    public Long insert(PayOrder payOrder) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.insert(payOrder);
    }

    @Override
    public List<PayOrder> insertList(List<PayOrder> payOrderList) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.insertList(payOrderList);
    }

    @Override
    public boolean delete(Long id) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.delete(id);
    }

    @Override
    public boolean update(PayOrder payOrder) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.update(payOrder);
    }

    @Override
    public boolean updateList(List<PayOrder> payOrderList) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.updateList(payOrderList);
    }

    @Override
    public PayOrder getObjectById(Long id) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.getObjectById(id);
    }

    @Override
    public List<PayOrder> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.getObjectsByIds(ids);
    }

    /**
     * start and limit pass through unchecked, so the payOrder service decides how they are read
     * and what happens with nulls or negative values.
     */
    @Override
    public List<Long> getPayOrderIds(Integer start, Integer limit) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.getPayOrderIds(start,limit);
    }

    @Override
    public Integer countPayOrderIds() throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.countPayOrderIds();
    }

    @Override
    public Long getPayOrderIdByOrderNo(String orderNo) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.getPayOrderIdByOrderNo(orderNo);
    }

    @Override
    public List<Long> getPayOrderIdsByFid(Long fid, Integer start, Integer limit) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.getPayOrderIdsByFid(fid,start,limit);
    }

    @Override
    public Integer countPayOrderIdsByFid(Long fid) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.countPayOrderIdsByFid(fid);
    }

    @Override
    public Long getPayOrderIdByFidAndType(Long fid, Integer type) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return payOrderService.getPayOrderIdByFidAndType(fid,type);
    }

    /**
     * The key here is payType rather than payOrder, and payType is also forwarded, so the target
     * sees the same channel name. If card is not a key in the map, pay(amount, no, "card") gets
     * null from the map and fails with NullPointerException before any payment work starts.
     * AlipayApiException from the target passes straight through.
     */
    @Override
    public String pay(BigDecimal amount, String orderNo, String payType) throws AlipayApiException {
        PayOrderService payOrderService = payOrderServiceMap.get(payType);
        return payOrderService.pay(amount,orderNo,payType);
    }

    /**
     * Dynamic-condition queries go to the same payOrder entry. The entity class, condition map and
     * paging values are forwarded as given, so the entity classes and condition keys supported
     * depend on that service.
     */
    @Override
    public List<Long> getIdsByDynamicCondition(Class entityClass, Map<String, Object> conditions, Integer start, Integer limit) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return  payOrderService.getIdsByDynamicCondition(entityClass,conditions,start,limit);
    }

    @Override
    public Object getObjectByDynamicCondition(Class entityClass, Map<String, Object> conditions, Integer start, Integer limit) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return  payOrderService.getObjectByDynamicCondition(entityClass,conditions,start,limit);
    }

    /**
     * Unlike delete, this method and deleteList take an entity class as well as ids, and they
     * forward both to the payOrder entry.
     */
    @Override
    public boolean fakeDelete(Class entityClass, Long id) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        return  payOrderService.fakeDelete(entityClass,id);
    }

    /**
     * deleteList returns nothing, so a failure reaches the caller only as an exception thrown by
     * the target.
     */
    @Override
    public void deleteList(Class entityClass, List<Long> ids) throws ServiceException, ServiceDaoException {
        PayOrderService payOrderService = payOrderServiceMap.get("payOrder");
        payOrderService.deleteList(entityClass,ids);
    }
}
