package fr.brivenor.biz;

import fr.brivenor.util.HSLColor;
import fr.brivenor.util.Util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ConvertColor {


	/**
	 * convert a color in a gray. Use of RGB - gray model.
	 * @param color color for convert.
	 * @return color gray.
	 * @see java.awt.Color
	 */
	public static Color convertColorToGray(Color color){
		// The weighted gray level lies in 0..255 because the weights sum to 1, so rounding gives a
		// valid channel value; pure white (255,255,255) gives 255.
		int grayRGB = (int) Math.round(convertColorRGBGray(color));
		return new Color(grayRGB,grayRGB,grayRGB);
	}

	/**
	 * Transforms a color in a gray level using the formula : 0.299 * red + 0.587 * green + 0.114 * blue.
	 * 
	 * @param color color for convert.
	 * @return (double) the gray level.
	 * @see java.awt.Color
	 */
	private static double convertColorRGBGray(Color color){
		int r = color.getRed() ;
		int g = color.getGreen() ;
		int b = color.getBlue() ;
		// Weights favour green over red over blue; for example red 255 alone gives 76.245.
		return 0.299 * r +  0.587 * g + 0.114 * b  ;  
	}
	
	/**
	 * Returns the String representation of the color in hexadecimal.
	 * @param color color for convert.
	 * @return (String) String representation in hexadecimal of the color.
	 * @see java.awt.Color
	 * @exception IllegalArgumentException if color in null
	 */
	public static String encodeHexaColor(Color color) {
		if(color == null)
			throw new IllegalArgumentException("NULL_COLOR_PARAMETER_ERROR_2");
		
		// getRGB packs alpha in the top byte; setting that byte to FF gives eight hex digits
		// whatever the alpha, and dropping two leaves RRGGBB; red 0xFFFF0000 gives "#FF0000".
		return "#"+ Integer.toHexString(color.getRGB() | 0xFF000000).substring(2).toUpperCase() ;
    }
	
	/**
	 * Returns the String representation of the color in RGB.
	 * @param color color for convert.
	 * @return (String) String representation in RGB of the color.
	 * @see java.awt.Color
	 * @exception IllegalArgumentException if color is null
	 */
	public static String encodeRGB(Color color) {
		if(color == null)
			throw new IllegalArgumentException("NULL_COLOR_PARAMETER_ERROR_2");
		
		return "[" + "r=" + color.getRed() + "," + "g=" + color.getGreen() + ","+ "b=" + color.getBlue() + "]" ;
    }
	
	/**
	 * Returns the color objects of the color in htmls.
	 * @param color color for convert.
	 * @return (Color) color.
	 * @see java.awt.Color
	 * @exception IllegalArgumentException if color is null
	 */
	public static Color colorHtml2ColorObject(String color){
		if(color == null)
			throw new IllegalArgumentException("NULL_COLOR_PARAMETER_ERROR_2");
		// The first character is dropped without checking, so the text is expected to start with a
		// prefix such as '#'; "#FF0000" parses as 0xFF0000.
		String couleurText = Util.removeCharAt(color, 0); 
		// Non-hex text throws NumberFormatException, which the text field's listener turns into an
		// error dialog.
		int intValue = Integer.parseInt(couleurText, 16);
		// Only the low 24 bits are used and alpha is set opaque.
		return new Color(intValue);
	}
	
	/**
	 * Harmonizes the luminance of the colors in the stack so that no two share the same level.
	 * @param colorsStack colors in stack.
	 * @return (List<Color>) color harmonized.
	 * @see java.awt.Color
	 */
	public static List<Color> harmonize(List<Color> colorsStack){
		List<Color> colors = new ArrayList<Color>();
		List<HSLColor> initColors = new ArrayList<HSLColor>();
		List<Integer> bannis = new ArrayList<Integer>();
		List<HSLColor> bannisTmp = new ArrayList<HSLColor>();
		
		for(Color myColor:colorsStack){
			initColors.add(new HSLColor(myColor));
		}
		//On homogene les couleurs
		for(HSLColor myHSLColor : initColors){
			// Luminance is rounded down to a multiple of 10, for example 47.3 becomes 40, so near
			// shades collide and are then spread apart.
			float couleurModif = (float) Math.floor(myHSLColor.getLuminance() / 10);
			myHSLColor.setLuminance(couleurModif*10);
		}
		
		// The first colour with a given value keeps its place; every later duplicate is recorded
		// for moving. This depends on HSLColor equality.
		for(int index = 0; index < initColors.size(); index ++){
			if(bannisTmp.contains(initColors.get(index))){
				bannisTmp.add(initColors.get(index));
				bannis.add(index);
			}
			else{
				bannisTmp.add(initColors.get(index));
			}
		}
		
		for(int index : bannis){
			boolean couleurTrouvee = false;
			// Integer division: with 3 colours 10/3 is 3, so the first step is 30; with more than
			// 10 colours the first step is 0.
			int diff = 10/colorsStack.size() * 10;
			
			// The step grows by 10 per try, first above and then below the current level, until a
			// level between 0 and 100 is free. The check compares against an HSLColor with hue and
			// saturation 0, so freeness depends on how HSLColor equality treats those fields.
			while(!couleurTrouvee){
				if((initColors.get(index).getLuminance() + diff <= 100) && !initColors.contains(new HSLColor(0f,0f,initColors.get(index).getLuminance() + diff))){
					initColors.set(index, new HSLColor(initColors.get(index).getHue(), initColors.get(index).getSaturation(), initColors.get(index).getLuminance() + diff, initColors.get(index).getAlpha()));
					couleurTrouvee = true;
				}
				else{
					if((initColors.get(index).getLuminance() - diff >= 0) && !initColors.contains(new HSLColor(0f,0f,initColors.get(index).getLuminance() - diff))){
						initColors.set(index, new HSLColor(initColors.get(index).getHue(), initColors.get(index).getSaturation(), initColors.get(index).getLuminance() - diff, initColors.get(index).getAlpha()));
						couleurTrouvee = true;
					}
				}
				diff += 10;
			}
		}
		// The output keeps the input order and size, with one colour for each input colour.
		for(HSLColor color:initColors){
			System.out.println(color.getLuminance());
			colors.add(color.getRGB());
		}
		return colors;
	}
	
}
