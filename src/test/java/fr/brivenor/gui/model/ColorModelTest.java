/*
 * Checks the colour stack of ColorModel: how many colours it keeps, their order, and deletion at
 * the selected index.
 */
package fr.brivenor.gui.model;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.Arrays;

import org.junit.Test;

public class ColorModelTest {

	@Test
	public void stackKeepsTheTenNewest() {
		ColorModel model = new ColorModel(Color.WHITE);
		// Eleven colours go in, 0 to 10; only the ten newest stay, newest first, so Color(0) is
		// dropped.
		for (int i = 0; i <= 10; i++)
			model.addColor2Stack(new Color(i));
		assertEquals(10, model.getSizeStack());
		assertEquals(new Color(10), model.getColorsStack().get(0));
		assertEquals(new Color(1), model.getColorsStack().get(9));
	}

	@Test
	public void deleteRemovesOnlyTheSelectedIndex() {
		ColorModel model = new ColorModel(Color.WHITE);
		for (Color color : new Color[] { Color.RED, Color.GREEN, Color.BLUE })
			model.addColor2Stack(color);
		// With no index selected, delete leaves the stack unchanged.
		model.deleteColerAtSlectedIndex();
		assertEquals(Arrays.asList(Color.BLUE, Color.GREEN, Color.RED), model.getColorsStack());
		// Index 1 is GREEN, as the stack is ordered newest first.
		model.setIndexClipBoard(1);
		model.deleteColerAtSlectedIndex();
		assertEquals(Arrays.asList(Color.BLUE, Color.RED), model.getColorsStack());
		// A delete also clears the selection back to -1.
		assertEquals(-1, model.getIndexClipBoard());
	}
}
