package fr.brivenor.ctx;

import fr.brivenor.gui.controller.ColorControllerImpl;
import fr.brivenor.gui.model.ColorModel;
import fr.brivenor.gui.view.ColorView;

import java.awt.Color;

import javax.swing.SwingUtilities;

/**
 * Starts the program: builds the model, its controller and the main window on the
 * event-dispatching thread.
 */
public class ColorManager {

	public static void main(String[] args) {
		// main returns at once and the window appears later on the event thread, so callers must
		// wait for it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ColorModel model = new ColorModel(Color.WHITE);
				new ColorView(model, new ColorControllerImpl(model));
			}
		});
	}

}
