/*
 * Implements CareerService by forwarding every call, unchanged, to a second CareerService held in
 * a private field. The field is filled only through the setter, so it must be set before any
 * service method runs. No method here adds logic of its own: arguments go in as given, and the
 * delegate's result or its ServiceException or ServiceDaoException comes back as is. Null, empty
 * or out-of-range input is therefore handled entirely by the injected service.
 */
package com.dralatec.sca.judao.common.client;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.judao.common.model.Career;
import com.dralatec.judao.common.service.CareerService;

import java.util.List;
import java.util.Map;

public class CareerSCAClient implements CareerService {

	/**
	 * The only state in the class; it stays null until setCareerService runs, and any service
	 * method called before then throws NullPointerException on the dereference.
	 */
	private CareerService careerService;

	public CareerService getCareerService() {
		return careerService;
	}

	public void setCareerService(CareerService careerService) {
		this.careerService = careerService;
	}

	/**
	 * Returns the delegate's Long as is; whatever id or null it produces is not checked or altered
	 * here.
	 */
	@Override
	public Long insert(Career career) throws ServiceException,
			ServiceDaoException {
		return this.careerService.insert(career);
	}

	@Override
	public List<Career> insertList(List<Career> careerList)
			throws ServiceException, ServiceDaoException {
		return this.careerService.insertList(careerList);
	}

	@Override
	public boolean delete(Long id) throws ServiceException, ServiceDaoException {
		return this.careerService.delete(id);
	}

	@Override
	public boolean update(Career career) throws ServiceException,
			ServiceDaoException {
		return this.careerService.update(career);
	}

	@Override
	public boolean updateList(List<Career> careerList)
			throws ServiceException, ServiceDaoException {
		return this.careerService.updateList(careerList);
	}

	@Override
	public Career getObjectById(Long id) throws ServiceException,
			ServiceDaoException {
		return this.careerService.getObjectById(id);
	}

	@Override
	public List<Career> getObjectsByIds(List<Long> ids)
			throws ServiceException, ServiceDaoException {
		return this.careerService.getObjectsByIds(ids);
	}

	/**
	 * tid, start and limit reach the delegate untouched; there is no paging check here, so a
	 * negative start or a null limit is accepted or rejected only by the injected service.
	 */
	@Override
	public List<Long> getCareerIdsByTid(Long tid, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.careerService.getCareerIdsByTid(tid, start, limit);
	}

	/**
	 * Pairs with getCareerIdsByTid: a caller can compare this count with start plus limit to page
	 * through the ids, and both counts come from the same delegate.
	 */
	@Override
	public Integer countCareerIdsByTid(Long tid) throws ServiceException,
			ServiceDaoException {
		return this.careerService.countCareerIdsByTid(tid);
	}

	@Override
	public List<Long> getCareerIds(Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.careerService.getCareerIds(start, limit);
	}

	@Override
	public Integer countCareerIds() throws ServiceException,
			ServiceDaoException {
		return this.careerService.countCareerIds();
	}

	/**
	 * The clz argument and the conditions map are passed by reference with no copy or key check,
	 * so the map's meaning depends wholly on the delegate.
	 */
	@Override
	public List<Long> getIdsByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.careerService.getIdsByDynamicCondition(clz, conditions, start, limit);
	}

	@Override
	public boolean fakeDelete(Class clz, Long id)
			throws ServiceException, ServiceDaoException {
		return this.careerService.fakeDelete(clz, id);
	}

	/**
	 * Has no return value, so a caller learns that a batch delete failed only through an exception
	 * thrown by the delegate.
	 */
	@Override
	public void deleteList(Class clz, List<Long> ids)
			throws ServiceException, ServiceDaoException {
		this.careerService.deleteList(clz, ids);
	}

	@Override
	public Object getObjectByDynamicCondition(Class clz,
			Map<String, Object> conditions, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return this.careerService.getObjectByDynamicCondition(clz, conditions, start, limit);
	}

}
