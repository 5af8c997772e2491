package com.garmeno.vinn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import rentals.RentalsStub;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone's launcher would, with Robolectric as the phone and the rentals
 * stand-in as its service, and prints what the screen shows. Not part of the test run: the
 * README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; url() reports the chosen one.
        RentalsStub stub = new RentalsStub(0);
        // Must be set before open(), because an activity keeps the address it was opened with.
        System.setProperty("rentals.url", stub.url());
        Activity activity = open();
        // The picker stays empty until get_cars has answered, so wait for it first.
        waitFor(() -> carItems(activity).length > 0);
        for (int id : new int[]{R.id.txtselectcity, R.id.txtselectcar, R.id.txtgetcar, R.id.txtgivecar,
                R.id.txtname, R.id.txtphone, R.id.txtmail, R.id.txtmessage}) {
            TextView field = activity.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + ": \"" + field.getText()
                    + "\" (" + field.getHint() + ")");
        }
        System.out.println("car picker: " + String.join(", ", carItems(activity)));
        stub.stop();
    }

    /** Opens the activity that the manifest names as the launcher's entry. */
    static Activity open() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the entry class; asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> entry = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // would.
        return Robolectric.buildActivity(entry, intent).setup().get();
    }

    /** Taps the car field and reads the picker's items; none until the car list has arrived. */
    static String[] carItems(Activity activity) {
        activity.findViewById(R.id.txtselectcar).performClick();
        // The latest dialog is the picker that the click just opened.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = picker.getListView();
        // A picker without a list view counts as having zero items.
        String[] items = new String[list == null ? 0 : list.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.getAdapter().getItem(i).toString();
        }
        // Dismissed so that the next call reads a fresh picker.
        picker.dismiss();
        return items;
    }

    /**
     * Runs the main looper, where the app's network and image callbacks arrive, until done holds;
     * its clock moves on too, so that delayed work comes due.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The limit is 20 s of wall time; the sleep gives the network threads real time to work.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            // The looper clock moves on by the same 20 ms each round, so delayed posts come due.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
