/*
 * Declares the remote contract for User records: single and batch writes, and loading by id.
 * Lookups map a mobile number, real name, identity card or nickname to a single user id. Paged
 * queries list ids overall, by type, or by studio id and type, and getObjectsByIds loads the
 * results. countUserIds and countUserIdsByType give totals for the first two lists.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.User;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface UserService extends BaseDaoService {


    Long insert(User user) throws ServiceException, ServiceDaoException;

    List<User> insertList(List<User> list) throws ServiceException, ServiceDaoException;

    boolean delete(Long id) throws ServiceException, ServiceDaoException;

    boolean update(User user) throws ServiceException, ServiceDaoException;

    boolean updateList(List<User> list) throws ServiceException, ServiceDaoException;

    User getObjectById(Long id) throws ServiceException, ServiceDaoException;

    List<User> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;

    /**
     * Returns one Long, so a mobile number resolves to a single user id. The real name, identity
     * card and nickname lookups below have the same shape.
     */
    Long getUserIdByMobile(String mobile)
            throws ServiceException, ServiceDaoException;


    Long getUserIdByRealName(String realName)
            throws ServiceException, ServiceDaoException;

    List<Long> getUserIds(Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    Integer countUserIds() throws ServiceException,
            ServiceDaoException;

    /**
     * No count is declared for this studio-and-type filter, unlike getUserIdsByType, which pairs
     * with countUserIdsByType.
     */
    List<Long> getUserIdsByStudioIdAndType(Long studioId, Integer type, Integer start, Integer nResult)
            throws ServiceException, ServiceDaoException;

    Long getUserIdByIdentityCard(String identityCard)
            throws ServiceException, ServiceDaoException;

    Long getUserIdByUserNick(String nickName)
            throws ServiceException, ServiceDaoException;

    /***
     * 查询type对应的用户Ids
     * @param type
     * @return
     */
    List<Long> getUserIdsByType(Integer type, Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;


    Integer countUserIdsByType(Integer type)
            throws ServiceException, ServiceDaoException;
}
