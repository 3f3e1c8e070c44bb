/*
 * Implements FeedbackService purely by delegation to another FeedbackService injected through its
 * setter. Each operation, from single and batch writes to id paging and the dynamic-condition
 * lookups, is one call on that field with the same arguments. Results and exceptions propagate
 * unchanged, and the wrapper keeps no state beyond the delegate reference.
 */
package com.dralatec.sca.judao.common.client;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.judao.common.model.Feedback;
import com.dralatec.judao.common.service.FeedbackService;

import java.util.List;
import java.util.Map;

public class FeedbackSCAClient implements FeedbackService {

	/**
	 * Set only by setFeedbackService and read by every service method; leaving it unset makes each
	 * of those methods throw NullPointerException.
	 */
	private FeedbackService feedbackService;

	public FeedbackService getFeedbackService() {
		return feedbackService;
	}

	public void setFeedbackService(FeedbackService feedbackService) {
		this.feedbackService = feedbackService;
	}

	@Override
	public Long insert(Feedback feedback) throws ServiceException,
			ServiceDaoException {
		return this.feedbackService.insert(feedback);
	}

	@Override
	public List<Feedback> insertList(List<Feedback> feedbackList)
			throws ServiceException, ServiceDaoException {
		return this.feedbackService.insertList(feedbackList);
	}

	/**
	 * Returns the delegate's boolean as is, so what false means is left to the injected service.
	 */
	@Override
	public boolean delete(Long id) throws ServiceException, ServiceDaoException {
		return this.feedbackService.delete(id);
	}

	@Override
	public boolean update(Feedback feedback) throws ServiceException,
			ServiceDaoException {
		return this.feedbackService.update(feedback);
	}

	@Override
	public boolean updateList(List<Feedback> feedbackList)
			throws ServiceException, ServiceDaoException {
		return this.feedbackService.updateList(feedbackList);
	}

	@Override
	public Feedback getObjectById(Long id) throws ServiceException,
			ServiceDaoException {
		return this.feedbackService.getObjectById(id);
	}

	@Override
	public List<Feedback> getObjectsByIds(List<Long> ids)
			throws ServiceException, ServiceDaoException {
		return this.feedbackService.getObjectsByIds(ids);
	}

	/**
	 * The start and limit window is forwarded untouched; unlike some sibling services,
	 * FeedbackService has no owner-based id query here, so this and countFeedbackIds are the only
	 * plain listing calls.
	 */
	@Override
	public List<Long> getFeedbackIds(Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.feedbackService.getFeedbackIds(start, limit);
	}

	@Override
	public Integer countFeedbackIds() throws ServiceException,
			ServiceDaoException {
		return this.feedbackService.countFeedbackIds();
	}

	/**
	 * Conditions and paging values go straight to the delegate; an empty or null map is passed as
	 * given.
	 */
	@Override
	public List<Long> getIdsByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.feedbackService.getIdsByDynamicCondition(clz, conditions, start, limit);
	}

	@Override
	public boolean fakeDelete(Class clz, Long id)
			throws ServiceException, ServiceDaoException {
		return this.feedbackService.fakeDelete(clz, id);
	}

	/**
	 * Returns nothing, so a partial or failed batch delete can surface only as a thrown exception.
	 */
	@Override
	public void deleteList(Class clz, List<Long> ids)
			throws ServiceException, ServiceDaoException {
		this.feedbackService.deleteList(clz, ids);
	}

	/**
	 * The Object result is whatever the delegate returns; callers cast it according to the clz
	 * they passed.
	 */
	@Override
	public Object getObjectByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.feedbackService.getObjectByDynamicCondition(clz, conditions, start, limit);
	}

}
