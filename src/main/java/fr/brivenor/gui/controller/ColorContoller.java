/*
 * Actions a view asks for on the current color, the saved color stack and its selected entry.
 */
package fr.brivenor.gui.controller;

import java.awt.Color;

public interface ColorContoller {

	public void changeColor(Color newColor);
	
	public void addToClipBoard(Color color);
	
	public void harmonize();
	
	public void clearStack();
	
	public void setIndexClipBoard(int id);
	
	public void deleteColerAtSlectedIndex();
	
	
}
