/*
 * Declares the remote contract for Studio records: single and batch writes, loading by id, and id
 * lookups by nickname, by user id or over all studios. List queries page through startIndex and
 * nResult and return ids, which getObjectsByIds then loads. countStudioIds totals the unfiltered
 * list.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Studio;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface StudioService extends BaseDaoService {

    Long insert(Studio teamStudio) throws ServiceException, ServiceDaoException;

    List<Studio> insertList(List<Studio> list) throws ServiceException, ServiceDaoException;

    boolean delete(Long id) throws ServiceException, ServiceDaoException;

    boolean update(Studio teamStudio) throws ServiceException, ServiceDaoException;

    boolean updateList(List<Studio> list) throws ServiceException, ServiceDaoException;

    Studio getObjectById(Long id) throws ServiceException, ServiceDaoException;

    List<Studio> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;

    /**
     * Returns a paged list, so one nickname may match several studios. getStudioIdByUid, by
     * contrast, yields a single id.
     */
    List<Long> getStudioIdsByStudioNick(String nickName, Integer startIndex, Integer nResult) throws ServiceException, ServiceDaoException;

    /**
     * 根据用户Id获取录音棚Id
     *
     * @param uid 用户Id
     * @return 响应的录音棚Id
     */
    Long getStudioIdByUid(Long uid) throws ServiceException, ServiceDaoException;
    List<Long> getStudioIds(Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    Integer countStudioIds() throws ServiceException,
            ServiceDaoException;
}
