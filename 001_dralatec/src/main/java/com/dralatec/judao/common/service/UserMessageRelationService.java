/*
 * Declares the remote contract for UserMessageRelation records and for lookups by receiver. Two
 * parallel paged queries by receiveId return different id sets, each with its own count.
 * getMessageIdsByReceiveId pairs with countMessageIdsByReceiveId, and
 * getUserMessageRelationIdsByReceiveId pairs with countUserMessageRelationIdsByReceiveId. The
 * relation-id queries return ids that getObjectsByIds loads.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.UserMessageRelation;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface UserMessageRelationService extends BaseDaoService {

    Long insert(UserMessageRelation UserMessageRelation) throws ServiceException, ServiceDaoException;

    List<UserMessageRelation> insertList(List<UserMessageRelation> list) throws ServiceException, ServiceDaoException;

    boolean delete(Long id) throws ServiceException, ServiceDaoException;

    boolean update(UserMessageRelation UserMessageRelation) throws ServiceException, ServiceDaoException;

    boolean updateList(List<UserMessageRelation> list) throws ServiceException, ServiceDaoException;

    UserMessageRelation getObjectById(Long id) throws ServiceException, ServiceDaoException;

    List<UserMessageRelation> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;



    /**
     * Totals the ids returned by getMessageIdsByReceiveId. The next count pairs with
     * getUserMessageRelationIdsByReceiveId instead, so swapping the two would give wrong page
     * totals for a receiver.
     */
    Integer countMessageIdsByReceiveId(Long receiveId)
            throws ServiceException, ServiceDaoException;

    Integer countUserMessageRelationIdsByReceiveId(Long receiveId)
            throws ServiceException, ServiceDaoException;

    /***
     * 获取接收人为receiveId的通用消息Ids
     * @param receiveId
     * @return 消息ids
     */
    List<Long> getMessageIdsByReceiveId(Long receiveId, Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    /***
     * 获取接收人为receiveId的个人消息Ids
     * @param receiveId
     * @return 消息ids
     */
    List<Long> getUserMessageRelationIdsByReceiveId(Long receiveId, Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    /***
     * 分页获取所有消息ids
     * @param startIndex
     * @param nResult
     * @return
     * @throws ServiceException
     * @throws ServiceDaoException
     */
    List<Long> getUserMessageRelationIds(Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    /***
     * 获取消息总数
     * @return
     */
    Integer countUserMessageRelationIds()
            throws ServiceException, ServiceDaoException;
}
