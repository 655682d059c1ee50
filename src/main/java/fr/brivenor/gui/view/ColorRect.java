/*
 * Swatch panel for one saved color, tagged with an id. Pressing a swatch whose id is not the
 * model's selected index unhighlights the previous swatch, gives this one a thick cyan border,
 * shows the delete button and records the id through the controller.
 */
package fr.brivenor.gui.view;

import fr.brivenor.gui.controller.ColorContoller;
import fr.brivenor.gui.model.ColorModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ColorRect extends JPanel{
	private Color color;
	private int id;
	private ColorContoller controler;
	private ColorModel model;
	/**
	 * Static, so one selection is shared by every swatch and the previously pressed one can be
	 * reset to a black border.
	 */
	private static ColorRect selected;

	
	public ColorRect(final Color color, final ColorContoller controler, final ColorModel model, int id, final JButton delete){
		this.color = color;
		this.id = id;
		this.controler = controler;
		this.setPreferredSize(new Dimension(50, 50));
		this.setMaximumSize(new Dimension(50, 50));
		this.setBorder(BorderFactory.createLineBorder(Color.black));
		this.setBackground(color);
		this.addMouseListener(new MouseListener() {
 			
			/**
			 * if previous cell selected, it will be unselected and current selected and executed controller
			 * 
			 * */
			@Override
			public void mousePressed(MouseEvent e) {
				int index = model.getIndexClipBoard();
				// The listener is attached only to this swatch, so the source is this same panel.
				ColorRect temp = (ColorRect)e.getSource();
				// A press on the swatch whose id already matches the model's index changes
				// nothing.
				if(temp.getId()!= index){
					if(selected != null)
						selected.setBorder(BorderFactory.createLineBorder(Color.black));
					delete.setVisible(true);
					selected = temp;
					selected.setBorder(BorderFactory.createMatteBorder(3, 3, 3, 3,Color.cyan));
					controler.setIndexClipBoard(selected.getId());
				}
				
			}
			
			@Override
			public void mouseClicked(MouseEvent e) {		
				
			}

			/**
			 * Not implemented
			 * */
			@Override
			public void mouseEntered(MouseEvent arg0) {
				
				
			}
			/**
			 * Not implemented
			 * */
			@Override
			public void mouseExited(MouseEvent e) {
				
				
			}
			/**
			 * Not implemented
			 * */
			@Override
			public void mouseReleased(MouseEvent e) {
			}

		});
	}
	public Color getColor() {
		return color;
	}
	public int getId() {
		return id;
	}

}
