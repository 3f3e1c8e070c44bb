/*
 * Implements GameLevelService by delegating every method to an injected GameLevelService held in
 * one field. Write operations, id lookups, paging by playerGameId or over all levels, and the
 * dynamic-condition calls each amount to a single forwarded call with the same arguments. Results
 * and the declared exceptions pass back unchanged. The setter has to run before any service
 * method, because none of them checks the field for null.
 */
package com.dralatec.sca.judao.common.client;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.judao.common.model.GameLevel;
import com.dralatec.judao.common.service.GameLevelService;

import java.util.List;
import java.util.Map;

public class GameLevelSCAClient implements GameLevelService {

	/**
	 * The only state; set through setGameLevelService and used by every service method.
	 */
	private GameLevelService gameLevelService;

	public GameLevelService getGameLevelService() {
		return gameLevelService;
	}

	public void setGameLevelService(GameLevelService gameLevelService) {
		this.gameLevelService = gameLevelService;
	}

	@Override
	public Long insert(GameLevel gameLevel) throws ServiceException,
			ServiceDaoException {
		return this.gameLevelService.insert(gameLevel);
	}

	@Override
	public List<GameLevel> insertList(List<GameLevel> gameLevelList)
			throws ServiceException, ServiceDaoException {
		return this.gameLevelService.insertList(gameLevelList);
	}

	@Override
	public boolean delete(Long id) throws ServiceException, ServiceDaoException {
		return this.gameLevelService.delete(id);
	}

	@Override
	public boolean update(GameLevel gameLevel) throws ServiceException,
			ServiceDaoException {
		return this.gameLevelService.update(gameLevel);
	}

	@Override
	public boolean updateList(List<GameLevel> gameLevelList)
			throws ServiceException, ServiceDaoException {
		return this.gameLevelService.updateList(gameLevelList);
	}

	@Override
	public GameLevel getObjectById(Long id) throws ServiceException,
			ServiceDaoException {
		return this.gameLevelService.getObjectById(id);
	}

	@Override
	public List<GameLevel> getObjectsByIds(List<Long> ids)
			throws ServiceException, ServiceDaoException {
		return this.gameLevelService.getObjectsByIds(ids);
	}

	/**
	 * Counts ids for one playerGameId; together with getGameLevelIdsByPlayerGameId it lets a
	 * caller page, for example a count of 12 with limit 10 gives pages starting at 0 and 10.
	 */
	@Override
	public Integer countGameLevelIdsByPlayerGameId(Long playerGameId)
			throws ServiceException, ServiceDaoException {
		return this.gameLevelService.countGameLevelIdsByPlayerGameId(playerGameId);
	}

	/**
	 * playerGameId, start and limit are forwarded untouched, so out-of-range paging values are
	 * left to the delegate.
	 */
	@Override
	public List<Long> getGameLevelIdsByPlayerGameId(Long playerGameId,
			Integer start, Integer limit) throws ServiceException,
			ServiceDaoException {
		return this.gameLevelService.getGameLevelIdsByPlayerGameId(playerGameId, start, limit);
	}

	/**
	 * Paging over all levels with no filter; start and limit go to the delegate as given.
	 */
	@Override
	public List<Long> getGameLevelIds(Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.gameLevelService.getGameLevelIds(start, limit);
	}

	@Override
	public Integer countGameLevelIds() throws ServiceException,
			ServiceDaoException {
		return this.gameLevelService.countGameLevelIds();
	}

	/**
	 * The clz token and conditions map pass straight through; this client does not limit clz to
	 * GameLevel.
	 */
	@Override
	public List<Long> getIdsByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.gameLevelService.getIdsByDynamicCondition(clz, conditions, start, limit);
	}

	/**
	 * Takes a Class argument, unlike delete, and forwards both values without checking them.
	 */
	@Override
	public boolean fakeDelete(Class clz, Long id)
			throws ServiceException, ServiceDaoException {
		return this.gameLevelService.fakeDelete(clz, id);
	}

	/**
	 * Returns nothing, so the caller sees a failed batch delete only as a thrown exception from
	 * the delegate.
	 */
	@Override
	public void deleteList(Class clz, List<Long> ids)
			throws ServiceException, ServiceDaoException {
		this.gameLevelService.deleteList(clz, ids);
	}

	@Override
	public Object getObjectByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.gameLevelService.getObjectByDynamicCondition(clz, conditions, start, limit);
	}

}
