/*
 * Checks the ResourcesUtils lookups of a string array and a drawable, and the value each lookup
 * gives back when its id is null.
 */
package com.garmeno.vinn.utils;

import android.app.Activity;

import com.garmeno.vinn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ResourcesUtilsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void lookupsReturnTheResource() {
        // Index 1 of the cities array is Ankara.
        assertEquals("Ankara", ResourcesUtils.getStringArray(activity, R.array.cities)[1]);
        assertNotNull(ResourcesUtils.getDrawable(activity, R.drawable.btn_rent));
    }

    @Test
    public void aNullIdFallsBack() {
        // A null id gives an empty string, a null array or drawable, and color 0 instead of an
        // exception.
        assertEquals("", ResourcesUtils.getString(activity, (Integer) null));
        assertNull(ResourcesUtils.getStringArray(activity, null));
        assertNull(ResourcesUtils.getDrawable(activity, null));
        assertEquals(0, (int) ResourcesUtils.getColor(activity, null));
    }
}
