/*
 * Declares the remote contract for Sms records and for sending to a mobile number, either as text
 * through sendMsg or as voice through sendVoice. Besides the usual single and batch writes and id
 * lookups, it fixes string error codes that callers and implementations share.
 */
package com.dralatec.judao.common.service;

import com.gemantic.common.exception.ServiceDaoException;
import com.gemantic.common.exception.ServiceException;
import com.dralatec.common.dao.BaseDaoService;
import com.dralatec.judao.common.model.Sms;

import java.util.List;

import org.osoa.sca.annotations.Remotable;

@Remotable
public interface SmsService extends BaseDaoService {

    /** 错误信息*/
    String ErrorCode_SMS_smsMoreThan5 = "smsMoreThan5";  //发送消息超过5次
    /**
     * Interface fields are implicitly public static final, so these codes are shared constants
     * reachable without an instance.
     */
    String ErrorCode_sendError = "sendError";//发送短信失败
    /**
     * The string value is spelled differently from the field name, so match on the constant rather
     * than on a retyped literal.
     */
    String ErrorCode_SMS_InvalidType = "invalideType"; 


    Long insert(Sms sms) throws ServiceException, ServiceDaoException;

    List<Sms> insertList(List<Sms> list) throws ServiceException, ServiceDaoException;

    boolean delete(Long id) throws ServiceException, ServiceDaoException;

    boolean update(Sms sms) throws ServiceException, ServiceDaoException;

    boolean updateList(List<Sms> list) throws ServiceException, ServiceDaoException;

    Sms getObjectById(Long id) throws ServiceException, ServiceDaoException;

    List<Sms> getObjectsByIds(List<Long> ids) throws ServiceException, ServiceDaoException;

    /**
     * type is a String here, not an Integer code, so callers pass the sms type as text.
     */
    Long getSmsIdByMobileAndType(String mobile, String type)
            throws ServiceException, ServiceDaoException;

    List<Long> getSmsIds(Integer startIndex, Integer nResult)
            throws ServiceException, ServiceDaoException;

    Integer countSmsIds() throws ServiceException,
            ServiceDaoException;

    /**
     * Both send methods take the target mobile and the content and return a String. They declare
     * the same exceptions as the persistence methods.
     */
    String sendMsg( String mobile, String content) throws ServiceException,ServiceDaoException;
    
    String sendVoice( String mobile, String content) throws ServiceException,ServiceDaoException;

}
