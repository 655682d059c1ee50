package fr.brivenor.gui.view;

import fr.brivenor.biz.ConvertColor;
import fr.brivenor.gui.controller.ColorContoller;
import fr.brivenor.gui.model.ColorModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Create a set of Color
 */
public class SetOfColor extends JPanel {

	/**
	 * Contain the information of set of Colors
	 */
	private ColorModel model;

	/**
	 * do the interface between view and model
	 */
	private ColorContoller controller;

	/**
	 * Do the delete action
	 */
	private JButton delete;

	/**
	 * 
	 * Constructor
	 * 
	 * @param model
	 * @param contoller
	 * @param delete
	 */
	public SetOfColor(ColorModel model, ColorContoller contoller, JButton delete) {
		super();

		this.model = model;
		this.delete = delete;
		this.controller = contoller;

		drawAll();
	}

	/**
	 * Draw all
	 */
	public void drawAll() {

		// Clears the old cells first so calling this again after the model changes does not add
		// duplicates.
		removeAll();
		setBorder(BorderFactory.createTitledBorder("ClipBoard"));

		int id = 0;

		// An empty stack gets a filler so the titled border keeps some height instead of
		// collapsing.
		if (model.getSizeStack() != 0) {

			List<Color> coulorsStack = model.getColorsStack();

			// The id is the color's position in the stack, passed to both rects of a pair so they
			// refer to the same entry.
			for (Color color : coulorsStack) {
				add(createBox(color, id));
				id++;
			}

		} else {// if the clipBord is empty draw a Filler

			final Dimension minSize = new Dimension(5, 15);
			final Dimension prefSize = new Dimension(5, 15);
			final Dimension maxSize = new Dimension(Short.MAX_VALUE, 100);
			add(new Box.Filler(minSize, prefSize, maxSize));

		}

		// Needed after removeAll and add so the layout is recomputed.
		revalidate();

	}

	/**
	 * Draw a panel of 3 components
	 * 
	 * @param color
	 * @param id
	 * 
	 * @return panel that contain the box color and a separator
	 */
	private Component createBox(Color color, int id) {

		JPanel box = new JPanel();
		box.setLayout(new BoxLayout(box, BoxLayout.PAGE_AXIS));
		ColorRect befor = new ColorRect(color, controller, model, id, delete);
		box.add(befor);
		final Dimension minSize = new Dimension(5, 15);
		final Dimension prefSize = new Dimension(5, 15);
		final Dimension maxSize = new Dimension(Short.MAX_VALUE, 100);
		box.add(new Box.Filler(minSize, prefSize, maxSize));
		// The lower rect shows the gray version but carries the same id as the original.
		ColorRect after = new ColorRect(ConvertColor.convertColorToGray(color), controller, model, id,
				delete);
		box.add(after);

		return box;
	}

}
