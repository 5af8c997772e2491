package com.garmeno.vinn.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Static helpers that map a null resource id to a fallback value instead of throwing.
 */
public final class ResourcesUtils {

	/**
	 * Method for getting a Drawable from the resources
	 * 
	 * @param drawableID
	 *            Drawable Resource ID
	 * @return A Drawable object associated with a resource ID
	 */
	public static Drawable getDrawable(final Activity activity,
			Integer drawableID) {
		// Callers may pass an optional id; null yields no drawable.
		if (drawableID == null) {
			return null;
		}

		return activity.getResources().getDrawable(drawableID);
	}

	/**
	 * Getting text from the string resources
	 * 
	 * @param stringID
	 *            - input string identifier
	 * @return return text resource or empty string if input ID is null
	 */
	public static String getString(final Activity activity, Integer stringID) {

		// Empty string lets callers pass optional text ids directly into dialog builders.
		if (stringID == null) {
			return "";
		}

		return activity.getResources().getString(stringID);

	}

	/**
	 * Getting text from the string resources
	 *
	 * @param stringID
	 *            - input string identifier
	 * @return return text resource or empty string if input ID is null
	 */
	public static String getString(final Context context, Integer stringID) {

		if (stringID == null) {
			return "";
		}

		return context.getResources().getString(stringID);

	}

	/**
	 * Getting text formated string from the string resources
	 * 
	 * @param stringID
	 *            - input string identifier
	 * @param strings
	 *            primitive, formated string values
	 * @return string resource or empty string if input ID is null
	 */
	public static String getString(final Activity activity, Integer stringID,
			Object... strings) {

		if (stringID == null) {
			return "";
		}

		// The varargs are passed through as format arguments for the resource string.
		return activity.getResources().getString(stringID,
				strings);
	}

	/**
	 * Resource ID for no-changeable array of string, in case of stringArray =
	 * null, method will return null
	 * 
	 * @param activity
	 *            Current activity
	 * @param stringArrayID
	 *            Resource ID
	 * @return array of string values or null
	 */
	public static String[] getStringArray(final Activity activity,
			Integer stringArrayID) {
		// Unlike getString, a null id returns null, so callers must check.
		if (stringArrayID == null) {
			return null;
		}

		return activity.getResources().getStringArray(stringArrayID);
	}

	/**
	 * Method for getting a color value from the resources
	 * 
	 * @param activity
	 *            Current activity
	 * @param colorID
	 *            color resource ID
	 * @return color value associated with the resource ID, or 0 if the ID is null
	 */
	@SuppressWarnings("deprecation")
	public static Integer getColor(final Activity activity,
			Integer colorID) {
		if (colorID == null) {
			// Zero is also a fully transparent color, so it cannot tell a missing id from a
			// transparent one.
			return 0;
		}

		return activity.getResources().getColor(colorID);

	}

	/**
	 * Method for getting a dimension from the resources divided by the screen density
	 * 
	 * @param dimenID
	 *            dimension resource ID
	 * @return dimension value associated with the resource ID, or 0 if the ID is null
	 */
	public static Integer getDimen(final Activity activity, Integer dimenID) {
		if (dimenID == null) {
			return 0;
		}

		// Converts pixels back to dp; for 24dp at density 2.0 this is 48 / 2 = 24. The cast
		// truncates fractions.
		return (int) (activity.getResources().getDimension(dimenID) / activity
				.getResources().getDisplayMetrics().density);

	}


}
