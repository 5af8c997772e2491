/*
 * Checks that DateUtils.compareDates orders two dates by calendar day only, ignoring the time of
 * day.
 */
package com.garmeno.vinn.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void compareDatesComparesByDayOnly() {
        // Month 11 is December, because Calendar months start at zero.
        Date morning = new GregorianCalendar(2026, 11, 12, 8, 30).getTime();
        Date evening = new GregorianCalendar(2026, 11, 12, 22, 5).getTime();
        Date nextDay = new GregorianCalendar(2026, 11, 13, 1, 0).getTime();
        // Fourteen hours apart on the same day compare equal, while three hours across midnight
        // give 1 or -1 depending on argument order.
        assertEquals(0, DateUtils.compareDates(evening, morning));
        assertEquals(1, DateUtils.compareDates(nextDay, evening));
        assertEquals(-1, DateUtils.compareDates(evening, nextDay));
    }
}
