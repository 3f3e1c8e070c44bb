/*
 * Defines the remote data-access contract for GameAttributes records: single and list insert,
 * update and delete, lookup by id or id list, and an unfiltered paged id listing with its count.
 * It also offers paged listings by gid alone or by gid plus type, and single-id lookups by name
 * alone or by name and type.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.GameAttributes;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface GameAttributesService extends BaseDaoService{
    public Long insert(GameAttributes gameAttributes) throws ServiceException, ServiceDaoException;

    public List<GameAttributes> insertList(List<GameAttributes> gameAttributesList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(GameAttributes gameAttributes) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<GameAttributes> gameAttributesList) throws ServiceException, ServiceDaoException;

    public GameAttributes getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<GameAttributes> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    public List<Long> getGameAttributesIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countGameAttributesIds()
            throws ServiceException, ServiceDaoException;

    /**
     * Returns a single Long, so a name yields at most one id; getGameAttributesIdByNameAndType
     * further down adds type to the match.
     */
    public Long getGameAttributesIdByName(String name)
            throws ServiceException, ServiceDaoException;

    /**
     * Filters on both gid and type; countGameAttributesIdsByGidAndType takes the same pair without
     * paging, so callers can size the pages.
     */
    public List<Long> getGameAttributesIdsByGidAndType(Long gid, Integer type, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countGameAttributesIdsByGidAndType(Long gid, Integer type)
            throws ServiceException, ServiceDaoException;

    /**
     * Takes gid without a type argument, unlike getGameAttributesIdsByGidAndType.
     */
    public List<Long> getGameAttributesIdsByGid(Long gid, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Long getGameAttributesIdByNameAndType(String name, Integer type)
            throws ServiceException, ServiceDaoException;

}
