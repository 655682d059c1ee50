/*
 * Forwards each view request to the ColorModel it was built with; the model holds all state and
 * notifies its observers, except setIndexClipBoard, which only stores the index.
 */
package fr.brivenor.gui.controller;

import fr.brivenor.biz.ConvertColor;
import fr.brivenor.gui.model.ColorModel;

import java.awt.Color;
import java.util.ArrayList;

public class ColorControllerImpl implements ColorContoller {

	private ColorModel model;

	public ColorControllerImpl(ColorModel colorModel) {
		this.model = colorModel;
	}

	@Override
	public void changeColor(Color newColor) {
		model.setCurrentColor(newColor);
	}

	public void setModel(ColorModel model) {
		this.model = model;
	}

	@Override
	public void addToClipBoard(Color color) {
		model.addColor2Stack(color);
	}

	@Override
	public void harmonize() {
		// The harmonized list replaces the stack in one call, so observers get a single
		// notification.
		model.setColorsStack(ConvertColor.harmonize(model.getColorsStack()));
	}

	@Override
	public void clearStack() {
		model.setColorsStack(new ArrayList<Color>());
		
	}

	@Override
	public void setIndexClipBoard(int id) {
		model.setIndexClipBoard(id);
		
	}

	@Override
	public void deleteColerAtSlectedIndex() {
		model.deleteColerAtSlectedIndex();
	}
	

}
