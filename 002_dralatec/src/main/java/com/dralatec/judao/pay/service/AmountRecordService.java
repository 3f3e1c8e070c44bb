package com.dralatec.judao.pay.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.pay.model.AmountRecord;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

/**
 * Remotable, so this is the contract callers reach across the service boundary.
 * AmountRecordSCAClient implements the same interface, so any method added or changed here must
 * also be added to that client. Besides the methods below, BaseDaoService adds
 * getIdsByDynamicCondition, getObjectByDynamicCondition, fakeDelete and deleteList, and every
 * implementation must provide those too. For paging, countAmountRecordIds gives the total to
 * divide by limitCount. For example, 45 records with a limitCount of 20 make three pages, and the
 * last one holds 5 ids.
 */
@Remotable
public interface AmountRecordService extends BaseDaoService {
	/**
     * 插入AmountRecord
     * 
     * @param create
     *            AmountRecord
     * @return id
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public Long insert(AmountRecord create) throws ServiceException, ServiceDaoException;

	/**
     * 插入List
     * 
     * @param insertList
     *            List<AmountRecord>
     * @return List<AmountRecord>
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public List<AmountRecord> insertList(List<AmountRecord> insertList) throws ServiceException, ServiceDaoException;

	/**
     * 删除AmountRecord
     * 
     * @param id
     *            AmountRecord
     * @return boolean
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public boolean delete(Long id) throws ServiceException, ServiceDaoException;

	/**
     * 修改AmountRecord
     * 
     * @param create
     *            AmountRecord
     * @return boolean
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public boolean update(AmountRecord create) throws ServiceException, ServiceDaoException;

	/**
     * 修改List
     * 
     * @param updateList
     *            List<AmountRecord>
     * @return boolean
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public boolean updateList(List<AmountRecord> updateList) throws ServiceException, ServiceDaoException;

	/**
     * 获取AmountRecord
     * 
     * @param id
     *            id
     * @return AmountRecord
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public AmountRecord getObjectById(Long id) throws ServiceException, ServiceDaoException;

	/**
     * 获取获取对象List <AmountRecord>
     * 
     * @param ids
     * @return List AmountRecord
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public List<AmountRecord> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;

	/**
     * 获取主键id列表 List<AmountRecord>
     * 
     * @param startIndex
     * @param limitCount
     * @return List Long
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public List<Long> getAmountRecordIds(Integer startIndex, Integer limitCount) throws ServiceException,
			ServiceDaoException;

	/**
     * 获取AmountRecord记录数
     * 
     * @return Integer
     * @throws com.gemantic.common.exception.ServiceException
     * @throws com.gemantic.common.exception.ServiceDaoException
     */
	public Integer countAmountRecordIds() throws ServiceException, ServiceDaoException;
}
