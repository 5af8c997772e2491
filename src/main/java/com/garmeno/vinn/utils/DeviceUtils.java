package com.garmeno.vinn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public final class DeviceUtils {

    /**
     * Tolerance in degrees on either side of each reference angle; bounds are exclusive.
     */
    private static final int THRESHOLD = 15;
    private static final int MAX_ANGLE = 360;
    private static final int RIGHT_ANGLE = 90;
    private static final int STRAIGHT_ANGLE = 180;
    private static final int LEFT_ANGLE = 270;

    /**
     * Checks if keyboard is open
     *
     * @param activity
     *         Activity where to check if keyboard is open
     * @return boolean: if keyboard is open return <b>TRUE</b>, else <b>FALSE</b>
     */
    public static boolean isKeyboardOpen(final Activity activity) {
        // Reports whether the input method accepts text for the current view, not strictly whether
        // the keyboard is visible.
        final InputMethodManager systemService = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return systemService.isAcceptingText();
    }

    /**
     * Checks if device is connected to some network
     *
     * @param activity
     *         Activity from with class
     * @return boolean: if device is connect to some network return <b>TRUE</b>, else <b>FALSE</b>
     */
    public static boolean isConnectedToNetwork(final Activity activity) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts a connecting network as connected; no active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Triggers the virtual keyboard input
     *
     * @param activity
     *         the activity which input should trigger
     */
    public static void openKeyboard(final Activity activity) {
        final InputMethodManager systemService = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles, so calling this while the keyboard is shown may hide it instead.
        systemService.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Hides the virtual keyboard input
     *
     * @param activity
     *         where to do hiding
     */
    public static void closeKeyboard(final Activity activity) {
        final InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view token so this works without knowing which view has focus.
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Returns device api level
     *
     * @return device version code
     */
    public static int getDeviceApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Determines whether the device is a tablet or a phone
     *
     * @param context
     *         current context
     * @return true in case that the device is a Tablet, otherwise false
     */
    public static boolean isTablet(Context context) {
        // Large and extra-large screen layouts both count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns the width of the device screen in pixels
     *
     * @param activity
     *         current activity
     * @return screen width
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Returns the height of the device screen in pixels
     *
     * @param activity
     *         current activity
     * @return screen height
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    /**
     * Determines device screen dpi
     *
     * @param activity
     *         current activity
     * @return screen dpi
     */
    public static String getScreenType(Activity activity) {
        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String screenDpi;
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_XXXHIGH:
                screenDpi = "DENSITY_XXXHIGH";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                screenDpi = "DENSITY_XXHIGH";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                screenDpi = "DENSITY_XHIGH";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                screenDpi = "DENSITY_HIGH";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                screenDpi = "DENSITY_MEDIUM";
                break;
            case DisplayMetrics.DENSITY_LOW:
                screenDpi = "DENSITY_LOW";
                break;
            default:
                screenDpi = "N/A";
        }
        return screenDpi;
    }

    /**
     * Checks if a ready SIM card is present in the device
     *
     * @param activity
     *         current activity
     * @return true in case that the SIM card is ready, otherwise false
     */
    public static boolean isSimCardAvaible(Activity activity) {
        TelephonyManager telMgr = (TelephonyManager) activity
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telMgr.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Returns the brand of the current device
     *
     * @return device brand
     */
    public static String getDeviceMark() {
        return Build.BRAND;
    }

    /**
     * Returns the name of the current device model
     *
     * @return device model
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Returns application versionName
     *
     * @param activity
     *         current activity
     * @return application versionName
     */
    public static String getApplicationVersionName(Activity activity) {
        // Returned only if the package lookup fails.
        String version = "1.0";
        final PackageManager manager = activity.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the default version name
        }
        return version;
    }

    /**
     * @param activity
     *         Activity
     * @return String android device ID
     */
    public static String getDeviceId(Activity activity) {

        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Takes current application screen shot
     *
     * @param context
     *         Virtual context
     * @return current screen cut as a Bitmap
     */
    public static Bitmap takeScreenShot(Context context) {

        // Get the view of the top of the screen
        View cv = ((Activity) context).getWindow().getDecorView();

        // Enable the drawing cache and store the current screen cut in it
        cv.setDrawingCacheEnabled(true);
        // The drawing cache must be built before getDrawingCache returns the current frame.
        cv.buildDrawingCache();

        // Store the current screen view in the cache
        Bitmap bitmap = cv.getDrawingCache();

        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top is taken as the status bar height and cropped off.
        int statusBarHeight = frame.top;

        int widthdisplay = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int heightdisplay = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        // Crop height plus offset must fit inside the cached bitmap, or createBitmap throws.
        heightdisplay = heightdisplay - statusBarHeight;

        // Store the cut of the current screen without the status bar
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, statusBarHeight, widthdisplay, heightdisplay);

        // Destroy the cache of the current screen
        cv.destroyDrawingCache();

        // Return the bitmap
        return bmp;
    }

    /**
     * Determines if location service is on or off
     *
     * @param activity
     *         current activity
     * @return true in case that location service is ON, otherwise false
     */
    public static boolean isGpsAvailable(Activity activity) {
        LocationManager service = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Determines whether the orientation is landscape
     *
     * @param orientation
     *         Current orientation angle
     * @return <b><i>true</i></b> - if is landscape, <b><i>false</i></b> - if is not landscape
     */
    public static boolean isLandscape(int orientation) {
        // Landscape is strictly between 75 and 105 or between 255 and 285 degrees. Angles in the
        // gaps are neither landscape nor portrait.
        return (RIGHT_ANGLE - THRESHOLD < orientation && RIGHT_ANGLE + THRESHOLD > orientation)
                || (LEFT_ANGLE - THRESHOLD < orientation && LEFT_ANGLE + THRESHOLD > orientation);
    }

    /**
     * Determines whether the orientation is portrait
     *
     * @param orientation
     *         Current orientation angle
     * @return <b><i>true</i></b> - if is portrait, <b><i>false</i></b> - if is not portrait
     */
    public static boolean isPortrait(int orientation) {
        // Portrait is below 15, strictly between 165 and 195, or above 345 degrees; negative input
        // counts as portrait.
        return (orientation < THRESHOLD)
                || (STRAIGHT_ANGLE - THRESHOLD < orientation && STRAIGHT_ANGLE + THRESHOLD > orientation)
                || (MAX_ANGLE - THRESHOLD < orientation);
    }


    /**
     * Trigger device brightness on
     *
     * @param activity
     *         current activity
     */
    public static void setScreenBrightnessOn(Activity activity) {
        // Switches the system brightness mode to manual; writing system settings needs the
        // write-settings permission.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        WindowManager.LayoutParams layoutpars = activity.getWindow().getAttributes();
        layoutpars.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        activity.getWindow().setAttributes(layoutpars);
    }

    /**
     * Only requests collection; the runtime may ignore these calls.
     */
    public static void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

}
