/*
 * Exposes a flag, set false at class load, that makes RequestData collect device identifiers.
 */
package de.peltezo.lib.utils;

class DeviceIds {

	private static boolean enabled;

	static {
		enabled = false;
	}

	public static boolean getEnabled() {
		return enabled;
	}
}
