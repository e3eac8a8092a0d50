// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit;

public final class Color {
	public static final Color WHITE = new Color(0xFFFFFF);
	public static final Color RED = new Color(0xFF0000);
	public static final Color GREEN = new Color(0x008000);
	public static final Color BLUE = new Color(0x0000FF);
	public static final Color AQUA = new Color(0x00FFFF);
	public static final Color OLIVE = new Color(0x808000);
	public static final Color ORANGE = new Color(0xFFA500);
	public static final Color TEAL = new Color(0x008080);
	public static final Color LIME = new Color(0x00FF00);
	public static final Color YELLOW = new Color(0xFFFF00);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}
}
