/*
 * Declares the remote contract for Setting records, adding entity-specific methods to
 * BaseDaoService. Records can be created, updated and deleted singly or in batches. They can be
 * looked up by id, name, relation id, type, status or target. Every lookup returns ids, either one
 * Long or a paged List, and getObjectsByIds loads the records. countSettingIds and
 * countSettingIdsByRelationId give totals for paging.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Setting;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface SettingService extends BaseDaoService {

    Long insert(Setting ssoSetting) throws ServiceException, ServiceDaoException;

    List<Setting> insertList(List<Setting> list) throws ServiceException, ServiceDaoException;

    boolean delete(Long id) throws ServiceException, ServiceDaoException;

    boolean update(Setting ssoSetting) throws ServiceException, ServiceDaoException;

    boolean updateList(List<Setting> list) throws ServiceException, ServiceDaoException;

    Setting getObjectById(Long id) throws ServiceException, ServiceDaoException;

    List<Setting> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;

    /**
     * Filters by both relation id and target. countSettingIdsByRelationId takes only the relation
     * id, so its total pairs with getSettingIdsByRelationId rather than with this query.
     */
    List<Long> getSettingIdsByRelationIdAndTarget(Long relation_id,Integer target,Integer startIndex,Integer nResult) throws ServiceException, ServiceDaoException;

    Integer countSettingIdsByRelationId (Long relationId) throws ServiceException, ServiceDaoException;

    /**
     * Returns one Long rather than a list, so a name yields a single setting id.
     */
    Long getSettingIdByName(String name)throws ServiceException,ServiceDaoException;

    /**
     * 查询特定对象的配置
     * @param relationId
     * @param type
     * @return
     * @throws ServiceException
     * @throws ServiceDaoException
     */
    Long getSettingIdByRelationIdAndType(Long relationId, Integer type)
            throws ServiceException, ServiceDaoException;

    List<Long> getSettingIdsByRelationId(Long relationId,
                                         Integer start, Integer limit)
            throws ServiceException, ServiceDaoException;

    /**
     * Narrows getSettingIdByRelationIdAndType by status as well, and still returns a single id.
     */
    Long getSettingIdByRelationIdAndTypeAndStatus(Long relationId, Integer type, Integer status)
            throws ServiceException, ServiceDaoException;

    List<Long> getSettingIds(Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    Integer countSettingIds() throws ServiceException, ServiceDaoException;
}
