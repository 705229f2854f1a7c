/*
 * Builds response-body maps of the form {code, data}, where data holds a message plus either an
 * entity, a list, or the page figures total, page and size. Every call creates new maps, so the
 * caller can modify the result.
 */
package com.taldabex.newcore.common.util;

import com.google.common.collect.Maps;
import com.taldabex.newcore.common.model.Page;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * <code> ResponseBody数据组装工具类 </code>
 */
public class DataUtil {

	public static Map<String, Object> resData(int code, String message) {
		return resData(code, message, null);
	}
	
	/**
	 * 组装ResponseBody数据格式
	 * 
	 * @param code
	 * @param message
	 * @param entity
	 * @return
	 */
	public static Map<String, Object> resData(int code, String message, Object entity) {
		Map<String, Object> map = Maps.newHashMap();
		map.put("code", code);

		Map<String, Object> dataMap = Maps.newHashMap();
		dataMap.put("message", message);
		// A null entity leaves the key out, so data then holds only the message.
		if(entity!=null) {
			dataMap.put("entity", entity);
		}
		map.put("data", dataMap);

		return map;
	}

	/**
	 * 组装ResponseBody数据格式（Data里带有list数据）
	 * 
	 * @param code
	 * @param message
	 * @param dataPage
	 * @return
	 */
	public static <T> Map<String, Object> resPageData(int code, String message, Page<T> dataPage) {
		Map<String, Object> map = Maps.newHashMap();

		// dataPage must not be null, and a null list inside it is passed through as a null list
		// value.
		List<T> list = dataPage.getList();

		Map<String, Object> dataMap = Maps.newHashMap();

		dataMap.put("total", dataPage.getTotalRow());
		dataMap.put("page", dataPage.getPageNumber());
		dataMap.put("size", dataPage.getPageSize());
		dataMap.put("message", message);
		dataMap.put("list", list);

		map.put("code", code);
		map.put("data", dataMap);

		return map;
	}
	
	/**
	 * 组装ResponseBody数据格式（列表为空时返回空列表）
	 * 
	 * @param code
	 * @param message
	 * @param list
	 * @return
	 */
	public static <T> Map<String, Object> resListData(int code, String message, List<T> list) {
		Map<String, Object> map = Maps.newHashMap();
		Map<String, Object> dataMap = Maps.newHashMap();

		dataMap.put("message", message);
		// Null and empty lists both become an immutable empty list, so the list key is always
		// present and never null.
		dataMap.put("list", CollectionUtils.isEmpty(list)? Collections.emptyList() :list);

		map.put("code", code);
		map.put("data", dataMap);

		return map;
	}

	/**
	 * 组装ResponseBody数据格式（Data里带有list4Map数据）
	 * 
	 * @param code
	 * @param message
	 * @param dataPage
	 * @return
	 */
	public static <T> Map<String, Object> resPageData2Map(int code, String message, Page<T> dataPage) {
		Map<String, Object> map = Maps.newHashMap();

		// This variant reads list4Map rather than list, so setList4Map must have been called on
		// the page; otherwise the list value is null.
		List<Map<String, Object>> list4Map = dataPage.getList4Map();

		Map<String, Object> dataMap = Maps.newHashMap();

		dataMap.put("total", dataPage.getTotalRow());
		dataMap.put("page", dataPage.getPageNumber());
		dataMap.put("size", dataPage.getPageSize());
		dataMap.put("message", message);
		dataMap.put("list", list4Map);

		map.put("code", code);
		map.put("data", dataMap);

		return map;
	}

}
