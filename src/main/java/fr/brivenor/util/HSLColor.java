/*
 * Converts a java.awt.Color to hue, saturation, luminance and alpha when it is built, and turns
 * those values back into a Color in getRGB through the channel helper. The values can also be
 * given directly, and setLuminance changes luminance alone, so a caller can convert, shift the
 * lightness and convert back. Equality and hashing look at luminance only, so colours of different
 * hue count as equal when they are equally light.
 */
package fr.brivenor.util;

import java.awt.Color;

/**
 * A colour in HSL form: hue in degrees 0..360, saturation and luminance in percent 0..100,
 * alpha 0..1. Two HSLColors are equal when their luminances are equal.
 */
public class HSLColor {
	private float hue;
	private float saturation;
	private float luminance;
	private float alpha;

	public HSLColor(Color color) {
		int r = color.getRed(), g = color.getGreen(), b = color.getBlue();
		// Luminance is the mean of the largest and smallest channel as a percent of 255, e.g. pure
		// red gives (255 + 0) * 100 / 510 = 50.
		int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
		float delta = max - min;
		luminance = (max + min) * 100f / 510;
		// A zero spread means a gray, so hue and saturation keep their default 0.
		if (delta > 0) {
			// The spread is divided by the largest spread possible at this luminance, e.g. red:
			// 255 / (255 - |255 - 255|) gives 100.
			saturation = 100 * delta / (255 - Math.abs(max + min - 255));
			// Red wins ties because it is tested first, and adding 6 when green is below blue
			// keeps the hue positive, e.g. magenta (255,0,255) gives -1 + 6 = 5 sectors, which is
			// 300 degrees.
			if (max == r)
				hue = (g - b) / delta + (g < b ? 6 : 0);
			else if (max == g)
				hue = (b - r) / delta + 2;
			else
				hue = (r - g) / delta + 4;
			// Sectors of sixths become degrees.
			hue *= 60;
		}
		// E.g. alpha 51 gives 0.2.
		alpha = color.getAlpha() / 255f;
	}

	public HSLColor(float hue, float saturation, float luminance) {
		this(hue, saturation, luminance, 1f);
	}

	public HSLColor(float hue, float saturation, float luminance, float alpha) {
		this.hue = hue;
		this.saturation = saturation;
		this.luminance = luminance;
		this.alpha = alpha;
	}

	/**
	 * @return the java.awt.Color of the current values, with its alpha.
	 */
	public Color getRGB() {
		float s = saturation / 100, l = luminance / 100, h = hue / 360;
		// For red at 50% luminance and full saturation, q = 0.5 + 1 - 0.5 = 1 and p = 0.
		float q = (l < 0.5f) ? l * (1 + s) : l + s - l * s;
		float p = 2 * l - q;
		// The red and blue channels read the hue a third of a turn either side of green, and the
		// float Color constructor scales each value by 255 and rounds, e.g. luminance 25 at full
		// saturation gives red 0.5, which becomes 128.
		return new Color(channel(p, q, h + 1f / 3), channel(p, q, h), channel(p, q, h - 1f / 3), alpha);
	}

	private static float channel(float p, float q, float t) {
		// Wraps t into 0..1, so that the h - 1/3 of a low hue comes back near the top.
		t -= (float) Math.floor(t);
		float value = p;
		if (t < 1f / 6)
			value = p + (q - p) * 6 * t;
		else if (t < 0.5f)
			value = q;
		else if (t < 2f / 3)
			value = p + (q - p) * (2f / 3 - t) * 6;
		// Clamped to 0..1 because the float Color constructor throws an IllegalArgumentException
		// outside that range.
		return Math.min(1f, Math.max(0f, value));
	}

	public float getHue() {
		return hue;
	}

	public float getSaturation() {
		return saturation;
	}

	public float getLuminance() {
		return luminance;
	}

	public void setLuminance(float luminance) {
		this.luminance = luminance;
	}

	public float getAlpha() {
		return alpha;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof HSLColor && Float.compare(luminance, ((HSLColor) obj).luminance) == 0;
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(luminance);
	}
}
