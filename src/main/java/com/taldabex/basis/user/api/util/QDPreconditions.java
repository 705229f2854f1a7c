/*
 * Guards method arguments by building a boolean condition in each check and passing it to
 * checkArgument. That method wraps Guava's Preconditions.checkArgument, catches the exception it
 * throws and writes the message to the error log instead of propagating it. Callers therefore
 * carry on after a failed check, because none of these methods stops a call.
 */
package com.taldabex.basis.user.api.util;

import com.google.common.base.Preconditions;
import com.taldabex.newcore.common.util.QDStringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 参数校验公用工具类
 */
public class QDPreconditions {
	private final static Logger log = LoggerFactory.getLogger(QDPreconditions.class);
	/**
	 * 判断id是否为null或者不大于0，不满足则记录错误日志
	 * @param id
	 */
	public static void checkId(Long id){
		// Passes only for a non-null id of at least 1; null, 0 and negative ids are logged.
		checkArgument(id != null && id > 0, "The Parameter of [id] is null and bigger than 0");
	}
	/**
	 * 判断id是否为null或者不大于0，不满足则记录错误日志
	 * @param id
	 * @param paramName
	 */
	public static void checkId(Long id,String paramName){
		checkArgument(id != null && id > 0, "The Parameter of ["+paramName+"] is null and bigger than 0");
	}
	/**
	 * 校验分页参数，不满足则记录错误日志
	 * @param pageBegin
	 * @param pageSize
	 */
	public static void checkPage(int pageBegin, int pageSize){
		checkArgument(pageBegin > -1, "The Parameter of [pageStart] must be bigger than or equal 0");
		// Page sizes 1 through 20 inclusive are accepted, and pageBegin must be zero or more.
		checkArgument(pageSize > 0 && pageSize < 21, "The Parameter of [pageSize] must be [1,20]");
	}
	/**
	 * 判断参数是否为null或者为空，为空则记录错误日志<br>
	 * 缺省异常描述为: "The parameter is null or empty"
	 * @param param
	 */
	public static void checkString(String param){
		checkArgument(QDStringUtil.isNotBlank(param), "The parameter is null or empty");
	}
	/**
	 * 判断参数是否为null或者为空，为空则记录错误日志
	 * @param param
	 * @param paramName
	 */
	public static void checkString(String param,String paramName){
		checkArgument(QDStringUtil.isNotBlank(param), "The Parameter ["+paramName+"] is null or empty");
	}

	/**
	 * 判断ids是否为空以及是否以','分隔多个值，不满足则记录错误日志
	 * @param ids
	 */
	public static void checkIds(String ids){
		checkString(ids,"ids");
		// indexOf(",") > 0 requires a comma after the first character, so "1,2" passes while "12"
		// and ",2" are logged. A blank value is logged twice, once by checkString and once here.
		checkArgument(ids != null && ids.indexOf(",")>0, " The Parameter [ids] must be more than one and must be with ',' split ");
	}
	
	/**
	 * 判断array是否大于最小长度
	 * @param array
	 * @param minLength
	 * @param errorMsg
	 */
	public static void checkArray(String[] array, int minLength, String errorMsg){
		// A null array always fails, and a minLength of 0 lets any non-null array pass.
		checkArgument(array != null && array.length >= minLength, errorMsg);
	}
	
	/**
	 * 判断参数是否为null，为null则记录错误日志<br>
	 * @param obj
	 * @param errorMsg
	 */
	public static void checkNotNull(Object obj, String errorMsg){
		checkArgument(obj != null, errorMsg);
	}

	/**
	 * 判断参数是否为null或者为空，为空则记录错误日志<br>
	 * @param obj
	 * @param errorMsg
	 */
	public static void checkNotBlank(Object obj, String errorMsg){
		checkArgument(QDStringUtil.isNotBlank(obj), errorMsg);
	}

	
	/**
	 * 判断参数是true还是false，为false则记录错误日志<br>
	 * @param expression
	 * @param errorMsg
	 */
	public static void checkArgument(boolean expression, String errorMsg){
		try{
			Preconditions.checkArgument(expression,errorMsg);	
		}catch (Exception e) {
			// The exception message is passed as a formatting argument to errorMsg, so the logged
			// text is errorMsg itself unless errorMsg contains a {} placeholder.
			log.error(errorMsg,e.getMessage());
		}
	
	}
}
