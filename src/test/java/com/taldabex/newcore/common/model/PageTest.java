/*
 * Checks Page's page count, its defaults, the first row offset and the argument limits of the
 * two-argument constructor.
 */
package com.taldabex.newcore.common.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PageTest {

	@Test
	public void constructorsCountPagesDefaultAndBegin() {
		// 25 rows at 10 per page need 3 pages, and the list's own size plays no part.
		assertEquals(3, new Page<String>(Arrays.asList("a"), 3, 10, 25).getTotalPage());
		// A null page number and a pageSize of -1 fall back to 1 and 10, and a null total gives 0
		// pages.
		Page<String> defaults = new Page<String>(null, null, -1, null);
		assertEquals(1, defaults.getPageNumber());
		assertEquals(10, defaults.getPageSize());
		assertEquals(0, defaults.getTotalPage());
		// The begin offset is (3 - 1) * 10 = 20. Page 0 gives 0, not -10.
		assertEquals(20, new Page<String>(3, 10).getPageBegin());
		assertEquals(0, new Page<String>(0, 10).getPageBegin());
	}

	@Test
	public void setTotalRowCountsTheLastPartPage() {
		Page<String> page = new Page<String>(1, 10);
		page.setTotalRow(25);
		assertEquals(3, page.getTotalPage());
		// 20 rows fill exactly 2 pages, and 0 rows give 0 pages.
		page.setTotalRow(20);
		assertEquals(2, page.getTotalPage());
		page.setTotalRow(0);
		assertEquals(0, page.getTotalPage());
	}

	@Test(expected = IllegalArgumentException.class)
	public void negativePageNumberThrows() {
		// Unlike the four-argument form, this constructor throws for bad values, while page 0 is
		// still allowed.
		new Page<String>(-1, 10);
	}

	@Test(expected = IllegalArgumentException.class)
	public void pageSizeOver1000Throws() {
		new Page<String>(1, 1001);
	}
}
