/*
 * Checks that ContextUtil builds the current user from the identity cookie.
 */
package com.taldabex.newcore.common.user;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;
import com.taldabex.newcore.common.util.http.CookieUtil;
import com.taldabex.newcore.common.util.http.CookieUtilTest;

import org.junit.Test;

public class ContextUtilTest {

	@Test
	public void currentUserComesFromIdentityCookie() {
		AppUser user = ContextUtil.getCurrentUser(CookieUtilTest.signedIn(ImmutableMap.of(CookieUtil.USER_NAME, "张三"), 7L));
		assertEquals(Long.valueOf(7), user.getId());
		assertEquals("张三", user.getUsername());
		// realname is filled from the same cookie name value as username.
		assertEquals("张三", user.getRealname());
	}
}
