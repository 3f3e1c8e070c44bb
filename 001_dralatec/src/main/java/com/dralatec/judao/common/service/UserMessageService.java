/*
 * Declares the remote contract for UserMessage records tied to a uid. Reads run in two steps.
 * First an id query filters by uid alone, by uid and type, or by uid and status, paged by
 * startIndex and nResult. Then getObjectsByIds loads the records. Counts are declared for uid, for
 * uid with status and for all messages, but not for uid with type.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.UserMessage;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface UserMessageService extends BaseDaoService {

    Long insert(UserMessage userMessage) throws ServiceException, ServiceDaoException;

    List<UserMessage> insertList(List<UserMessage> list) throws ServiceException, ServiceDaoException;

    boolean delete(Long id) throws ServiceException, ServiceDaoException;

    boolean update(UserMessage userMessage) throws ServiceException, ServiceDaoException;

    boolean updateList(List<UserMessage> list) throws ServiceException, ServiceDaoException;

    UserMessage getObjectById(Long id) throws ServiceException, ServiceDaoException;

    List<UserMessage> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;

    /***
     * 获取uid对应的用户的消息总数
     *
     * @param uid 用户id
     * @return
     */
    Integer countUserMessageIdsByUid(Long uid) throws ServiceException, ServiceDaoException;

    /***
     * 获取uid, status对应的用户的消息总数
     *
     * @param uid 用户id
     * @return
     */
    Integer countUserMessageIdsByUidAndStatus(Long uid, Integer status) throws ServiceException, ServiceDaoException;

    /***
     * 获取uid对应的用户的全部消息
     *
     * @param uid     用户id
     * @param startIndex
     * @param nResult
     * @return 消息ids
     */
    List<Long> getUserMessageIdsByUid(Long uid, Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    /**
     * Filters by uid and an Integer type code. No matching count method is declared, so a caller
     * paging this list gets no total from this interface.
     */
    List<Long> getUserMessageIdsByUidAndType(Long uid, Integer type, Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    /***
     * 获取uid对应的用户的对应类型status 消息
     *
     * @param uid     用户id
     * @param status     消息状态类型
     * @return 消息ids
     */
    List<Long> getUserMessageIdsByUidAndStatus(Long uid, Integer status, Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    /**
     * Pages over all user messages with no uid filter. countUserMessageIds gives the matching
     * total.
     */
    List<Long> getUserMessageIds(Integer startIndex, Integer MaxResult)
            throws ServiceException, ServiceDaoException;

    Integer countUserMessageIds() throws ServiceException, ServiceDaoException;
}
