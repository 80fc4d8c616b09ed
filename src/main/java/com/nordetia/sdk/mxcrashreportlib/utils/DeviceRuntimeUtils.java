/*
 * Finds the device's local IPv4 address by walking its network interfaces.
 */
package com.nordetia.sdk.mxcrashreportlib.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设备运行信息
 */
public final class DeviceRuntimeUtils {

	/** 本机第一个非回环的 IPv4 地址，没有时返回 null */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			// The null check covers the case where no interface list is returned.
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// Loopback and IPv6 addresses are skipped, and the first match in the order of
					// the interfaces is returned.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
		}
		// Also reached when listing the interfaces fails with SocketException, so that failure
		// looks the same as having no address.
		return null;
	}
}
