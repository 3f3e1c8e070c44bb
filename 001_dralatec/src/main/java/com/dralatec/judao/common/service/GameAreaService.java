/*
 * Defines the remote data-access contract for GameArea records: single and list insert, update and
 * delete, and lookup by id or id list. It also offers paged id listings that are unfiltered or
 * filtered by gId or fatherId, plus single-id lookups by name alone or by name combined with
 * fatherId or gId. Each paged listing has a count method that takes the same filter without
 * paging.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.GameArea;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface GameAreaService extends BaseDaoService{
    public Long insert(GameArea gameArea) throws ServiceException, ServiceDaoException;

    public List<GameArea> insertList(List<GameArea> gameAreaList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(GameArea gameArea) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<GameArea> gameAreaList) throws ServiceException, ServiceDaoException;

    public GameArea getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<GameArea> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    public List<Long> getGameAreaIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countGameAreaIds()
            throws ServiceException, ServiceDaoException;

    public List<Long> getGameAreaIdsByGId(Long gId, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countGameAreaIdsByGId(Long gId)
            throws ServiceException, ServiceDaoException;

    /**
     * Pages through ids that match one fatherId; countGameAreaIdsByFatherId gives the total for
     * the same filter.
     */
    public List<Long> getGameAreaIdsByFatherId(Long fatherId, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countGameAreaIdsByFatherId(Long fatherId)
            throws ServiceException, ServiceDaoException;

    /**
     * Returns one Long rather than a list, so a name yields at most one id here; the two methods
     * below narrow the name match by fatherId or by gId.
     */
    public Long getGameAreaIdByName(String name)
            throws ServiceException, ServiceDaoException;

    public Long getGameAreaIdByNameAndFatherId(String name, Long fatherId)
            throws ServiceException, ServiceDaoException;

    public Long getGameAreaIdByNameAndGId(String name, Long gId)
            throws ServiceException, ServiceDaoException;

}
