/*
 * Checks the angles DeviceUtils reads as landscape or portrait, and that its network check follows
 * Robolectric's active network.
 */
package com.garmeno.vinn.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void orientationBoundsAreExclusive() {
        // Landscape holds at 76 but not 75, and at 284 but not 285, so its edges lie between those
        // pairs of degrees.
        assertTrue(DeviceUtils.isLandscape(76));
        assertFalse(DeviceUtils.isLandscape(75));
        assertTrue(DeviceUtils.isLandscape(284));
        assertFalse(DeviceUtils.isLandscape(285));
        // Portrait holds at 14 and 346 but not at 15 or 345, which puts its edges around zero; 194
        // shows that an angle near 180 counts too.
        assertTrue(DeviceUtils.isPortrait(14));
        assertFalse(DeviceUtils.isPortrait(15));
        assertTrue(DeviceUtils.isPortrait(194));
        assertFalse(DeviceUtils.isPortrait(345));
        assertTrue(DeviceUtils.isPortrait(346));
    }

    @Test
    public void networkStateFollowsTheActiveNetwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(DeviceUtils.isConnectedToNetwork(activity));
        // Clearing the shadow's active network info makes the check report no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(DeviceUtils.isConnectedToNetwork(activity));
    }
}
