package net.dalmera.spp.plugin.util;

import org.bukkit.Bukkit;

/**
 * The Minecraft version of the running server, read from Bukkit's version ("1.8.8-R0.1-SNAPSHOT").
 * is1_8 holds for every 1.8 release, is1_8_8 for 1.8.8 alone; is1_9 to is1_14 for each release of
 * that version.
 */
public class Version {

	public static boolean is1_8() { return is("1.8"); }
	public static boolean is1_8_8() { return is("1.8.8"); }
	public static boolean is1_9() { return is("1.9"); }
	public static boolean is1_10() { return is("1.10"); }
	public static boolean is1_11() { return is("1.11"); }
	public static boolean is1_12() { return is("1.12"); }
	public static boolean is1_13() { return is("1.13"); }
	public static boolean is1_14() { return is("1.14"); }

	private static boolean is(String version) {
		String running = Bukkit.getBukkitVersion().split("-")[0];
		return running.equals(version) || running.startsWith(version + ".");
	}
}
