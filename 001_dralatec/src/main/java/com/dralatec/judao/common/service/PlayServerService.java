/*
 * Defines the remote data-access contract for PlayServer records: single and list insert, update
 * and delete, and lookup by id or id list. It also offers paged id listings that are unfiltered or
 * filtered by playerGameId, uid or auditStatus, plus one id lookup by a playerGameId and uid pair.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.PlayServer;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface PlayServerService extends BaseDaoService{
    public Long insert(PlayServer playServer) throws ServiceException, ServiceDaoException;

    public List<PlayServer> insertList(List<PlayServer> playServerList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(PlayServer playServer) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<PlayServer> playServerList) throws ServiceException, ServiceDaoException;

    public PlayServer getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<PlayServer> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    /**
     * These counts take the same filters as getPlayServerIdsByPlayerGameId and
     * getPlayServerIdsByUid, so callers can size the pages of those listings.
     */
    public Integer countPlayServerIdsByPlayerGameId(Long playerGameId)
            throws ServiceException, ServiceDaoException;

    public Integer countPlayServerIdsByUid(Long uid)
            throws ServiceException, ServiceDaoException;

    /**
     * Returns a single Long, so one playerGameId and uid pair yields at most one PlayServer id
     * here, whereas each filter used alone below returns a paged list.
     */
    public Long getPlayServerIdByPlayerGameIdAndUid(Long playerGameId, Long uid)
            throws ServiceException, ServiceDaoException;

    public List<Long> getPlayServerIdsByPlayerGameId(Long playerGameId, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public List<Long> getPlayServerIdsByUid(Long uid, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public List<Long> getPlayServerIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countPlayServerIds()
            throws ServiceException, ServiceDaoException;

    /**
     * Filters on one auditStatus value per call and pages with startIndex and batchSize like the
     * other listings.
     */
    public List<Long> getPlayServerIdsByAuditStatus(Integer auditStatus, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

}
