/*
 * Canvas for the preview dialog that draws one gray bar per saved color, outlined in cyan, with
 * bars 20 pixels wide placed side by side from x=20.
 */
package fr.brivenor.gui.view;

import fr.brivenor.biz.ConvertColor;
import fr.brivenor.gui.model.ColorModel;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.util.List;
import java.util.Random;

public class ChartView extends Canvas {
	
		    private ColorModel model;
		    
		    public ChartView(ColorModel m) {
		        setSize(100, 220);
		        model= m;
		    }

		    public void paint(Graphics g) {
		    	List<Color> listColor = model.getColorsStack();
		    	int x = 0;
		    	int y = 0;
		    	for(Color color:listColor){
		    		x+=20;
		    		// Bars end at y=210, so a top between 50 and 200 gives heights from 160 down
		    		// to 10, new on every repaint.
		    		y = random(50, 200);
		    		g.setColor(ConvertColor.convertColorToGray(color));
		    		g.fillRoundRect(x, y, 20, 210-y, 5, 5);
		            g.setColor(Color.cyan);
		            g.drawRoundRect(x, y, 20, 210-y, 5, 5);
		    	}
		    }
		    
		    private int random(int min,int max) {
		        Random rand = new Random();
		        return rand.nextInt(max-min+1)+min;
		    }
}
