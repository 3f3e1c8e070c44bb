/*
 * Defines the remote data-access contract for Feedback records: single and list insert, update and
 * delete, lookup by id or id list, and one unfiltered paged id listing with its count. No filtered
 * queries are declared.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Feedback;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface FeedbackService extends BaseDaoService{
    public Long insert(Feedback feedback) throws ServiceException, ServiceDaoException;

    public List<Feedback> insertList(List<Feedback> feedbackList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(Feedback feedback) throws ServiceException, ServiceDaoException;

    /**
     * Returns one boolean for the whole list, so the result alone cannot show which Feedback
     * entries in the batch were updated.
     */
    public boolean updateList(List<Feedback> feedbackList) throws ServiceException, ServiceDaoException;

    public Feedback getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<Feedback> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    public List<Long> getFeedbackIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countFeedbackIds()
            throws ServiceException, ServiceDaoException;

}
