/*
 * Holds the current color, the saved colors with the newest first, and the selected stack index.
 * Changes to the color or the stack notify Observers; setting the index alone does not. Adding and
 * deleting build a new list and swap it in.
 */
package fr.brivenor.gui.model;

import fr.brivenor.biz.ConvertColor;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class ColorModel extends Observable {
	private Color currentColor;
	private List<Color> colorsStack;
	/**
	 * -1 means no entry is selected.
	 */
	private int indexClipBoard;

	public ColorModel(Color color) {
		this.currentColor = color;
		colorsStack = new ArrayList<Color>(10);
		indexClipBoard = -1;
	}
	
	public Color getTransformColor(){
		return ConvertColor.convertColorToGray(currentColor);
	}
	public Color getCurrentColor(){
		return currentColor;
	}

	public List<Color> getColorsStack() {
		return colorsStack;
	}

	public int getSizeStack(){
		return colorsStack.size();
	}

	public void addColor2Stack(Color color) {
		List<Color> colorsStackTemp = new ArrayList<Color>();
		// Keeps at most ten colors: the new one plus up to nine old ones, so with ten saved the
		// oldest is dropped.
		int size = (colorsStack.size()<10)?colorsStack.size():9;
		colorsStackTemp.add(color);
		for(int i =0; i<size;i++){
			colorsStackTemp.add(colorsStack.get(i));
		}
		this.colorsStack=colorsStackTemp;
		this.setChanged();
		this.notifyObservers();	
	}

	public void setCurrentColor(Color currentColor) {
		this.currentColor = currentColor;
		this.setChanged();
		this.notifyObservers();
	}

	public void setColorsStack(List<Color> colorsStack) {
		this.colorsStack = colorsStack;
		this.setChanged();
		this.notifyObservers();
	}
	
	public void setIndexClipBoard(int id) {
		this.indexClipBoard = id;
	}
	public int getIndexClipBoard() {
		return this.indexClipBoard;
	}
	
	public void deleteColerAtSlectedIndex() {
		List<Color> colorsStackTemp = new ArrayList<Color>();
		int size = colorsStack.size();
		// Copies every entry except indexClipBoard; with -1 the first loop copies none and the
		// second copies all, so nothing is removed.
		for(int i = 0; i<indexClipBoard; i++){
			colorsStackTemp.add(colorsStack.get(i));
		}
		for(int i = indexClipBoard+1; i<size; i++){
			colorsStackTemp.add(colorsStack.get(i));
		}
		this.colorsStack = colorsStackTemp;
		indexClipBoard =-1;
		this.setChanged();
		this.notifyObservers();
	}

	
}
