package jc;

/*
	jc StringUtils: small string helpers.
*/
public class StringUtils
{
	// angle quotation marks made plain: « » become " and ‹ › become '
	public static String deAngleQuotes(String s)
	{
		return s.replace('\u00AB', '"').replace('\u00BB', '"').replace('\u2039', '\'').replace('\u203A', '\'');
	}
}
