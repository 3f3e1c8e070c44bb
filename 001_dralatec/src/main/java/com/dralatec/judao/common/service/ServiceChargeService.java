/*
 * Declares the remote contract for storing and querying ServiceCharge records, adding
 * entity-specific methods to BaseDaoService. Writes take ServiceCharge objects singly or in
 * batches. Listing runs in two steps: getServiceChargeIds pages out ids, then getObjectsByIds
 * loads the records for those ids. countServiceChargeIds gives the total for paging.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.ServiceCharge;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface ServiceChargeService extends BaseDaoService {


    /**
     * Returns the new record's Long id. The batch form below returns the list of ServiceCharge
     * objects instead.
     */
    Long insert(ServiceCharge serviceCharge) throws ServiceException, ServiceDaoException;

    List<ServiceCharge> insertList(List<ServiceCharge> list) throws ServiceException, ServiceDaoException;

    boolean delete(Long id) throws ServiceException, ServiceDaoException;

    boolean update(ServiceCharge serviceCharge) throws ServiceException, ServiceDaoException;

    boolean updateList(List<ServiceCharge> list) throws ServiceException, ServiceDaoException;

    ServiceCharge getObjectById(Long id) throws ServiceException, ServiceDaoException;

    List<ServiceCharge> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;

    /***
     * 获取所有收费标准
     *
     * @param limit 限制条数
     * @return 所有收费标准id
     */
    List<Long> getServiceChargeIds(Integer start, Integer limit) throws ServiceException, ServiceDaoException;

    /***
     * 总条数
     * @return
     */
    Integer countServiceChargeIds() throws ServiceException,ServiceDaoException;

}
