package com.garmeno.vinn;

import android.app.Activity;
import android.text.SpannedString;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RentActivityTest {

    private Activity activity;

    @Before
    public void openForm() throws Exception {
        activity = Launcher.open();
    }

    private TextView field(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void formOpensWithDatesAndExitCloses() {
        assertTrue(activity instanceof RentActivity);
        assertEquals("Şehir seçiniz", field(R.id.txtselectcity).getHint().toString());
        assertEquals("", field(R.id.txtname).getText().toString());
        SpannedString pickup = (SpannedString) field(R.id.txtgetcar).getText();
        assertTrue(pickup.toString().matches("\\d\\d   \\d\\d   \\d{4}   \\d\\d   \\d\\d"));
        for (int part : new int[]{0, 5, 10, 17, 22}) {
            assertEquals(1, pickup.getSpans(part, part + 2, BackgroundColorSpan.class).length);
        }
        assertEquals(pickup.toString(), field(R.id.txtgivecar).getText().toString());

        activity.findViewById(R.id.btnexit).performClick();
        assertTrue(activity.isFinishing());
    }
}
