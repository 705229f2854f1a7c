/*
 * Reads, writes and deletes a user identity map kept in cookies, passing the shared static domain
 * (home) and lifetime (cookieMaxAge) to IdentityUtil on each call. Callers store values with
 * setIdentity and read them back under the key constants, either as a string map (static
 * getIdentity) or an object map (instance getIdentity). The instance methods use no instance
 * fields. cookie2String and string2Cookie convert id lists between the "|" form used in cookies
 * and the "," form.
 */
package com.taldabex.newcore.common.util.http;

import com.google.common.collect.Maps;

import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * 操作cookie工具类
 */
public class CookieUtil {
	
	/**
	 * 1209600 / 86400 = 14 days; public and non-final, so any caller can change it, and null or 0
	 * makes setIdentity use the overload without a max age.
	 */
	public static Integer cookieMaxAge = 1209600; //单位秒  cookie保存时间1209600=2w;
	/**
	 * Every IdentityUtil call gets this same value, and clearCookie also uses it as the cookie
	 * name.
	 */
	private static String home = "www.portal.example"; //domain
	/**
     * cookie的存储的uc_puserId字段的key
     */
	public static final String USER_ID="uc_puserId";

	/**
     * cookie的存储的USER_NAME字段的key
     */
	public static final String USER_NAME="uc_puserName";
	
	public static final String PROJECTIDS = "uc_project_ids";
	
	public static final String REGIONIDS = "uc_region_ids";
	
	public static final String DEVELOPERIDS = "uc_developer_ids";
	
	/**
     * cookie的存储的RoleId字段的key
     */
	public static final String ROLE_ID="uc_roleId";
	
	/**
	  * cookie的存储的MENUIDS字段的key
	  */
	public static final String MENUIDS="uc_permissions";
	
	/**
     * 超级用户放开所有的权限的标识
     */
    public static final String SUPPER_VALUE="$-_-$";

    
	/**
	 * 修改个人信息等存s数据
	 * @param request
	 * @param response
	 * @param params
	 * @param userId
	 */
	
	public static void setIdentity(HttpServletRequest request 
			,HttpServletResponse response 
			,Map<String ,String> params
			,Long userId) {
		
		// The null test comes first so that unboxing for the == 0 comparison never meets null.
		if(cookieMaxAge == null || cookieMaxAge == 0){
			
			IdentityUtil.setIdentity(request, response ,home, params, userId);
		}else
			IdentityUtil.setIdentity(request, response ,home , params, userId, cookieMaxAge);
	}


    
    /**
     * @方法功能说明：从cookie中获取到的用“|”分隔的字符串转成逗号分隔的字符串
     * @参数：@param ids 用“|”分隔的字符串
     * @return String 用“,”分隔的字符串
     */
    public static String cookie2String(String ids){
    	// Blank input (null, empty or whitespace only) yields ""; otherwise each "|" becomes ",",
    	// e.g. "3|7|9" gives "3,7,9".
    	return StringUtils.isBlank(ids)? "":StringUtils.replace(ids, "|", ",");
    }
    
    /**
     * @方法功能说明：用逗号分隔的字符串转成存入cookie的“|”分隔的字符串
     * @参数：@param ids 用“,”分隔的字符串
     * @return String 用“|”分隔的字符串
     */
    public static String string2Cookie(String ids){
    	// Does the reverse of cookie2String: "3,7,9" gives "3|7|9", and blank input gives "".
    	return StringUtils.isBlank(ids)? "":StringUtils.replace(ids, ",", "|");
    }
    
    /**
     * Round trip on "*", which contains no separator, so both lines print "*".
     */
    public static void main(String[] args) {
		String ids = "*";
		String cookie2String = cookie2String(ids);
		System.out.println(cookie2String);
		
		String string2Cookie = string2Cookie(cookie2String);
		System.out.println(string2Cookie);
	}
	
	public Map<String ,Object> getIdentity(HttpServletRequest request 
			,HttpServletResponse response) {
		
		return IdentityUtil.getIdentity(request , home);
	}

	/**
	 * Returns null for an absent key; the map used here is never null.
	 */
	public static String getKeyIdentity(HttpServletRequest request, String key){
		
		Map<String  ,String > map = getIdentity(request);
		return map.get(key);
	}

    public static Map<String, String> getIdentity(HttpServletRequest request){

        // A null result is replaced by an empty map, so callers can call get without checking for
        // null.
        Map<String  ,String > userMap = IdentityUtil.getMapFromCookie(request , home);
        if (null == userMap)
            userMap=Maps.newHashMap();
        return userMap;
    }
	
	public void deleteIdentity(HttpServletRequest request 
			,HttpServletResponse response) {
		IdentityUtil.deleteIdentity(request, response ,home);
		
	}
	/**
	 * 取出信息	
	 * @param request
	 * @param response
	 * @return
	 */
	public Long getID(HttpServletRequest request 
			,HttpServletResponse response) {

		// The value under USER_ID must be a Long for the cast below to succeed.
		Map<String, Object> map = getIdentity(request,response);
		if(map == null)
			return null;
		
		return (Long) map.get(USER_ID);
	}

    /**
     * 正常的人使用
     * @param request
     * @return
     */
    public Long getID(HttpServletRequest request) {
        Map<String, String> map = getIdentity(request);
        // Parses the stored string, e.g. "42" gives 42L; a missing entry gives null.
        if (null != map && null != map.get(USER_ID)) {
            return Long.valueOf(map.get(USER_ID));
        }
        return null;
    }
	
	
	/**
	 * 取出信息	
	 * @param request
	 * @param response
	 * @return
	 */
	public String getName(HttpServletRequest request 
			,HttpServletResponse response) {

		Map<String, Object> map = getIdentity(request,response);
		// Empty or whitespace-only names are returned as null, the same as a missing name.
		if(map != null && !StringUtils.isBlank((String) map.get(USER_NAME)))
			return (String) map.get(USER_NAME);
		
		return null;
	}
	
	/**
	 * 清理cookie,找时机执行,注意:在valve或者servlet 
	 * @param response
	 */
	public static void clearCookie(HttpServletResponse response){
		
		// A null value with max age 0 and path "/" asks the browser to drop this cookie at once.
		Cookie sessionCookies = new Cookie(home, null);
	    sessionCookies.setMaxAge(0);
	    sessionCookies.setPath("/");
	    
	    response.addCookie(sessionCookies);
	}
	
}
