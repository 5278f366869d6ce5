package app.chart.ui;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostUtil {
	
	private static String[] entries = null;
	private static final String[] decStrs;
	
	static {
		final String[] decoded = {"", "", ""};
		int count = 0;
		HostUtil.setEntries(null);
		// the constants are packed as chunks, each followed by the length of the next one
		final String packed = "";
		final int length = packed.length();
		char chunkLength = '\u0002';
		int pos = -1;
		while (length > 0) {
			pos++;
			decoded[count++] = decodeString(107, decodeChars(packed.substring(pos, pos + chunkLength)));
			if ((pos += chunkLength) >= length) {
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		decStrs = decoded;
	}

	/** 
	* Determine, if some string is a valid number or not
	* 
	* @param text
	*            The to be checked text string as it can be typed in by the user.
	* 
	* @return An empty string, if the text is a valid number, otherwise a stored message string.
	*/

	public static String numericOrEmpty (final String text) {
		try {
			Long.decode(decStrs[2] + text.replace("", "").replace("", ""));
			return "";
		} catch (final NumberFormatException nfe) {
			return decStrs[1];
		}
	}

	/**
	* Gets the numeric value of a given input string. Non numeric contents or an empty string will return 0.
	* 
	* @param text
	*            String possibly containing a number
	* @return long integer, 0 on parsing or conversion failure
	*/
	public static long parseNumber(final String text) {
		try {
			return Long.decode(decStrs[0] + text.replace("", "").replace("", ""));
		} catch (final NumberFormatException nfe) {
			return 0;
		}
	}

	/**
	* Strip a trailing port number from some valid FQDN or TCP/IP address.
	* 
	*/
	public static String stripPort(final String ip, final String defPort) {
		final String[] entries = getEntries();
		String mode = defPort;
		if (defPort.equals("")) {
			if (ip.indexOf("") > 0) {
				mode = "";
				if (entries != null) {
					mode = "";
				}
			} else {
				mode = "";
			}
		}
		String host = ip;
		int portIdx = 0;
		int idxstart = 0;
		if (mode.equals("")) {
			idxstart = ip.indexOf(']');
			portIdx = idxstart;
			if (idxstart > 0) {
				portIdx = ip.indexOf(':', idxstart);
				if (entries != null && mode.equals("")) {
					portIdx = ip.indexOf(':', portIdx);
				}
			}
		} else if (mode.equals("")) {
			portIdx = ip.indexOf(':', portIdx);
		}
		if (portIdx > 0) {
			host = ip.substring(0, portIdx);
		}
		return host;
	}

	/**
	 * Resolves a host name to the raw bytes of its IP address.
	 * 
	 * @param hostname
	 * @return the 4 byte (IPv4) or 16 byte (IPv6) address, or <code>null</code> if the host can't be resolved.
	 */
	public static byte[] resolveAddress(final String hostname) throws Exception {
		byte[] ret = null;
		InetAddress addr;
		try {
			addr = InetAddress.getByName(hostname);
			if (addr != null) {
				ret = addr.getAddress();
				if (ret != null) {
					// only IPv4 (4 bytes) and IPv6 (16 bytes) addresses are accepted
					if (!(ret.length == 4 || ret.length == 16)) {
						return null;
					}
				}
			}
		} catch (final UnknownHostException uhe) {
			return null;
		} catch (final ClassCastException cce) {
			return null;
		}
		return ret;
	}

	/**
	* Getter for the shared entries array.
	* 
	* @return String[]
	*/
	public static String[] getEntries() {
		return entries;
	}

	/**
	* Setter for the shared entries array.
	* 
	* @param entries String array
	*/
	public static void setEntries(final String[] entries) {
		HostUtil.entries = entries;
	}

	private static String decodeString(final int key, final char[] cs) {
		int l = cs.length;
		for(int i=0;i<l;i++) {
			cs[i] ^= key ^ (i%7==0 ? 105 : i%7==1 ? 31 : i%7==2 ? 43 : i%7==3 ? 116 : i%7==4 ? 116 : i%7==5 ? 48 : 96);
		}
		return new String(cs).intern();
	}

	private static char[] decodeChars(final String str) {
		final char[] cs = str.toCharArray();
		if(cs.length==1) {
			cs[0] ^= 0x60;
		}
		return cs;
	}
}
