/*
 * Groups package-private fields for one package; strings start empty, versionCode at zero, and
 * icon as null.
 */
package com.garmeno.vinn.utils;

import android.graphics.drawable.Drawable;

/*
 * Information per package.
 */
public class PackageInfoStruct {
    String appname = "";
    String pname = "";
    String versionName = "";
    int versionCode = 0;
    String datadir = "";
    Drawable icon;
}
