package eu.bratavex.enabling.tools;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;

/**
 * Scores a candidate address: one on this machine scores 1, any other 0.
 */
public class DynamicServiceLocatorLocationScorer {

	public int score(String address) {
		try {
			InetAddress host = InetAddress.getByName(new URL(address).getHost());
			return host.isLoopbackAddress() || NetworkInterface.getByInetAddress(host) != null ? 1 : 0;
		} catch (Exception e) {
			return 0;
		}
	}
}
