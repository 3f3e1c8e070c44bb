/*
 * Forwards every AmountRecordService call, including the generic ones it inherits from
 * BaseDaoService, to a wrapped AmountRecordService and returns that target's result or exception
 * unchanged. The target comes from setAmountRecordService, which must run before any other method.
 * Until then the field is null and every call throws NullPointerException. Nothing here checks,
 * copies or changes arguments, so paging, null handling and persistence rules belong to the
 * target.
 */
package com.dralatec.sca.judao.pay.client;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.judao.pay.model.AmountRecord;
import com.dralatec.judao.pay.service.AmountRecordService;

import java.util.List;
import java.util.Map;

public class AmountRecordSCAClient implements AmountRecordService {

	/**
	 * Target of all delegated calls. It stays null until setAmountRecordService is called.
	 */
	private AmountRecordService amountRecordService;

	public AmountRecordService getAmountRecordService() {
		return amountRecordService;
	}

	/**
	 * Injection point for the target. Passing this client to itself would make every call recurse
	 * until the stack overflows.
	 */
	public void setAmountRecordService(
			AmountRecordService amountRecordService) {
		this.amountRecordService = amountRecordService;
	}

	@Override
	public Long insert(AmountRecord amountRecord) throws ServiceException,
			ServiceDaoException {
		return amountRecordService.insert(amountRecord);
	}

	@Override
	public List<AmountRecord> insertList(List<AmountRecord> amountRecordList)
			throws ServiceException, ServiceDaoException {
		return amountRecordService.insertList(amountRecordList);
	}

	@Override
	public boolean delete(Long id) throws ServiceException, ServiceDaoException {
		return amountRecordService.delete(id);
	}

	@Override
	public boolean update(AmountRecord amountRecord) throws ServiceException,
			ServiceDaoException {
		return amountRecordService.update(amountRecord);
	}

	@Override
	public boolean updateList(List<AmountRecord> amountRecordList)
			throws ServiceException, ServiceDaoException {
		return amountRecordService.updateList(amountRecordList);
	}

	@Override
	public AmountRecord getObjectById(Long id) throws ServiceException,
			ServiceDaoException {
		return amountRecordService.getObjectById(id);
	}

	@Override
	public List<AmountRecord> getObjectsByIds(List<Long> ids)
			throws ServiceException, ServiceDaoException {
		return amountRecordService.getObjectsByIds(ids);
	}

	/**
	 * start and limit pass straight through, so the target decides what null or negative values
	 * do.
	 */
	@Override
	public List<Long> getAmountRecordIds(Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return amountRecordService.getAmountRecordIds(start, limit);
	}

	@Override
	public Integer countAmountRecordIds() throws ServiceException,
			ServiceDaoException {
		return amountRecordService.countAmountRecordIds();
	}

	/**
	 * This method and the three below come from BaseDaoService. clz, map, start and limit are
	 * forwarded unchanged, and the target decides what they select.
	 */
	@Override
	public List<Long> getIdsByDynamicCondition(Class clz,
			Map<String, Object> map, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return amountRecordService.getIdsByDynamicCondition(clz, map, start, limit);
	}

	@Override
	public boolean fakeDelete(Class clz, Long id) throws ServiceException,
			ServiceDaoException {
		return amountRecordService.fakeDelete(clz, id);
	}

	/**
	 * deleteList returns nothing, so a failure shows only as a thrown exception.
	 */
	@Override
	public void deleteList(Class clz, List<Long> ids) throws ServiceException,
			ServiceDaoException {
		amountRecordService.deleteList(clz, ids);
	}

	@Override
	public Object getObjectByDynamicCondition(Class clz,
			Map<String, Object> map, Integer start, Integer limit)
			throws ServiceException, ServiceDaoException {
		return amountRecordService.getObjectByDynamicCondition(clz, map, start, limit);
	}


}
