/*
 * Checks CookieUtil's identity cookie from sign-in to sign-out. It covers reading the id and name
 * back, the default and null max age, behaviour with no cookie, and converting id lists between
 * "|" and "," forms. signedIn is shared with other tests to build a request that already carries
 * the cookie.
 */
package com.taldabex.newcore.common.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class CookieUtilTest {

	/**
	 * 登录后的下一个请求：响应里的cookie如浏览器一样带上
	 */
	public static MockHttpServletRequest signedIn(Map<String, String> params, Long userId) {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// No cookie name is given here, so CookieUtil chooses its own.
		CookieUtil.setIdentity(new MockHttpServletRequest(), response, params, userId);
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The mock cookies keep their maxAge, which the assertion on the age relies on.
		request.setCookies(response.getCookies());
		return request;
	}

	@Test
	public void signInRoundTripsIdAndName() {
		MockHttpServletRequest request = signedIn(ImmutableMap.of(CookieUtil.USER_NAME, "张三"), 7L);
		CookieUtil cookieUtil = new CookieUtil();
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The static getIdentity keeps the id as the string "7", while the instance form on the
		// next line gives 7L.
		assertEquals(ImmutableMap.of(CookieUtil.USER_NAME, "张三", CookieUtil.USER_ID, "7"), CookieUtil.getIdentity(request));
		assertEquals(7L, cookieUtil.getIdentity(request, response).get(CookieUtil.USER_ID));
		assertEquals("张三", CookieUtil.getKeyIdentity(request, CookieUtil.USER_NAME));
		assertEquals(Long.valueOf(7), cookieUtil.getID(request));
		assertEquals(Long.valueOf(7), cookieUtil.getID(request, response));
		assertEquals("张三", cookieUtil.getName(request, response));
		// The default lifetime is 1209600 seconds, that is 14 days.
		assertEquals(1209600, request.getCookies()[0].getMaxAge());
	}

	@Test
	public void nullMaxAgeGivesSessionCookie() {
		// cookieMaxAge is shared static state and is restored in finally, so other tests keep the
		// default.
		Integer maxAge = CookieUtil.cookieMaxAge;
		CookieUtil.cookieMaxAge = null;
		try {
			// A null max age gives -1, a browser-session cookie.
			assertEquals(-1, signedIn(ImmutableMap.<String, String>of(), 7L).getCookies()[0].getMaxAge());
		} finally {
			CookieUtil.cookieMaxAge = maxAge;
		}
	}

	@Test
	public void noCookieGivesEmptyIdentity() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// With no cookie the result is an empty map, not null.
		assertTrue(CookieUtil.getIdentity(request).isEmpty());
		assertNull(new CookieUtil().getID(request));
		assertNull(new CookieUtil().getID(request, new MockHttpServletResponse()));
	}

	@Test
	public void signOutExpiresTheIdentityCookie() {
		String name = signedIn(ImmutableMap.<String, String>of(), 7L).getCookies()[0].getName();
		MockHttpServletResponse response = new MockHttpServletResponse();
		new CookieUtil().deleteIdentity(new MockHttpServletRequest(), response);
		// deleteIdentity and clearCookie each add one expiring cookie under the same name, which
		// gives the count of 2.
		CookieUtil.clearCookie(response);
		for (Cookie cookie : response.getCookies()) {
			assertEquals(name, cookie.getName());
			assertEquals(0, cookie.getMaxAge());
			assertEquals("/", cookie.getPath());
		}
		assertEquals(2, response.getCookies().length);
	}

	@Test
	public void idsConvertBetweenCookieAndCommaForms() {
		// "|" and "," swap in each direction, and blank or null input gives "".
		assertEquals("1,2,3", CookieUtil.cookie2String("1|2|3"));
		assertEquals("1|2|3", CookieUtil.string2Cookie("1,2,3"));
		assertEquals("", CookieUtil.cookie2String(" "));
		assertEquals("", CookieUtil.string2Cookie(null));
	}
}
