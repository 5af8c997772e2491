/*
 * Defines a callback interface whose single method receives a string tag.
 */
package com.garmeno.vinn.utils;

public interface IDataStatus {
    void onStatusListner(String tag);
}
