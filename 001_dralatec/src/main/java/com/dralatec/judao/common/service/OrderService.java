/*
 * Defines the remote data-access contract for Orders records under the name OrderService: single
 * and list insert, update and delete, lookup by id or id list, and one unfiltered paged id listing
 * with its count.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Orders;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface OrderService extends BaseDaoService{
    public Long insert(Orders orders) throws ServiceException, ServiceDaoException;

    public List<Orders> insertList(List<Orders> ordersList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(Orders orders) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<Orders> ordersList) throws ServiceException, ServiceDaoException;

    public Orders getObjectById(Long id) throws ServiceException, ServiceDaoException;

    /**
     * Turns ids from getOrderIds into Orders objects in one call instead of one getObjectById call
     * per id.
     */
    public List<Orders> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    public List<Long> getOrderIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countOrderIds()
            throws ServiceException, ServiceDaoException;

}
