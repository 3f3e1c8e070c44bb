/*
 * Defines the remote data-access contract for Review records: single and list insert, update and
 * delete, and lookup by id or id list. It also offers paged id listings over all records or those
 * with one tid, each with a count, and an id lookup by gid.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Review;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface ReviewService extends BaseDaoService{
    public Long insert(Review review) throws ServiceException, ServiceDaoException;

    public List<Review> insertList(List<Review> reviewList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(Review review) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<Review> reviewList) throws ServiceException, ServiceDaoException;

    public Review getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<Review> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    public Integer countReviewIdsByTid(Long tid)
            throws ServiceException, ServiceDaoException;

    public List<Long> getReviewIdsByTid(Long tid, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public List<Long> getReviewIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countReviewIds()
            throws ServiceException, ServiceDaoException;

    /**
     * Returns one Long for a gid, unlike the tid query, which returns a paged list, so at most one
     * Review id per gid comes back through this method.
     */
    public Long getReviewIdByGid(Long gid)
            throws ServiceException, ServiceDaoException;

}
