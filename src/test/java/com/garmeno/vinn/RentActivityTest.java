/*
 * Drives the rental form activity under Robolectric against a RentalsStub server that is started
 * once for the class on a free loopback port. The app learns that server's address from the
 * rentals.url system property. Each test clears the forms the server has kept, opens the
 * launcher's entry activity afresh, then taps views and reads fields, dialogs and the received
 * multipart forms. Picker, network and dialog work finishes on the main looper, so tests either
 * idle it or poll with Launcher.waitFor until the expected list or dialog appears.
 */
package com.garmeno.vinn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannedString;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import rentals.RentalsStub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RentActivityTest {

    /**
     * Static so the one server outlives every test in the class; its forms list is therefore
     * shared across tests.
     */
    private static RentalsStub stub;
    private Activity activity;

    @BeforeClass
    public static void startStub() throws Exception {
        // Port 0 lets the system pick a free port, so url() has to be read after construction to
        // learn it.
        stub = new RentalsStub(0);
        // Must be set before any activity opens, since the address is taken from this property.
        System.setProperty("rentals.url", stub.url());
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Before
    public void openForm() throws Exception {
        // Emptied first because the list is shared; otherwise a form left by an earlier test would
        // make forms().get(0) or isEmpty() check the wrong data.
        stub.forms().clear();
        activity = Launcher.open();
    }

    private TextView field(int id) {
        return activity.findViewById(id);
    }

    private String latestMessage() {
        // The latest alert dialog is the one the preceding click raised, so its message is what
        // that click showed.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The shown dialog with this message, or null. */
    private static AlertDialog dialogSaying(String message) {
        // Searches every dialog shown so far, not only the latest, so a match is still found after
        // another dialog has become the latest; only dialogs still showing count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void formOpensWithDatesAndExitCloses() {
        // The manifest's launcher entry must be RentActivity, so the rest of the class tests that
        // form.
        assertTrue(activity instanceof RentActivity);
        assertEquals("Şehir seçiniz", field(R.id.txtselectcity).getHint().toString());
        assertEquals("", field(R.id.txtname).getText().toString());
        SpannedString pickup = (SpannedString) field(R.id.txtgetcar).getText();
        // Day, month, year, hour and minute as digit groups (four digits for the year), separated
        // by three spaces each.
        assertTrue(pickup.toString().matches("\\d\\d   \\d\\d   \\d{4}   \\d\\d   \\d\\d"));
        // 0, 5, 10, 17 and 22 are where those groups start: a two-digit group plus three spaces
        // spans five characters, and the four-digit year moves the hour to 17. Each group must
        // carry exactly one background-color span.
        for (int part : new int[]{0, 5, 10, 17, 22}) {
            assertEquals(1, pickup.getSpans(part, part + 2, BackgroundColorSpan.class).length);
        }
        // The pickup and return fields open with the same text.
        assertEquals(pickup.toString(), field(R.id.txtgivecar).getText().toString());

        activity.findViewById(R.id.btnexit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void carPickerListsTheServiceCars() throws Exception {
        // The car list arrives from the server asynchronously, so this polls until the picker has
        // items; carItems opens and dismisses the picker on each call.
        Launcher.waitFor(() -> Launcher.carItems(activity).length > 0);
        // Each item is brand and model joined by a space, in the order the server lists the cars.
        assertArrayEquals(new String[]{"Renault Clio", "Fiat Egea", "Toyota Corolla"}, Launcher.carItems(activity));

        field(R.id.txtselectcar).performClick();
        // Index 1 is the second car, so the field must show that car's name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Fiat Egea", field(R.id.txtselectcar).getText().toString());
    }

    @Test
    public void cityPickerWritesTheCity() {
        field(R.id.txtselectcity).performClick();
        // Picking the third city writes that city's name into the field.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("İzmir", field(R.id.txtselectcity).getText().toString());
    }

    @Test
    public void datePickerWritesTheDayWithA24HourHour() {
        // Saved so the finally block can restore the default zone for the tests that follow.
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now afternoon, so a 12-hour hour would show.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 15 minus the UTC hour, capped at 14, so local time is 15 o'clock, or 14
        // when the UTC hour is 0. For example, at 20 UTC the zone is GMT-5 and the local hour is
        // 15. %+d always writes a sign, giving names such as GMT+0 or GMT-5.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + String.format("%+d", Math.min(14, 15 - utcHour))));
        try {
            field(R.id.txtgivecar).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Months are zero-based, so 2027, 0, 5 is 5 January 2027, expected in the field as 05
            // 01   2027.
            picker.updateDate(2027, 0, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the date-set callback posted to the main looper before the field is read.
            shadowOf(getMainLooper()).idle();
            // Read from the shifted default zone and padded to two digits, the same way the field
            // shows it.
            String hour = String.format("%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            // Confirms the zone trick gave an afternoon hour, where a 12-hour clock would show a
            // different number.
            assertTrue(Integer.parseInt(hour) > 12);
            assertTrue(field(R.id.txtgivecar).getText().toString().matches("05   01   2027   " + hour + "   \\d\\d"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void sendChecksNameThenMailThenPhone() throws Exception {
        // Checks run in the order name, mail, phone; each click, with the earlier fields filled,
        // shows the message for the next empty field.
        activity.findViewById(R.id.btnrent).performClick();
        assertEquals("İsim alanı boş bırakılamaz.", latestMessage());
        field(R.id.txtname).setText("Ayşe Yılmaz");
        activity.findViewById(R.id.btnrent).performClick();
        assertEquals("E-Mail alanı boş bırakılamaz.", latestMessage());
        field(R.id.txtmail).setText("ayse@example.com");
        activity.findViewById(R.id.btnrent).performClick();
        assertEquals("Telefon alanı boş bırakılamaz.", latestMessage());
        // Gives any stray request time to reach the server before asserting that nothing was sent
        // while a field was empty.
        Thread.sleep(200);
        assertTrue(stub.forms().isEmpty());
    }

    @Test
    public void filledFormReachesTheServiceAndConfirmationCloses() throws Exception {
        // City and car are set directly as text, without going through the pickers.
        field(R.id.txtselectcity).setText("Ankara");
        field(R.id.txtselectcar).setText("Fiat Egea");
        field(R.id.txtname).setText("Ayşe Yılmaz");
        field(R.id.txtphone).setText("05321111111");
        field(R.id.txtmail).setText("ayse@example.com");
        field(R.id.txtmessage).setText("Çocuk koltuğu lütfen");
        activity.findViewById(R.id.btnrent).performClick();

        // The send is asynchronous; the confirmation dialog appearing means the server has
        // answered.
        Launcher.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Map<String, String> form = stub.forms().get(0);
        // Keys keep the multipart order. The mail field travels as address, and the dates travel
        // as get_date and give_date.
        assertEquals("[city, car, get_date, give_date, name, phone, address, message]", form.keySet().toString());
        assertEquals("Ankara", form.get("city"));
        assertEquals("Fiat Egea", form.get("car"));
        // The pickup date is sent as exactly the text the field shows.
        assertEquals(field(R.id.txtgetcar).getText().toString(), form.get("get_date"));
        assertEquals("Ayşe Yılmaz", form.get("name"));
        assertEquals("ayse@example.com", form.get("address"));
        assertEquals("Çocuk koltuğu lütfen", form.get("message"));
        assertEquals("Talebiniz gönderildi. En kısa zamanda tarafınıza ulaşılacaktır.", latestMessage());

        // The button's click runs on the main looper, so it is idled before checking that the form
        // finished.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSendSaysSoAndKeepsTheForm() throws Exception {
        // Binding to port 0 and closing at once gives a port with no listener, so connecting there
        // fails.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // No service listening, then a service that answers with an error status.
        for (String url : new String[]{"http://127.0.0.1:" + closed.getLocalPort() + "/api/external_services.php",
                stub.url().replace("external_services", "missing")}) {
            // The second address points at /api/missing.php, outside the server's one context, so
            // that request gets a 404. The property is changed only around open and restored in
            // finally, so the new activity keeps the failing address while later tests get the
            // server back.
            System.setProperty("rentals.url", url);
            try {
                activity = Launcher.open();
            } finally {
                System.setProperty("rentals.url", stub.url());
            }
            field(R.id.txtname).setText("Ayşe Yılmaz");
            field(R.id.txtphone).setText("05321111111");
            field(R.id.txtmail).setText("ayse@example.com");
            activity.findViewById(R.id.btnrent).performClick();

            String failed = "Talebiniz gönderilemedi. Lütfen tekrar deneyiniz.";
            // The failure message need not be the latest dialog, so every shown dialog is searched
            // for it.
            Launcher.waitFor(() -> dialogSaying(failed) != null);
            dialogSaying(failed).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            // Unlike the success path, dismissing the failure leaves the activity open with the
            // typed name still in place.
            assertFalse(activity.isFinishing());
            assertEquals("Ayşe Yılmaz", field(R.id.txtname).getText().toString());
        }
    }
}
