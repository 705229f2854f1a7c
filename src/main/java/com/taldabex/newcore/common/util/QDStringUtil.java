/*
 * Blank check for any object by its string form.
 */
package com.taldabex.newcore.common.util;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 字符串工具类
 */
public class QDStringUtil {

	/**
	 * 判断参数不为null且其文本不为空
	 */
	public static boolean isNotBlank(Object obj) {
		// ObjectUtils.toString turns null into "", so null, "" and " " give false, while the
		// number 3 gives true.
		return StringUtils.isNotBlank(ObjectUtils.toString(obj));
	}
}
