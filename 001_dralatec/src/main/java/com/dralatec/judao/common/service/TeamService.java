/*
 * Declares the remote contract for Team records. Teams can be created, updated and deleted singly
 * or in batches, and loaded by id or list of ids. getTeamIds pages through all team ids, with
 * countTeamIds as the total.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Team;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface TeamService extends BaseDaoService {


    Long insert(Team Team) throws ServiceException, ServiceDaoException;

    /**
     * Returns the list of Team objects rather than their ids, unlike insert, which returns the new
     * Long id.
     */
    List<Team> insertList(List<Team> list) throws ServiceException, ServiceDaoException;

    boolean delete(Long id) throws ServiceException, ServiceDaoException;

    boolean update(Team Team) throws ServiceException, ServiceDaoException;

    boolean updateList(List<Team> list) throws ServiceException, ServiceDaoException;

    Team getObjectById(Long id) throws ServiceException, ServiceDaoException;

    List<Team> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;

    List<Long> getTeamIds(Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    Integer countTeamIds() throws ServiceException,
            ServiceDaoException;
}
