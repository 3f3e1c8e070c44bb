/*
 * Defines the remote data-access contract for Evaluation records: single and list insert, update
 * and delete, lookup by id or id list, and paged id listings. The listings cover either all
 * records or those for one toUid, and each is paired with a count.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Evaluation;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface EvaluationService extends BaseDaoService{
    /**
     * Returns a Long, while insertList hands back the Evaluation list itself, so single and batch
     * callers read their results differently.
     */
    public Long insert(Evaluation evaluation) throws ServiceException, ServiceDaoException;

    public List<Evaluation> insertList(List<Evaluation> evaluationList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(Evaluation evaluation) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<Evaluation> evaluationList) throws ServiceException, ServiceDaoException;

    public Evaluation getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<Evaluation> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    public Integer countEvaluationIdsByToUid(Long toUid)
            throws ServiceException, ServiceDaoException;

    /**
     * Filters by toUid and pages with startIndex and batchSize; countEvaluationIdsByToUid takes
     * the same toUid without paging.
     */
    public List<Long> getEvaluationIdsByToUid(Long toUid, Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public List<Long> getEvaluationIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countEvaluationIds()
            throws ServiceException, ServiceDaoException;

}
