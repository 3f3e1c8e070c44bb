/*
 * Passes each PayOrderService call to a wrapped PayOrderService and hands back its result or
 * exception unchanged. This covers the BaseDaoService generic calls, the lookups by order number,
 * fid and type, and the pay request. setPayOrderService must run first; until then the field is
 * null and any call throws NullPointerException. Nothing is validated, cached or mapped here, so
 * lookups, paging and payment behaviour all come from the target.
 */
package com.dralatec.sca.judao.pay.client;

import com.alipay.api.AlipayApiException;
import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.judao.pay.model.PayOrder;
import com.dralatec.judao.pay.service.PayOrderService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class PayOrderSCAClient implements PayOrderService {

    /**
     * Target of all delegated calls. It stays null until setPayOrderService is called.
     */
    private PayOrderService payOrderService;

    public PayOrderService getPayOrderService() {
        return payOrderService;
    }

    /**
     * Injection point for the target. Passing this client to itself would make every call recurse
     * until the stack overflows.
     */
    public void setPayOrderService(PayOrderService payOrderService) {
        this.payOrderService = payOrderService;
    }

    @Override
    public Long insert(PayOrder payOrder) throws ServiceException, ServiceDaoException {
        return payOrderService.insert(payOrder);
    }

    @Override
    public List<PayOrder> insertList(List<PayOrder> payOrderList) throws ServiceException, ServiceDaoException {
        return payOrderService.insertList(payOrderList);
    }

    @Override
    public boolean delete(Long id) throws ServiceException, ServiceDaoException {
        return payOrderService.delete(id);
    }

    @Override
    public boolean update(PayOrder payOrder) throws ServiceException, ServiceDaoException {
        return payOrderService.update(payOrder);
    }

    @Override
    public boolean updateList(List<PayOrder> payOrderList) throws ServiceException, ServiceDaoException {
        return payOrderService.updateList(payOrderList);
    }

    @Override
    public PayOrder getObjectById(Long id) throws ServiceException, ServiceDaoException {
        return payOrderService.getObjectById(id);
    }

    @Override
    public List<PayOrder> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException {
        return payOrderService.getObjectsByIds(ids);
    }

    @Override
    public List<Long> getPayOrderIds(Integer start, Integer limit) throws ServiceException, ServiceDaoException {
        return payOrderService.getPayOrderIds(start, limit);
    }

    @Override
    public Integer countPayOrderIds() throws ServiceException, ServiceDaoException {
        return payOrderService.countPayOrderIds();
    }

    /**
     * The four generic methods from here come from BaseDaoService and forward clz and the other
     * arguments unchanged. deleteList returns nothing, so its failures show only as exceptions.
     */
    @Override
    public List<Long> getIdsByDynamicCondition(Class clz, Map<String, Object> map, Integer start, Integer limit) throws ServiceException,
            ServiceDaoException {
        return payOrderService.getIdsByDynamicCondition(clz, map, start, limit);
    }

    @Override
    public boolean fakeDelete(Class clz, Long id) throws ServiceException, ServiceDaoException {
        return payOrderService.fakeDelete(clz, id);
    }

    @Override
    public void deleteList(Class clz, List<Long> ids) throws ServiceException, ServiceDaoException {
        payOrderService.deleteList(clz, ids);
    }

    @Override
    public Object getObjectByDynamicCondition(Class clz, Map<String, Object> map, Integer start, Integer limit) throws ServiceException,
            ServiceDaoException {
        return payOrderService.getObjectByDynamicCondition(clz, map, start, limit);
    }

	/**
	 * Returns the target's answer for orderNo as is; there is no null check here, so callers must
	 * handle whatever the target returns for an unknown number.
	 */
	@Override
	public Long getPayOrderIdByOrderNo(String orderNo) throws ServiceException,
			ServiceDaoException {
		return payOrderService.getPayOrderIdByOrderNo(orderNo);
	}

	/**
	 * Paged ids for one fid. startIndex and limit go through untouched, and countPayOrderIdsByFid
	 * with the same fid gives the total across all pages.
	 */
	@Override
	public List<Long> getPayOrderIdsByFid(Long fid, Integer startIndex,
			Integer limit) throws ServiceException, ServiceDaoException {
		return payOrderService.getPayOrderIdsByFid(fid, startIndex, limit);
	}

	@Override
	public Integer countPayOrderIdsByFid(Long fid) throws ServiceException,
			ServiceDaoException {
		return payOrderService.countPayOrderIdsByFid(fid);
	}

	/**
	 * Yields a single id for the fid and type pair, so the target alone decides the result when
	 * several records match.
	 */
	@Override
	public Long getPayOrderIdByFidAndType(Long fid, Integer type)
			throws ServiceException, ServiceDaoException {
		return payOrderService.getPayOrderIdByFidAndType(fid, type);
	}

	/**
	 * An AlipayApiException from the target reaches the caller unchanged. money, out_trade_no and
	 * payType are forwarded without checks, so handling of null or a non-positive amount is left to
	 * the target.
	 */
	@Override
	public String pay(BigDecimal money, String out_trade_no, String payType)
			throws AlipayApiException {
		return payOrderService.pay(money, out_trade_no, payType);
	}

}
