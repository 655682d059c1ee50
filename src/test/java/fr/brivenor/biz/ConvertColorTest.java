/*
 * Checks two conversions of ConvertColor: the six-digit code drops alpha, and harmonize lowers
 * luminances so that colours of equal lightness no longer clash.
 */
package fr.brivenor.biz;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ConvertColorTest {

	@Test
	public void hexaCodeKeepsSixDigitsWhateverTheAlpha() {
		// Alpha 5 leaves no trace in the code.
		assertEquals("#FFFFFF", ConvertColor.encodeHexaColor(new Color(255, 255, 255, 5)));
	}

	@Test
	public void harmonizeFloorsToTensAndMovesDownFromTheTop() {
		// Luminances 100, 100 and 47: the blue falls to 40, the second white finds 100 + 30 too
		// high and takes 70.
		List<String> codes = new ArrayList<String>();
		for (Color color : ConvertColor.harmonize(Arrays.asList(Color.WHITE, Color.WHITE, new Color(0, 0, 240))))
			codes.add(ConvertColor.encodeHexaColor(color));
		assertEquals(Arrays.asList("#FFFFFF", "#B3B3B3", "#0000CC"), codes);
	}
}
