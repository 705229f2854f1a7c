/*
 * Supplies request helpers for controllers. It reads paging values, developer ids and the current
 * user id through RequestUtil and CookieUtil, turns request parameters into maps, and logs them.
 * It also flattens beans into field-name maps by reflection, with parseId2Name building on
 * bean2Map, and getProperty reads one property through Commons BeanUtils. The class holds no state
 * beyond its logger, so its methods can be called in any order.
 */
package com.taldabex.newcore.base.controller;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.taldabex.newcore.common.util.QDNumberUtil;
import com.taldabex.newcore.common.util.http.RequestUtil;
import com.taldabex.newcore.common.util.http.CookieUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseController<T> {
	private Logger logger = LoggerFactory.getLogger(BaseController.class);
	/**
	 * 将请求参数封装为查询条件map
	 */
	protected Map<String, Object> packageListParam(HttpServletRequest req, int validFlag) {
		return RequestUtil.parseRequestParamterMap(req.getParameterMap(),true);
	}

	/**
	 * 获取绑定开发商ID
	 */
	public Set<Long> getDeveloperIds2Set(HttpServletRequest req) {
		return RequestUtil.getPuserDeveloperIds2Set(req);
	}

	
	
	/**
	 * 获取请求数据
	 */
	public int getPageSize(HttpServletRequest req) {
		return RequestUtil.getPageSize(req);
	}

	/**
	 * 获取请求数据
	 */
	public int getPageNum(HttpServletRequest req) {
		return RequestUtil.getPageNum(req);
	}

	/**
	 * 枚举分析请求参数
	 */
	protected void displayRequestParameters(HttpServletRequest request) {
		// Uses this class's own logger and no title.
		displayRequestParameters(null,logger,request);
	}
	
	/**
	 * 枚举分析请求参数
	 */
	protected void displayRequestParameters(Logger logger,HttpServletRequest request) {
		displayRequestParameters(null,logger,request);
	}
	
	/**
	 * 枚举分析请求参数
	 */
	protected void displayRequestParameters(String title,Logger logger,HttpServletRequest request) {
		if(StringUtils.isNotBlank(title)) logger.error(title);
		Enumeration enumeration = request.getParameterNames();
		while (enumeration.hasMoreElements()) {
			String eleName = (String) enumeration.nextElement();
			String eleValue = request.getParameter(eleName);
			// Each parameter is logged at error level with only its first value, because
			// getParameter drops the rest of a multi-valued parameter.
			logger.error("收到的请求参数键: [" + eleName + "]，值: [" + eleValue+"]");
		}
	}

	
	/**
	 * 将列表中的bean转换为map列表
	 */
	public List<Map<String,Object>> parseId2Name(List<T> ls,boolean flag){
		List<Map<String,Object>> retLs = Lists.newArrayList();
		Set<Long> setPuserId = Sets.newHashSet();
		// The result is an empty list when flag is false or the list is null or empty; otherwise
		// it holds one map per bean, in list order.
		if(flag && ls != null && ls.size() >0){
			for(T t : ls){
				Map<String,Object> mapBean = bean2Map(t,null);
				Long updateBy = QDNumberUtil.toLong(mapBean.get("updateBy"));
				Long createBy = QDNumberUtil.toLong(mapBean.get("createBy"));
				if(createBy > 0) setPuserId.add(createBy);
				if(updateBy > 0) setPuserId.add(updateBy);
				retLs.add(mapBean);
			}
		}
		return retLs;
	}
	/**
	 * 把bean里声明的属性以map形式封装并返回 <br>
	 * set不为null时只取set中包含的属性
	 * @param t
	 * @param set
	 * @return
	 */
	public Map<String,Object> bean2Map(Object t,Set<String> set){
		Map<String,Object> retMap = Maps.newHashMap();
		if(t != null){
			String name = t.getClass().getName();
			try {
				// Only fields declared by the bean's own class are read, including private and
				// static ones; inherited fields are left out.
				Class<?> tClass = Class.forName(name);
				Field[] fields = tClass.getDeclaredFields();
				if(set == null){
					for(Field f:fields){
						f.setAccessible(true);
						retMap.put(f.getName(), f.get(t));
					}
				}else{
					for(Field f:fields){
						f.setAccessible(true);
						if(set.contains(f.getName())){
							// Names in set that match no declared field are silently ignored.
							retMap.put(f.getName(), f.get(t));
						}
					}
				}
			} catch (ClassNotFoundException e) {
				// On a reflection failure the stack trace is printed and the fields read so far
				// are returned.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	
		return retMap;
	}
	

	public Long getPUserId(HttpServletRequest req){
		// The user id comes from the cookie identity stored under CookieUtil.USER_ID and is
		// converted to Long by QDNumberUtil.toLong.
		String userId = CookieUtil.getKeyIdentity(req, CookieUtil.USER_ID);
		return QDNumberUtil.toLong(userId);
	}

	
	protected Map<String, Object> convertMap(HttpServletRequest request) {
		Map<String, Object> requestMap = Maps.newHashMap();
		Enumeration enumeration = request.getParameterNames();
		String eleName,eleValue;
		while (enumeration.hasMoreElements()) {
			eleName  = (String) enumeration.nextElement();
			eleValue = request.getParameter(eleName);
			// A parameter is turned into a set of its comma-separated parts when its name contains
			// "idSet", or contains "IdSet" past the first character, and its value is non-blank.
			// For example, userIdSet=3,5,3 gives {"3","5"}. All other parameters keep their first
			// value as a string.
			if(StringUtils.indexOf(eleName, "IdSet") > 0 || StringUtils.indexOf(eleName, "idSet") >= 0){
				if(StringUtils.isNotBlank(eleValue)){
					requestMap.put(eleName,Sets.newHashSet(eleValue.split(",")));
				}else{
					requestMap.put(eleName,eleValue);
				}
			}else{
				requestMap.put(eleName,eleValue);
			}
		}
		return requestMap;
	}

	public String getProperty(T t,String name){
		try {
			return BeanUtils.getProperty(t, name);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		// Null is returned when the property can't be read, and the exceptions are only printed.
		return null;
		
	}
}
