/*
 * Builds a new AppUser on each call from the request's user id and name, using the name for both
 * username and realname; calls are serialized on the class lock.
 */
package com.taldabex.newcore.common.user;

import com.taldabex.newcore.common.util.http.RequestUtil;

import javax.servlet.http.HttpServletRequest;

public class ContextUtil {
	
	/**
	 * 从客户端cookie里获得用户的登陆信息。
	 * @param request
	 * @return
	 */
	public synchronized static AppUser getCurrentUser(HttpServletRequest request) {
		AppUser currentUser = new AppUser();
		currentUser.setId(RequestUtil.getPuserId(request));
		currentUser.setUsername(RequestUtil.getPuserName(request));
		currentUser.setRealname(RequestUtil.getPuserName(request));
		return currentUser;
	}
	
}
