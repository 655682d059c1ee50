package fr.brivenor.util;

/**
 * Util function
 */
public class Util {

	/**
	 * To delete a char at the specified pos in the given string
	 * 
	 * @param str
	 *            to be modified
	 * @param pos
	 *            postion of the caracter to be removed
	 * 
	 * @return a string wihtout the caracter at the specifed pos
	 */
	public static String removeCharAt(String str, int pos) {

		// pos must be in 0..length-1; outside that range substring throws. For "abc" with pos 1
		// the result is "ac".
		return new StringBuilder().append(str.substring(0, pos))
				.append(str.substring(pos + 1)).toString();
	}

}
