/*
 * Unit tests for HostUtil's number parsing, port stripping and name resolution.
 */
package app.chart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HostUtilTest {

	@Test
	public void parseNumberReadsDecimalHexAndOctalAndGivesZeroForOtherText() {
		assertEquals(42, HostUtil.parseNumber("42"));
		assertEquals(255, HostUtil.parseNumber("0xff"));
		assertEquals(255, HostUtil.parseNumber("#ff"));
		// A leading zero makes the text octal, so "010" reads as 8, while non-numeric text gives 0
		// rather than an error.
		assertEquals(8, HostUtil.parseNumber("010"));
		assertEquals(0, HostUtil.parseNumber("forty"));
		assertEquals("", HostUtil.numericOrEmpty("42"));
	}

	@Test
	public void stripPortDropsThePortAfterABracketedAddress() {
		assertEquals("[2001:db8::1]", HostUtil.stripPort("[2001:db8::1]:8443", ""));
		assertEquals("[::1]", HostUtil.stripPort("[::1]", ""));
	}

	@Test
	public void resolveAddressGivesTheRawAddressOrNull() throws Exception {
		final int length = HostUtil.resolveAddress("localhost").length;
		// The local host name may resolve to a 4-byte IPv4 or a 16-byte IPv6 address, so either
		// length passes.
		assertTrue(length == 4 || length == 16);
		assertNull(HostUtil.resolveAddress("no-such-host.invalid"));
	}
}
