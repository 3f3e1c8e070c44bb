/*
 * Implements GameAttributesService by wrapping an injected GameAttributesService and forwarding
 * every call to it. Alongside the common write, read, paging and dynamic-condition methods, it
 * exposes lookups by name, by name and type, by gid, and by gid and type. Each method makes
 * exactly one delegate call with identical arguments and returns the result unchanged. Exceptions
 * from the delegate propagate directly. The field must be set through the setter before first use.
 */
package com.dralatec.sca.judao.common.client;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.judao.common.model.GameAttributes;
import com.dralatec.judao.common.service.GameAttributesService;

import java.util.List;
import java.util.Map;

public class GameAttributesSCAClient implements GameAttributesService {

	/**
	 * Delegate read by every service method; it stays null until setGameAttributesService assigns
	 * it.
	 */
	private GameAttributesService gameAttributesService;

	public GameAttributesService getGameAttributesService() {
		return gameAttributesService;
	}

	public void setGameAttributesService(
			GameAttributesService gameAttributesService) {
		this.gameAttributesService = gameAttributesService;
	}

	@Override
	public Long insert(GameAttributes gameAttributes) throws ServiceException,
			ServiceDaoException {
		return this.gameAttributesService.insert(gameAttributes);
	}

	/**
	 * The batch list is handed over by reference and the delegate's returned list comes back
	 * uncopied.
	 */
	@Override
	public List<GameAttributes> insertList(
			List<GameAttributes> gameAttributesList) throws ServiceException,
			ServiceDaoException {
		return this.gameAttributesService.insertList(gameAttributesList);
	}

	@Override
	public boolean delete(Long id) throws ServiceException, ServiceDaoException {
		return this.gameAttributesService.delete(id);
	}

	@Override
	public boolean update(GameAttributes gameAttributes)
			throws ServiceException, ServiceDaoException {
		return this.gameAttributesService.update(gameAttributes);
	}

	@Override
	public boolean updateList(List<GameAttributes> gameAttributesList)
			throws ServiceException, ServiceDaoException {
		return this.gameAttributesService.updateList(gameAttributesList);
	}

	@Override
	public GameAttributes getObjectById(Long id) throws ServiceException,
			ServiceDaoException {
		return this.gameAttributesService.getObjectById(id);
	}

	@Override
	public List<GameAttributes> getObjectsByIds(List<Long> ids)
			throws ServiceException, ServiceDaoException {
		return this.gameAttributesService.getObjectsByIds(ids);
	}

	@Override
	public List<Long> getGameAttributesIds(Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.gameAttributesService.getGameAttributesIds(start, limit);
	}

	@Override
	public Integer countGameAttributesIds() throws ServiceException,
			ServiceDaoException {
		return this.gameAttributesService.countGameAttributesIds();
	}

	@Override
	public List<Long> getIdsByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.gameAttributesService.getIdsByDynamicCondition(clz,
				conditions, start, limit);
	}

	@Override
	public boolean fakeDelete(Class clz, Long id) throws ServiceException,
			ServiceDaoException {
		return this.gameAttributesService.fakeDelete(clz, id);
	}

	@Override
	public void deleteList(Class clz, List<Long> ids) throws ServiceException,
			ServiceDaoException {
		this.gameAttributesService.deleteList(clz, ids);
	}

	/**
	 * Returns Object; whatever the delegate produces for clz is given back without a cast or null
	 * check.
	 */
	@Override
	public Object getObjectByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.gameAttributesService.getObjectByDynamicCondition(clz,
				conditions, start, limit);
	}

	/**
	 * Single-id lookup by name; a missing match is reported however the delegate chooses, for
	 * example as null, and is not changed here.
	 */
	@Override
	public Long getGameAttributesIdByName(String name) throws ServiceException,
			ServiceDaoException {
		return this.gameAttributesService.getGameAttributesIdByName(name);
	}

	/**
	 * gid, type and the start and limit window are all forwarded as received; this wrapper applies
	 * no default when type is null.
	 */
	@Override
	public List<Long> getGameAttributesIdsByGidAndType(Long gid, Integer type,
			Integer start, Integer limit) throws ServiceException,
			ServiceDaoException {
		return this.gameAttributesService.getGameAttributesIdsByGidAndType(gid,
				type, start, limit);
	}

	/**
	 * Returns the total for the same gid and type filter as getGameAttributesIdsByGidAndType, so a
	 * caller can work out page counts, for example 7 matches with limit 5 means two pages.
	 */
	@Override
	public Integer countGameAttributesIdsByGidAndType(Long gid, Integer type)
			throws ServiceException, ServiceDaoException {
		return this.gameAttributesService
				.countGameAttributesIdsByGidAndType(gid, type);
	}

	/**
	 * Filters by gid alone with paging, but no matching count method exists for gid alone in this
	 * class, so callers cannot get a separate total here.
	 */
	@Override
	public List<Long> getGameAttributesIdsByGid(Long gid, Integer start,
			Integer limit) throws ServiceException, ServiceDaoException {
		return this.gameAttributesService.getGameAttributesIdsByGid(gid, start,
				limit);
	}

	/**
	 * name and type are forwarded together; this wrapper does not fall back to
	 * getGameAttributesIdByName when type is null.
	 */
	@Override
	public Long getGameAttributesIdByNameAndType(String name, Integer type)
			throws ServiceException, ServiceDaoException {
		return this.gameAttributesService.getGameAttributesIdByNameAndType(
				name, type);
	}

}
