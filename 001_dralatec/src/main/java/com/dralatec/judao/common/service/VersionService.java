/*
 * Declares the remote contract for Version records, queried by os and versionCode, both passed as
 * Strings. Callers can fetch one id for an exact os and versionCode pair, or list ids for an os in
 * plain or versionCode order. They can also list ids for an os and versionCode pair ordered by
 * force update, or page through every version. Each list returns ids that getObjectsByIds loads.
 * Counts exist for the os-and-versionCode list and for all versions.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Version;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface VersionService extends BaseDaoService {

    Long insert(Version obj) throws ServiceException, ServiceDaoException;

    List<Version> insertList(List<Version> list) throws ServiceException, ServiceDaoException;

    boolean delete(Long id) throws ServiceException, ServiceDaoException;

    boolean update(Version obj) throws ServiceException, ServiceDaoException;

    boolean updateList(List<Version> list) throws ServiceException, ServiceDaoException;

    Version getObjectById(Long id) throws ServiceException, ServiceDaoException;

    List<Version> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;

    /***
     * 统计os与versionCode对应的版本数
     * @param os      系统
     * @param versionCode
     * @return
     */
    Integer countVersionIdsByOsAndVersionCodeOrderByIsForceUpdate(String os, String versionCode)
            throws ServiceException, ServiceDaoException;

    /***
     * 获取os与versionCode对应的版本,按是否强制更新排序
     * @param os      系统
     * @param versionCode
     * @return
     */
    List<Long> getVersionIdsByOsAndVersionCodeOrderByIsForceUpdate(String os, String versionCode, Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    /***
     * 获取os系统的所有版本
     * @param os      系统
     * @return
     */
    List<Long> getVersionIdsByOs(String os, Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    /***
     * 获取os系统的所有版本,根据版本号排序
     * @param os      系统
     * @return
     */
    List<Long> getVersionIdsByOsOrderByVersionCode(String os, Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    /**
     * Returns one id for an exact os and versionCode pair.
     * getVersionIdsByOsAndVersionCodeOrderByIsForceUpdate returns a paged list for the same pair.
     */
    Long getVersionIdByOsAndVersionCode(String os, String versionCode)
            throws ServiceException, ServiceDaoException;

    /***
     * 获取所有版本
     * @param startIndex
     * @param nResult
     * @return
     * @throws ServiceException
     * @throws ServiceDaoException
     */
    List<Long> getVersionIds(Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    /***
     * 获取所有版本总数
     * @return
     * @throws ServiceException
     * @throws ServiceDaoException
     */
    Integer countVersionIds() throws ServiceException, ServiceDaoException;
}
