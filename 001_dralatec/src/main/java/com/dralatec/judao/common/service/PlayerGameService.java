/*
 * Defines the remote data-access contract for PlayerGame records: single and list insert, update
 * and delete, lookup by id or id list, an unfiltered paged id listing with its count, and an id
 * lookup by name.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.PlayerGame;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface PlayerGameService extends BaseDaoService{
    public Long insert(PlayerGame playerGame) throws ServiceException, ServiceDaoException;

    public List<PlayerGame> insertList(List<PlayerGame> playerGameList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(PlayerGame playerGame) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<PlayerGame> playerGameList) throws ServiceException, ServiceDaoException;

    public PlayerGame getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<PlayerGame> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    /**
     * Returns a single Long, so a name resolves to at most one PlayerGame id through this call.
     */
    public Long getPlayerGameIdByName(String name)
            throws ServiceException, ServiceDaoException;

    /**
     * Pages the unfiltered id set with startIndex and batchSize; countPlayerGameIds sizes those
     * pages.
     */
    public List<Long> getPlayerGameIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countPlayerGameIds()
            throws ServiceException, ServiceDaoException;

}
