/*
 * Declares a remote payment-order service whose lookups and status changes are mostly keyed by
 * indentCode. Unlike the DAO services beside it, it does not extend BaseDaoService, and its last
 * two methods declare no checked exceptions.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;

import org.osoa.sca.annotations.Remotable;

/**
 * Remotable under SCA, so implementations can serve callers in other processes, not only local
 * ones.
 */
@Remotable
public interface IndentInfoService {
   /*根据商户订单号查询订单信息
   indentCode商户订单号*/
    public String getIndentByIndentCode(String indentCode)
            throws ServiceException,ServiceDaoException;

    /*通知订单状态
    indentCode商户订单号
    type支付进度
    status支付状态*/
    public void noticeBack(String indentCode,int type,int status)
            throws ServiceException,ServiceDaoException;

    /*回调商家接口*/
    public void paymentStatus(Long orderId,Long payerId,Double amount,int payType)
            throws ServiceException,ServiceDaoException;

    /*支付宝主动查询订单
    indentCode商户订单号*/
    public Boolean AliPayStatusQuery(String indentCode);

  /*根据订单号变更订单状态
  indentCode商户订单号*/
    public Boolean setPayAt(String indentCode,Long status);

}
