/*
 * Declares ErrorUtils, an empty class with no members of its own.
 */
package com.garmeno.vinn.utils;

public class ErrorUtils {
}
