/*
 * Reads request data for controllers. The user id, name and developer ids come from the identity
 * cookie through CookieUtil. Paging values are run through Page's constructor so that its defaults
 * apply. Multi-valued request parameters are flattened into comma-joined strings.
 */
package com.taldabex.newcore.common.util.http;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.taldabex.newcore.common.model.Page;

import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * 请求数据工具类
 */
public class RequestUtil {

	/**
	 * 从cookie获取登录用户ID，未登录时返回null
	 */
	public static Long getPuserId(HttpServletRequest request) {
		// Gives null when no identity cookie is present.
		return new CookieUtil().getID(request);
	}

	/**
	 * 从cookie获取登录用户名
	 */
	public static String getPuserName(HttpServletRequest request) {
		return CookieUtil.getKeyIdentity(request, CookieUtil.USER_NAME);
	}

	/**
	 * 从cookie获取绑定开发商ID，没有时返回空set
	 */
	public static Set<Long> getPuserDeveloperIds2Set(HttpServletRequest request) {
		Set<Long> ids = Sets.newHashSet();
		// The cookie keeps ids separated by "|", and cookie2String turns "3|5" into "3,5".
		String developerIds = CookieUtil.cookie2String(CookieUtil.getKeyIdentity(request, CookieUtil.DEVELOPERIDS));
		// split drops empty pieces, so "3,,5" gives {3, 5}. A non-numeric piece makes Long.valueOf
		// throw.
		for (String id : StringUtils.split(developerIds, ',')) {
			ids.add(Long.valueOf(id));
		}
		return ids;
	}

	/**
	 * 获取请求的页码pageNum，缺省或不大于0时为Page的默认值
	 */
	public static int getPageNum(HttpServletRequest request) {
		// toInt gives 0 for a missing or non-numeric value. The four-argument Page constructor
		// then falls back to its default instead of throwing, as in the tests where "-2" gives
		// page 1.
		return new Page<Object>(null, NumberUtils.toInt(request.getParameter("pageNum")), null, null).getPageNumber();
	}

	/**
	 * 获取请求的每页条数pageSize，缺省或不大于0时为Page的默认值
	 */
	public static int getPageSize(HttpServletRequest request) {
		return new Page<Object>(null, null, NumberUtils.toInt(request.getParameter("pageSize")), null).getPageSize();
	}

	/**
	 * 将请求参数转为map，多个值以“,”连接
	 * @param flag 为true时去掉值为空的参数
	 */
	public static Map<String, Object> parseRequestParamterMap(Map<String, String[]> parameterMap, boolean flag) {
		Map<String, Object> map = Maps.newHashMap();
		for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
			// Values {"1","2"} become "1,2".
			String value = StringUtils.join(entry.getValue(), ",");
			// When flag is false every parameter is kept. When it is true, "" and " " are dropped.
			if (!flag || StringUtils.isNotBlank(value)) {
				map.put(entry.getKey(), value);
			}
		}
		return map;
	}
}
