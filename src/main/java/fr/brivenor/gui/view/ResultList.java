/*
 * Builds a three-column grid with one row per colour in the model's stack: a swatch, its hex text
 * and its RGB text, added in that order. Each cell can be dragged as a copy. The swatch exports
 * its background colour, and the two read-only text fields export through TextTransferHandler.
 */
package fr.brivenor.gui.view;

import fr.brivenor.biz.ConvertColor;
import fr.brivenor.gui.controller.TextTransferHandler;
import fr.brivenor.gui.model.ColorModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.TransferHandler;

public class ResultList extends JPanel {

	/**
	 * These fields are reassigned on every loop pass, so after construction they hold only the
	 * last row's components.
	 */
	private JPanel box;
	private JTextField rgb;
	private JTextField hexa;

	public ResultList(final ColorModel model) {
		// Zero rows with three columns lets the grid grow a row for every three components added.
		setLayout(new GridLayout(0, 3, 10, 10));

		List<Color> listColors = model.getColorsStack();

		for (final Color color : listColors) {

			box = new JPanel();
			box.setPreferredSize(new Dimension(50, 50));
			box.setOpaque(true);
			box.setBorder(BorderFactory.createLineBorder(Color.black));
			box.setBackground(color);
			// Exports the panel's background Color property, so a drop receives the colour itself.
			box.setTransferHandler(new TransferHandler("background"));

			box.addMouseMotionListener(new MouseMotionAdapter() {
				@Override
				public void mouseDragged(MouseEvent e) {

					JComponent c = (JComponent) e.getComponent();
					TransferHandler handler = c.getTransferHandler();
					// A JPanel has no built-in drag gesture, so the drag is started here by hand.
					handler.exportAsDrag(c, e, TransferHandler.COPY);
				}
			});

			add(box);

			hexa = new JTextField(ConvertColor.encodeHexaColor(color));
			hexa.setTransferHandler(new TextTransferHandler());

			hexa.addMouseMotionListener(new MouseMotionAdapter() {
				@Override
				public void mouseDragged(MouseEvent e) {
					JComponent c = (JComponent) e.getComponent();
					TransferHandler handler = c.getTransferHandler();
					handler.exportAsDrag(c, e, TransferHandler.COPY);
				}
			});

			hexa.setEditable(false);
			hexa.setDragEnabled(true);
			add(hexa);

			rgb = new JTextField(ConvertColor.encodeRGB(color));
			rgb.setTransferHandler(new TextTransferHandler());

			rgb.addMouseMotionListener(new MouseMotionAdapter() {
				@Override
				public void mouseDragged(MouseEvent e) {
					JComponent c = (JComponent) e.getComponent();
					TransferHandler handler = c.getTransferHandler();
					handler.exportAsDrag(c, e, TransferHandler.COPY);
				}
			});

			rgb.setEditable(false);
			rgb.setDragEnabled(true);
			add(rgb);
		}
	}

}
