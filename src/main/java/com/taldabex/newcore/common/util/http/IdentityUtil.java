/*
 * Stores the signed-in identity in one cookie whose name is the domain argument, and reads it
 * back. setIdentity URL-escapes each param and the user id, joins them as key=value pairs with
 * "&", and writes the cookie with path "/". getMapFromCookie splits and decodes that text, and
 * getIdentity also turns the user id into a Long. deleteIdentity overwrites the cookie with one
 * that expires at once. Reading only works on text written by setIdentity, because the escaping
 * keeps "&" and "=" out of keys and values.
 */
package com.taldabex.newcore.common.util.http;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Maps;
import com.google.common.escape.Escaper;
import com.google.common.net.UrlEscapers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;

/**
 * 登录身份cookie工具类：身份信息以UTF-8 URL编码的key=value对、用“&amp;”连接，存入名为domain的cookie
 */
public class IdentityUtil {

	/**
	 * 写入身份cookie（浏览器会话cookie）
	 */
	public static void setIdentity(HttpServletRequest request, HttpServletResponse response, String domain,
			Map<String, String> params, Long userId) {
		// A negative maxAge makes a browser-session cookie that is not kept after the browser
		// closes.
		setIdentity(request, response, domain, params, userId, -1);
	}

	/**
	 * 写入身份cookie
	 * @param maxAge cookie保存时间，单位秒
	 */
	public static void setIdentity(HttpServletRequest request, HttpServletResponse response, String domain,
			Map<String, String> params, Long userId, int maxAge) {
		// The form escaper percent-encodes "&" and "=" and turns spaces into "+", so "a&b" becomes
		// "a%26b" and cannot break the pair format.
		Escaper escaper = UrlEscapers.urlFormParameterEscaper();
		// The insertion-ordered map keeps the params order and puts the user id last.
		Map<String, String> identity = Maps.newLinkedHashMap();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			identity.put(escaper.escape(entry.getKey()), escaper.escape(entry.getValue()));
		}
		// The userId argument replaces any same-named entry in params.
		identity.put(escaper.escape(CookieUtil.USER_ID), escaper.escape(String.valueOf(userId)));
		// For example, params {a: "x y"} with userId 7 gives "a=x+y&" followed by the escaped
		// USER_ID key and "=7".
		addCookie(response, domain, Joiner.on('&').withKeyValueSeparator("=").join(identity), maxAge);
	}

	/**
	 * 从身份cookie中取出信息，没有该cookie时返回null
	 */
	public static Map<String, String> getMapFromCookie(HttpServletRequest request, String domain) {
		// The servlet API returns null, not an empty array, when the request carries no cookies.
		if (request.getCookies() == null) {
			return null;
		}
		for (Cookie cookie : request.getCookies()) {
			// The first cookie with this name wins, and later ones are ignored.
			if (domain.equals(cookie.getName())) {
				Map<String, String> identity = Maps.newHashMap();
				// Guava's map splitter throws IllegalArgumentException if a piece has no "=" or a
				// key repeats, so the value must keep the format written by setIdentity.
				for (Map.Entry<String, String> entry : Splitter.on('&').withKeyValueSeparator('=')
						.split(cookie.getValue()).entrySet()) {
					// URLDecoder undoes the form escaping, including "+" back to a space.
					identity.put(decode(entry.getKey()), decode(entry.getValue()));
				}
				return identity;
			}
		}
		return null;
	}

	/**
	 * 从身份cookie中取出信息，用户ID为Long，没有该cookie时返回null
	 */
	public static Map<String, Object> getIdentity(HttpServletRequest request, String domain) {
		Map<String, String> map = getMapFromCookie(request, domain);
		if (map == null) {
			return null;
		}
		// The copy keeps every other value as a String, and only USER_ID changes type.
		Map<String, Object> identity = Maps.<String, Object>newHashMap(map);
		// createLong turns "7" into 7L and a missing id into null, and it throws
		// NumberFormatException on non-numeric text.
		identity.put(CookieUtil.USER_ID, NumberUtils.createLong(map.get(CookieUtil.USER_ID)));
		return identity;
	}

	/**
	 * 删除身份cookie
	 */
	public static void deleteIdentity(HttpServletRequest request, HttpServletResponse response, String domain) {
		// The same name and path "/" with maxAge 0 tells the browser to delete the cookie. A
		// different path would leave the old cookie in place.
		addCookie(response, domain, null, 0);
	}

	/**
	 * Every identity cookie uses path "/" so the browser sends it on every path of the site, and
	 * deletion can match it.
	 */
	private static void addCookie(HttpServletResponse response, String name, String value, int maxAge) {
		Cookie cookie = new Cookie(name, value);
		cookie.setMaxAge(maxAge);
		cookie.setPath("/");
		response.addCookie(cookie);
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
