// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit;

public final class FireworkEffect {
	private final boolean flicker, trail;
	private final Color color, fade;
	private final Type type;

	private FireworkEffect(Builder b) {
		flicker = b.flicker;
		trail = b.trail;
		color = b.color;
		fade = b.fade;
		type = b.type;
	}

	public static Builder builder() {
		return new Builder();
	}

	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	public static final class Builder {
		private boolean flicker, trail;
		private Color color, fade;
		private Type type = Type.BALL;

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		/**
		 * Each call replaces the single colour here, whereas Bukkit's builder adds every colour to
		 * a list.
		 */
		public Builder withColor(Color color) {
			this.color = color;
			return this;
		}

		public Builder withFade(Color color) {
			this.fade = color;
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(this);
		}
	}
}
