/*
 * Defines the remote data-access contract for Career records: single and list insert, update and
 * delete, lookup by id or id list, and paged id listings. The listings cover either all records or
 * those with a given tid, and each is paired with a count.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Career;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

/**
 * Remotable under SCA, so the service can be exposed to remote callers rather than only in-process
 * ones.
 */
@Remotable
public interface CareerService extends BaseDaoService{
    public Long insert(Career career) throws ServiceException, ServiceDaoException;

    public List<Career> insertList(List<Career> careerList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(Career career) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<Career> careerList) throws ServiceException, ServiceDaoException;

    public Career getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<Career> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    /**
     * Takes the same tid filter as getCareerIdsByTid but no paging arguments, so callers can use
     * it to size the pages that method returns.
     */
    public Integer countCareerIdsByTid(Long tid)
            throws ServiceException, ServiceDaoException;

    public List<Long> getCareerIdsByTid(Long tid, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public List<Long> getCareerIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countCareerIds()
            throws ServiceException, ServiceDaoException;

}
