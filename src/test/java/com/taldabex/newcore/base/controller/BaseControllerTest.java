/*
 * Exercises BaseController directly, without a container. Request parameters become condition maps
 * and paging values, the cookie gives the user and developer ids, and beans become maps and
 * property text. Signed-in requests are built with CookieUtilTest.signedIn.
 */
package com.taldabex.newcore.base.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.taldabex.newcore.common.user.AppUser;
import com.taldabex.newcore.common.util.http.CookieUtil;
import com.taldabex.newcore.common.util.http.CookieUtilTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class BaseControllerTest {

	/**
	 * AppUser serves only as the bean type for the bean conversion tests.
	 */
	private final BaseController<AppUser> controller = new BaseController<AppUser>();

	@Test
	public void requestParametersBecomeConditions() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("name", "n");
		request.addParameter("blank", " ");
		request.addParameter("status", "1", "2");
		request.addParameter("developerIdSet", "3,5");
		request.addParameter("idSet", "");
		// Blank parameters are dropped and the multi-valued status is joined to "1,2".
		assertEquals(ImmutableMap.of("name", "n", "status", "1,2", "developerIdSet", "3,5"),
				controller.packageListParam(request, 0));
		// convertMap keeps blank values and turns developerIdSet into a set of strings split on
		// commas. An empty idSet stays the empty string.
		Map<String, Object> map = controller.convertMap(request);
		assertEquals(ImmutableSet.of("3", "5"), map.get("developerIdSet"));
		assertEquals("", map.get("idSet"));
		assertEquals("n", map.get("name"));
	}

	@Test
	public void pagingComesFromRequestOrDefaults() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// With no parameters, the defaults are page 1 and size 10.
		assertEquals(1, controller.getPageNum(request));
		assertEquals(10, controller.getPageSize(request));
		request.addParameter("pageNum", "3");
		request.addParameter("pageSize", "20");
		assertEquals(3, controller.getPageNum(request));
		assertEquals(20, controller.getPageSize(request));
		// setParameter replaces the values, and both the negative "-2" and the non-numeric "x"
		// fall back to the defaults.
		request.setParameter("pageNum", "-2");
		request.setParameter("pageSize", "x");
		assertEquals(1, controller.getPageNum(request));
		assertEquals(10, controller.getPageSize(request));
	}

	@Test
	public void userComesFromIdentityCookie() {
		MockHttpServletRequest request = CookieUtilTest.signedIn(
				ImmutableMap.of(CookieUtil.DEVELOPERIDS, CookieUtil.string2Cookie("3,5")), 7L);
		assertEquals(ImmutableSet.of(3L, 5L), controller.getDeveloperIds2Set(request));
		assertEquals(Long.valueOf(7), controller.getPUserId(request));
		MockHttpServletRequest anonymous = new MockHttpServletRequest();
		assertTrue(controller.getDeveloperIds2Set(anonymous).isEmpty());
		// An anonymous request gives 0 here, while CookieUtil.getID gives null.
		assertEquals(Long.valueOf(0), controller.getPUserId(anonymous));
	}

	@Test
	public void beansBecomeMapsAndProperties() {
		AppUser user = new AppUser();
		user.setId(7L);
		user.setUsername("u");
		Map<String, Object> all = controller.bean2Map(user, null);
		// realname is null yet still counted, so the map holds all three properties.
		assertEquals(3, all.size());
		assertEquals(7L, all.get("id"));
		// A property set limits the map to the listed names.
		assertEquals(ImmutableMap.of("username", "u"), controller.bean2Map(user, ImmutableSet.of("username")));
		// true maps each bean with all its properties, while false gives an empty list.
		assertEquals(Arrays.asList(all), controller.parseId2Name(Arrays.asList(user), true));
		assertEquals(Collections.emptyList(), controller.parseId2Name(Arrays.asList(user), false));
		// The property comes back as text, so id 7 gives "7".
		assertEquals("7", controller.getProperty(user, "id"));
	}
}
