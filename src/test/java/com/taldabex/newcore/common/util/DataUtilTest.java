/*
 * Checks the response maps built by DataUtil and JSON to bean parsing. Every body carries a code
 * and a data map, and the helper checks the code and returns the data.
 */
package com.taldabex.newcore.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.taldabex.newcore.common.model.Page;
import com.taldabex.newcore.common.user.AppUser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DataUtilTest {

	@SuppressWarnings("unchecked")
	private static Map<String, Object> data(Map<String, Object> body) {
		assertEquals(200, body.get("code"));
		return (Map<String, Object>) body.get("data");
	}

	@Test
	public void resDataHoldsMessageAndEntityWhenGiven() {
		Map<String, Object> data = data(DataUtil.resData(200, "ok"));
		assertEquals("ok", data.get("message"));
		// The two-argument form leaves out the entity key entirely.
		assertFalse(data.containsKey("entity"));
		assertEquals("x", data(DataUtil.resData(200, "ok", "x")).get("entity"));
	}

	@Test
	public void pageDataHoldsPagingAndList() {
		// 2 items on page 2, size 2, out of 5 rows.
		Page<String> page = new Page<String>(Arrays.asList("a", "b"), 2, 2, 5);
		page.setList4Map(Collections.<Map<String, Object>>singletonList(Collections.<String, Object>singletonMap("k", 1)));
		Map<String, Object> data = data(DataUtil.resPageData(200, "ok", page));
		// total, page and size are copied from the Page, next to the message.
		assertEquals(Arrays.asList(5, 2, 2, "ok"), Arrays.asList(data.get("total"), data.get("page"), data.get("size"), data.get("message")));
		assertEquals(page.getList(), data.get("list"));
		// resPageData2Map sends list4Map where resPageData sends list.
		assertEquals(page.getList4Map(), data(DataUtil.resPageData2Map(200, "ok", page)).get("list"));
	}

	@Test
	public void resListDataGivesEmptyListForNone() {
		// A null list becomes an empty list. Comparing its JSON keeps the check apart from the
		// list type.
		assertEquals("[]", JsonUtil.toJSONString(data(DataUtil.resListData(200, "ok", null)).get("list")));
		List<String> list = Arrays.asList("a");
		assertEquals(list, data(DataUtil.resListData(200, "ok", list)).get("list"));
	}

	@Test
	public void json2EntityFillsBean() {
		// Only the properties given in the JSON are set, so realname stays null.
		AppUser user = JsonUtil.json2Entity("{\"id\":7,\"username\":\"张三\"}", AppUser.class);
		assertEquals(Long.valueOf(7), user.getId());
		assertEquals("张三", user.getUsername());
	}
}
