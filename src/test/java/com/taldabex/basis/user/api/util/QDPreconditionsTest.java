/*
 * Checks that QDPreconditions reports a bad argument by logging its message rather than throwing,
 * and that good arguments log nothing. The log is captured by swapping System.err around each
 * check.
 */
package com.taldabex.basis.user.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class QDPreconditionsTest {

	/**
	 * 运行并返回其写入的日志（slf4j-simple写到System.err）
	 */
	private static String logOf(Runnable check) {
		// The old stream is restored in finally, so a throwing check cannot leave stderr
		// redirected for later tests.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Auto-flush makes sure the logged bytes are in the buffer before it is read.
		System.setErr(new PrintStream(log, true));
		try {
			check.run();
		} finally {
			System.setErr(err);
		}
		return log.toString();
	}

	@Test
	public void badArgumentLogsItsMessageAndThrowsNothing() {
		// An id must be above 0, so 0 is reported.
		assertTrue(logOf(() -> QDPreconditions.checkId(0L, "userId")).contains("The Parameter of [userId] is null and bigger than 0"));
		assertTrue(logOf(() -> QDPreconditions.checkNotBlank(" ", "name is blank")).contains("name is blank"));
		assertTrue(logOf(() -> QDPreconditions.checkIds("1")).contains("[ids] must be more than one"));
		// A pageSize of 21 is outside [1,20]. A pageNum of 0 is accepted, as the next test shows.
		assertTrue(logOf(() -> QDPreconditions.checkPage(0, 21)).contains("[pageSize] must be [1,20]"));
	}

	@Test
	public void goodArgumentLogsNothing() {
		assertEquals("", logOf(() -> {
			QDPreconditions.checkId(1L);
			QDPreconditions.checkString("a");
			// A non-string such as 3 counts as not blank.
			QDPreconditions.checkNotBlank(3, "blank");
			// "1,2" holds two ids, while "1" alone fails the more-than-one rule.
			QDPreconditions.checkIds("1,2");
			QDPreconditions.checkArray(new String[] { "a" }, 1, "short");
			QDPreconditions.checkPage(0, 20);
		}));
	}
}
