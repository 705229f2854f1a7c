/*
 * Turns any object into a long without throwing.
 */
package com.taldabex.newcore.common.util;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * 数字工具类
 */
public class QDNumberUtil {

	/**
	 * 转为long：数字取其long值，数字文本按文本解析，null、空或其他文本为0
	 */
	public static long toLong(Object obj) {
		// A Number is truncated by longValue, so 3.9 gives 3. Text is parsed as a whole long, so
		// "12" gives 12, while "3.9" or "x" gives 0.
		return obj instanceof Number ? ((Number) obj).longValue() : NumberUtils.toLong(ObjectUtils.toString(obj));
	}
}
