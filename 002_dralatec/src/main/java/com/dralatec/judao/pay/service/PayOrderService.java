package com.dralatec.judao.pay.service;

import com.alipay.api.AlipayApiException;
import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.pay.model.PayOrder;

import java.math.BigDecimal;
import java.util.List;

import org.osoa.sca.annotations.Remotable;

/**
 * Remotable, and PayOrderSCAClient implements it too, so that client must follow every change made
 * here. pay is the only method that declares AlipayApiException and neither ServiceException nor
 * ServiceDaoException. Callers therefore catch it separately, and an implementation cannot raise a
 * DAO failure from pay as a checked exception. getPayOrderIdByOrderNo and
 * getPayOrderIdByFidAndType each return a single Long, so when several orders match, only one id
 * can come back. getPayOrderIdsByFid pages the ids for one fid, and countPayOrderIdsByFid gives
 * its total: 7 orders at a limit of 5 make two pages. BaseDaoService also supplies the
 * dynamic-condition and delete methods.
 */
@Remotable
public interface PayOrderService extends BaseDaoService {
	/**
     * 插入PayOrder
     * 
     * @param create
     *            PayOrder
     * @return id
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public Long insert(PayOrder create) throws ServiceException, ServiceDaoException;

	/**
     * 插入List
     * 
     * @param insertList
     *            List<PayOrder>
     * @return List<PayOrder>
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public List<PayOrder> insertList(List<PayOrder> insertList) throws ServiceException, ServiceDaoException;

	/**
     * 删除PayOrder
     * 
     * @param id
     *            PayOrder
     * @return boolean
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public boolean delete(Long id) throws ServiceException, ServiceDaoException;

	/**
     * 修改PayOrder
     * 
     * @param create
     *            PayOrder
     * @return boolean
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public boolean update(PayOrder create) throws ServiceException, ServiceDaoException;

	/**
     * 修改List
     * 
     * @param updateList
     *            List<PayOrder>
     * @return boolean
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public boolean updateList(List<PayOrder> updateList) throws ServiceException, ServiceDaoException;

	/**
     * 获取PayOrder
     * 
     * @param id
     *            id
     * @return PayOrder
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public PayOrder getObjectById(Long id) throws ServiceException, ServiceDaoException;

	/**
     * 获取获取对象List <PayOrder>
     * 
     * @param ids
     * @return List PayOrder
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public List<PayOrder> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;

	/**
     * 获取主键id列表 List<PayOrder>
     * 
     * @param startIndex
     * @param limitCount
     * @return List Long
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public List<Long> getPayOrderIds(Integer startIndex, Integer limitCount) throws ServiceException, ServiceDaoException;

	/**
     * 获取PayOrder记录数
     * 
     * @return Integer
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public Integer countPayOrderIds() throws ServiceException, ServiceDaoException;

	/**
	 * 通过订单编号获取ID
	 * 
	 * @param orderNo
	 * @return
	 * @throws ServiceException
	 * @throws ServiceDaoException
	 */
	public Long getPayOrderIdByOrderNo(String orderNo) throws ServiceException, ServiceDaoException;

	/**
	 * 获取PayOrder
	 * 
	 * @param fid
	 * @param startIndex
	 * @param limitCount
	 * @return
	 * @throws ServiceException
	 * @throws ServiceDaoException
	 */
	public List<Long> getPayOrderIdsByFid(Long fid, Integer startIndex, Integer limitCount) throws ServiceException,
			ServiceDaoException;

	/**
	 * 获取PayOrder总数
	 * 
	 * @param fid
	 * @return
	 * @throws ServiceException
	 * @throws ServiceDaoException
	 */
	public Integer countPayOrderIdsByFid(Long fid) throws ServiceException, ServiceDaoException;

	/**
	 * 获取PayOrder 记录 id
	 * 
	 * @param fid
	 * @param type
	 * @return
	 * @throws ServiceException
	 * @throws ServiceDaoException
	 */
	public Long getPayOrderIdByFidAndType(Long fid, Integer type) throws ServiceException, ServiceDaoException;

	/**
	 * 调用支付宝支付
	 * 
	 * @param money
	 * @param out_trade_no
	 * @param payType
	 * @return
	 * @throws AlipayApiException
	 */
	public String pay(BigDecimal money, String out_trade_no, String payType) throws AlipayApiException;
}
