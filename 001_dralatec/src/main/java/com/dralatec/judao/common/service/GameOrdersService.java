/*
 * Defines the remote data-access contract for GameOrders records: single and list insert, update
 * and delete, and lookup by id or id list. It also offers paged id listings that are unfiltered or
 * filtered by status, by billerId and status, by receiverId and status, or by fid. A single-id
 * lookup by gameOrderNo completes the set.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.GameOrders;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface GameOrdersService extends BaseDaoService{
    public Long insert(GameOrders gameOrders) throws ServiceException, ServiceDaoException;

    public List<GameOrders> insertList(List<GameOrders> gameOrdersList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(GameOrders gameOrders) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<GameOrders> gameOrdersList) throws ServiceException, ServiceDaoException;

    public GameOrders getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<GameOrders> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    /**
     * Each of these three counts takes the same filters as the matching paged listing below, so
     * callers can size pages for that listing.
     */
    public Integer countGameOrderIdsByBillerIdAndStatus(Long billerId, Integer status)
            throws ServiceException, ServiceDaoException;

    public Integer countGameOrderIdsByReceiverIdAndStatus(Long receiverId, Integer status)
            throws ServiceException, ServiceDaoException;

    public Integer countGameOrderIdsByStatus(Integer status)
            throws ServiceException, ServiceDaoException;

    /**
     * Takes exactly one status value, so listing one biller's orders across several statuses takes
     * one call per status.
     */
    public List<Long> getGameOrderIdsByBillerIdAndStatus(Long billerId, Integer status, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    /**
     * Returns one Long rather than a list, so a gameOrderNo maps to at most one id through this
     * method.
     */
    public Long getGameOrdersGameOrderIdByGameOrderNo(String gameOrderNo)
            throws ServiceException, ServiceDaoException;

    public List<Long> getGameOrderIdsByReceiverIdAndStatus(Long receiverId, Integer status, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public List<Long> getGameOrderIdsByStatus(Integer status, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public List<Long> getGameOrdersIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countGameOrdersIds()
            throws ServiceException, ServiceDaoException;

    /**
     * Filters on fid only, with no status argument.
     */
    public List<Long> getGameOrderIdsByFid(Long fid, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

}
