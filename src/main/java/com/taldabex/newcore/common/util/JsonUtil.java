/*
 * Inherits fastjson's static JSON methods and adds json2Entity, which delegates to parseObject to
 * map a JSON string onto a class.
 */
package com.taldabex.newcore.common.util;

import com.alibaba.fastjson.JSON;

public class JsonUtil extends JSON{

	/**
	 * 将json 转换成 Entity bean
	 *
	 * @param jsonStr
	 * @param clazz
	 * @param <T>
	 * @return
	 */
	public static <T> T json2Entity(String jsonStr, Class<T> clazz){
		return parseObject(jsonStr, clazz);

	}
}
