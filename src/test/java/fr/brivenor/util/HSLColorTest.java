/*
 * Checks the conversion of HSLColor both ways and its equality by luminance alone.
 */
package fr.brivenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class HSLColorTest {

	@Test
	public void convertsToHslAndBack() {
		// Alpha 51 is 51 / 255 = 0.2.
		HSLColor red = new HSLColor(new Color(255, 0, 0, 51));
		assertEquals(0, red.getHue(), 0);
		assertEquals(100, red.getSaturation(), 0);
		assertEquals(50, red.getLuminance(), 0);
		assertEquals(0.2f, red.getAlpha(), 0.001);
		assertEquals(new Color(255, 0, 0, 51), red.getRGB());
		red.setLuminance(25);
		// Luminance 25 gives a red channel of 0.5, which rounds to 128.
		assertEquals(new Color(128, 0, 0, 51), red.getRGB());
		// These three colours come back exactly after a round trip.
		for (int rgb : new int[] { 0x336699, 0xFF00FF, 0x80FF20 })
			assertEquals(new Color(rgb), new HSLColor(new Color(rgb)).getRGB());
	}

	@Test
	public void equalWhenLuminancesAreEqual() {
		HSLColor level = new HSLColor(0f, 0f, 50f);
		// Blue has hue 240 and saturation 100 but luminance 50, so it equals a gray at 50.
		assertTrue(level.equals(new HSLColor(Color.BLUE)));
		assertEquals(level.hashCode(), new HSLColor(Color.BLUE).hashCode());
		assertFalse(level.equals(new HSLColor(0f, 0f, 40f)));
	}
}
