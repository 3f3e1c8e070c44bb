/*
 * Implements EvaluationService as a thin wrapper: every method hands its arguments to an injected
 * EvaluationService and returns that service's result or lets its exception through. The delegate
 * sits in one field set by setEvaluationService, so wiring must finish before the first query or
 * write. Because nothing is validated or transformed here, paging bounds, null ids and empty lists
 * behave exactly as the wrapped service defines them.
 */
package com.dralatec.sca.judao.common.client;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.judao.common.model.Evaluation;
import com.dralatec.judao.common.service.EvaluationService;

import java.util.List;
import java.util.Map;

public class EvaluationSCAClient implements EvaluationService {

	/**
	 * Delegate for all calls; it is null until the setter assigns it, and no method guards against
	 * that, so an early call fails with NullPointerException.
	 */
	private EvaluationService evaluationService;

	public EvaluationService getEvaluationService() {
		return evaluationService;
	}

	public void setEvaluationService(EvaluationService evaluationService) {
		this.evaluationService = evaluationService;
	}

	@Override
	public Long insert(Evaluation evaluation) throws ServiceException,
			ServiceDaoException {
		return this.evaluationService.insert(evaluation);
	}

	/**
	 * The returned list is the delegate's own return value, passed back without copying, so any
	 * ids it fills in are visible to the caller unchanged.
	 */
	@Override
	public List<Evaluation> insertList(List<Evaluation> evaluationList)
			throws ServiceException, ServiceDaoException {
		return this.evaluationService.insertList(evaluationList);
	}

	@Override
	public boolean delete(Long id) throws ServiceException, ServiceDaoException {
		return this.evaluationService.delete(id);
	}

	@Override
	public boolean update(Evaluation evaluation) throws ServiceException,
			ServiceDaoException {
		return this.evaluationService.update(evaluation);
	}

	@Override
	public boolean updateList(List<Evaluation> evaluationList)
			throws ServiceException, ServiceDaoException {
		return this.evaluationService.updateList(evaluationList);
	}

	@Override
	public Evaluation getObjectById(Long id) throws ServiceException,
			ServiceDaoException {
		return this.evaluationService.getObjectById(id);
	}

	@Override
	public List<Evaluation> getObjectsByIds(List<Long> ids)
			throws ServiceException, ServiceDaoException {
		return this.evaluationService.getObjectsByIds(ids);
	}

	/**
	 * toUid is forwarded with the start and limit window; results and paging behaviour come
	 * entirely from the delegate.
	 */
	@Override
	public List<Long> getEvaluationIdsByToUid(Long toUid, Integer start,
			Integer limit) throws ServiceException, ServiceDaoException {
		return this.evaluationService.getEvaluationIdsByToUid(toUid, start, limit);
	}

	/**
	 * Gives the total that matches getEvaluationIdsByToUid for the same toUid, which a caller can
	 * use to compute the number of pages, for example 45 matches with limit 20 means three pages.
	 */
	@Override
	public Integer countEvaluationIdsByToUid(Long toUid)
			throws ServiceException, ServiceDaoException {
		return this.evaluationService.countEvaluationIdsByToUid(toUid);
	}

	@Override
	public List<Long> getEvaluationIds(Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.evaluationService.getEvaluationIds(start, limit);
	}

	@Override
	public Integer countEvaluationIds() throws ServiceException,
			ServiceDaoException {
		return this.evaluationService.countEvaluationIds();
	}

	/**
	 * Forwards the class token and condition map as received; this wrapper does not restrict clz
	 * to Evaluation.
	 */
	@Override
	public List<Long> getIdsByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.evaluationService.getIdsByDynamicCondition(clz, conditions, start, limit);
	}

	/**
	 * Unlike delete, this takes a Class argument, which is passed through to the delegate without
	 * any check.
	 */
	@Override
	public boolean fakeDelete(Class clz, Long id)
			throws ServiceException, ServiceDaoException {
		return this.evaluationService.fakeDelete(clz, id);
	}

	/**
	 * The void result means success is shown only by the absence of an exception from the
	 * delegate.
	 */
	@Override
	public void deleteList(Class clz, List<Long> ids)
			throws ServiceException, ServiceDaoException {
		this.evaluationService.deleteList(clz, ids);
	}

	/**
	 * Declared to return Object, so callers must cast the delegate's result themselves; this
	 * method performs no cast.
	 */
	@Override
	public Object getObjectByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.evaluationService.getObjectByDynamicCondition(clz, conditions, start, limit);
	}

}
