/*
 * Defines the remote data-access contract for LoginLog records: single and list insert, update and
 * delete, lookup by id or id list, and paged id listings. The listings cover either all entries or
 * one uid's entries, and each is paired with a count.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.LoginLog;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface LoginLogService extends BaseDaoService{
    public Long insert(LoginLog loginLog) throws ServiceException, ServiceDaoException;

    public List<LoginLog> insertList(List<LoginLog> loginLogList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(LoginLog loginLog) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<LoginLog> loginLogList) throws ServiceException, ServiceDaoException;

    /**
     * Resolves a single id; for the ids on a listing page, getObjectsByIds fetches them together.
     */
    public LoginLog getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<LoginLog> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    public Integer countLoginLogIdsByUid(Long uid)
            throws ServiceException, ServiceDaoException;

    /**
     * Pages through ids for one uid; countLoginLogIdsByUid takes the same uid without paging, so
     * callers can size the pages.
     */
    public List<Long> getLoginLogIdsByUid(Long uid, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public List<Long> getLoginLogIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countLoginLogIds()
            throws ServiceException, ServiceDaoException;

}
