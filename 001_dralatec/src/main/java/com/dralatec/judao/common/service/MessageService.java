/*
 * Defines the remote data-access contract for Message records: single and list insert, update and
 * delete, lookup by id or id list, and one unfiltered paged id listing with its count. No filtered
 * queries are declared.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Message;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface MessageService extends BaseDaoService{
    public Long insert(Message message) throws ServiceException, ServiceDaoException;

    public List<Message> insertList(List<Message> messageList) throws ServiceException, ServiceDaoException;

    public boolean delete(Long id) throws ServiceException, ServiceDaoException;

    public boolean update(Message message) throws ServiceException, ServiceDaoException;

    public boolean updateList(List<Message> messageList) throws ServiceException, ServiceDaoException;

    public Message getObjectById(Long id) throws ServiceException, ServiceDaoException;

    public List<Message> getObjectsByIds(List<Long> idList) throws ServiceException, ServiceDaoException;

    /**
     * Pages across the unfiltered id set with startIndex and batchSize; countMessageIds, which is
     * also unfiltered, can size those pages.
     */
    public List<Long> getMessageIds(Integer startIndex, Integer batchSize)
            throws ServiceException, ServiceDaoException;

    public Integer countMessageIds()
            throws ServiceException, ServiceDaoException;

}
