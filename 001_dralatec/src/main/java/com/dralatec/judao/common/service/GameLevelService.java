/*
 * Defines the remote data-access contract for GameLevel records: single and list insert, update
 * and delete, lookup by id or id list, and paged id listings. The listings cover either all
 * records or those tied to one playerGameId, and each is paired with a count.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.GameLevel;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface GameLevelService extends BaseDaoService{
    public Long insert(GameLevel gameLevel) throws ServiceException, ServiceDaoException;

    public List<GameLevel> insertList(List<GameLevel> gameLevelList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(GameLevel gameLevel) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<GameLevel> gameLevelList) throws ServiceException, ServiceDaoException;

    public GameLevel getObjectById(Long id) throws ServiceException, ServiceDaoException;

    /**
     * Turns a page of ids from the listing methods into GameLevel objects in one call.
     */
    public List<GameLevel> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    public Integer countGameLevelIdsByPlayerGameId(Long playerGameId)
            throws ServiceException, ServiceDaoException;

    /**
     * startIndex and batchSize select the page; countGameLevelIdsByPlayerGameId takes the same
     * playerGameId, so callers can work out how many pages exist.
     */
    public List<Long> getGameLevelIdsByPlayerGameId(Long playerGameId, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public List<Long> getGameLevelIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countGameLevelIds()
            throws ServiceException, ServiceDaoException;

}
