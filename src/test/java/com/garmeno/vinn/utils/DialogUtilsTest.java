/*
 * Shows info dialogs through DialogUtils in a bare Robolectric activity and checks their title,
 * message and button. It also checks what the button does: it closes the dialog only, or also
 * finishes the activity when the last argument is true.
 */
package com.garmeno.vinn.utils;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    /**
     * A fresh activity per test, since JUnit builds a new instance for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void infoDialogShowsTitleMessageAndButton() throws Exception {
        DialogUtils.showInfoDialog(activity, "Vınn", "İsim alanı boş bırakılamaz.", "Tamam");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Vınn", shadowOf(dialog).getTitle().toString());
        assertEquals("İsim alanı boş bırakılamaz.", shadowOf(dialog).getMessage().toString());
        assertEquals("Tamam", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's effects run on the main looper, so it is idled before the dialog's state is
        // read.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // dialogList is a private static field of DialogUtils; reading it by reflection shows that
        // a dismissed dialog has been removed from it.
        Field kept = DialogUtils.class.getDeclaredField("dialogList");
        kept.setAccessible(true);
        assertFalse(((List<?>) kept.get(null)).contains(dialog));
    }

    @Test
    public void finishingInfoDialogFinishesTheActivity() {
        // This overload takes resource ids for the title and message, which is why the message is
        // compared with activity.getString.
        DialogUtils.showInfoDialog(activity, android.R.string.dialog_alert_title, android.R.string.ok, "Tamam", true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(android.R.string.ok), shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // With true as the last argument, the same button tap finishes the activity as well.
        assertTrue(activity.isFinishing());
    }
}
