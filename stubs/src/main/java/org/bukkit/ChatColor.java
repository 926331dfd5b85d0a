package org.bukkit;

/** Stand-in for the game server's chat colours: each prints as the client's colour code. */
public enum ChatColor {
	/**
	 * Only three of Bukkit's colours exist here.
	 */
	GREEN('a'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
