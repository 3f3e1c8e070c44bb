/*
 * Defines the remote data-access contract for Game records: single and list insert, update and
 * delete, lookup by id or id list, an unfiltered paged id listing with its count, and an id lookup
 * by name.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Game;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface GameService extends BaseDaoService{
    public Long insert(Game game) throws ServiceException, ServiceDaoException;

    public List<Game> insertList(List<Game> gameList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(Game game) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<Game> gameList) throws ServiceException, ServiceDaoException;

    public Game getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<Game> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    /**
     * startIndex and batchSize page the unfiltered id set; countGameIds gives the total for sizing
     * those pages.
     */
    public List<Long> getGameIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countGameIds()
            throws ServiceException, ServiceDaoException;

    /**
     * Returns a single Long, so a name resolves to at most one Game id through this call.
     */
    public Long getGameIdByName(String name)
            throws ServiceException, ServiceDaoException;

}
