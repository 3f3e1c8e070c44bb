/*
 * Implements GameAreaService by forwarding each call to an injected GameAreaService stored in a
 * field. Besides the common insert, update, delete and lookup methods, it passes through queries
 * keyed by gId, by fatherId and by name, alone or combined with either key. No value is computed
 * or checked on the way. Arguments and results cross unchanged, and so do exceptions. The setter
 * must be called before any service method, since every one of them dereferences the field.
 */
package com.dralatec.sca.judao.common.client;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.judao.common.model.GameArea;
import com.dralatec.judao.common.service.GameAreaService;

import java.util.List;
import java.util.Map;

public class GameAreaSCAClient implements GameAreaService {

	/**
	 * The single delegate reference; null until setGameAreaService runs, after which all service
	 * methods use it.
	 */
	private GameAreaService gameAreaService;

	public GameAreaService getGameAreaService() {
		return gameAreaService;
	}

	public void setGameAreaService(GameAreaService gameAreaService) {
		this.gameAreaService = gameAreaService;
	}

	@Override
	public Long insert(GameArea gameArea) throws ServiceException,
			ServiceDaoException {
		return this.gameAreaService.insert(gameArea);
	}

	@Override
	public List<GameArea> insertList(List<GameArea> gameAreaList)
			throws ServiceException, ServiceDaoException {
		return this.gameAreaService.insertList(gameAreaList);
	}

	@Override
	public boolean delete(Long id) throws ServiceException, ServiceDaoException {
		return this.gameAreaService.delete(id);
	}

	@Override
	public boolean update(GameArea gameArea) throws ServiceException,
			ServiceDaoException {
		return this.gameAreaService.update(gameArea);
	}

	@Override
	public boolean updateList(List<GameArea> gameAreaList)
			throws ServiceException, ServiceDaoException {
		return this.gameAreaService.updateList(gameAreaList);
	}

	@Override
	public GameArea getObjectById(Long id) throws ServiceException,
			ServiceDaoException {
		return this.gameAreaService.getObjectById(id);
	}

	@Override
	public List<GameArea> getObjectsByIds(List<Long> ids)
			throws ServiceException, ServiceDaoException {
		return this.gameAreaService.getObjectsByIds(ids);
	}

	/**
	 * Plain id paging over all areas; start and limit are forwarded without bounds checks.
	 */
	@Override
	public List<Long> getGameAreaIds(Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.gameAreaService.getGameAreaIds(start, limit);
	}

	@Override
	public Integer countGameAreaIds() throws ServiceException,
			ServiceDaoException {
		return this.gameAreaService.countGameAreaIds();
	}

	@Override
	public List<Long> getIdsByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.gameAreaService.getIdsByDynamicCondition(clz, conditions,
				start, limit);
	}

	@Override
	public boolean fakeDelete(Class clz, Long id) throws ServiceException,
			ServiceDaoException {
		return this.gameAreaService.fakeDelete(clz, id);
	}

	/**
	 * No result is returned, so callers see a failure only as an exception from the delegate.
	 */
	@Override
	public void deleteList(Class clz, List<Long> ids) throws ServiceException,
			ServiceDaoException {
		this.gameAreaService.deleteList(clz, ids);
	}

	@Override
	public Object getObjectByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.gameAreaService.getObjectByDynamicCondition(clz, conditions,
				start, limit);
	}

	/**
	 * gId together with start and limit is forwarded as given; countGameAreaIdsByGId below takes
	 * the same gId to give the total for paging.
	 */
	@Override
	public List<Long> getGameAreaIdsByGId(Long gId, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.gameAreaService.getGameAreaIdsByGId(gId, start, limit);
	}

	@Override
	public Integer countGameAreaIdsByGId(Long gId) throws ServiceException,
			ServiceDaoException {
		return this.gameAreaService.countGameAreaIdsByGId(gId);
	}

	/**
	 * Lists ids under a fatherId with the same start and limit window; the matching count comes
	 * from countGameAreaIdsByFatherId.
	 */
	@Override
	public List<Long> getGameAreaIdsByFatherId(Long fatherId, Integer start,
			Integer limit) throws ServiceException, ServiceDaoException {
		return this.gameAreaService.getGameAreaIdsByFatherId(fatherId, start, limit);
	}

	@Override
	public Integer countGameAreaIdsByFatherId(Long fatherId)
			throws ServiceException, ServiceDaoException {
		return this.gameAreaService.countGameAreaIdsByFatherId(fatherId);
	}

	/**
	 * Returns a single Long from the delegate, which may be null; this wrapper does not translate
	 * a missing name into an exception.
	 */
	@Override
	public Long getGameAreaIdByName(String name) throws ServiceException,
			ServiceDaoException {
		return this.gameAreaService.getGameAreaIdByName(name);
	}

	/**
	 * Name is combined with gId here and with fatherId in the next method; both are single-id
	 * lookups forwarded without checks.
	 */
	@Override
	public Long getGameAreaIdByNameAndGId(String name, Long gId)
			throws ServiceException, ServiceDaoException {
		return this.gameAreaService.getGameAreaIdByNameAndGId(name, gId);
	}

	/**
	 * name and fatherId are passed to the delegate exactly as received; a null or blank name is
	 * not filtered here.
	 */
	@Override
	public Long getGameAreaIdByNameAndFatherId(String name, Long fatherId)
			throws ServiceException, ServiceDaoException {
		return this.gameAreaService.getGameAreaIdByNameAndFatherId(name, fatherId);
	}

}
