/*
 * Declares the remote contract for UserAccountRelation records, keyed by a uid, a relation id, a
 * relation type and a type. Besides the shared single and batch writes and loading by id, it
 * offers one exact lookup on all four keys. It also offers a paged list of all ids with its count.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.UserAccountRelation;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface UserAccountRelationService extends BaseDaoService {

    Long insert(UserAccountRelation userAccountRelation) throws ServiceException, ServiceDaoException;

    List<UserAccountRelation> insertList(List<UserAccountRelation> list) throws ServiceException, ServiceDaoException;

    boolean delete(Long id) throws ServiceException, ServiceDaoException;

    boolean update(UserAccountRelation userAccountRelation) throws ServiceException, ServiceDaoException;

    boolean updateList(List<UserAccountRelation> list) throws ServiceException, ServiceDaoException;

    UserAccountRelation getObjectById(Long id) throws ServiceException, ServiceDaoException;

    List<UserAccountRelation> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;

    /**
     * The four arguments together select the record, and a single Long id comes back. relationType
     * and type are Strings here, not Integer codes.
     */
    Long getUserAccountRelationIdByRelationIdAndRelationTypeAndTypeAndUid(Long relationId, String relationType, String type, Long uid) throws ServiceException, ServiceDaoException;

    List<Long> getUserAccountRelationIds(Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    Integer countUserAccountRelationIds() throws ServiceException,
            ServiceDaoException;
}
