/*
 * Checks the three list adapters and the contact pager adapter by filling them with DTOs parsed by
 * Gson, showing them in a bare Robolectric activity and reading the rows they produce. Row text is
 * compared with the JSON values, and row reuse is checked by passing a recycled view to getView.
 * The car image load and the term row animation are waited out on the main looper. Taps on a
 * contact page's numbers are caught by a bus subscriber.
 */
package com.garmeno.vinn.adapters;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmeno.vinn.BusProvider;
import com.garmeno.vinn.Launcher;
import com.garmeno.vinn.R;
import com.garmeno.vinn.dto.Branch;
import com.garmeno.vinn.dto.Car;
import com.garmeno.vinn.dto.Term;
import com.garmeno.vinn.events.CallEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Two branches shared by the branch and contact tests; the latitude value is the number the
     * contact page shows in its mobile field.
     */
    private static final String BRANCHES = "[{\"name\":\"Merkez\",\"address\":\"Atatürk Cad. 1\","
            + "\"phone\":\"02121111111\",\"latitude\":\"05322222222\"},"
            + "{\"name\":\"Havalimanı\",\"address\":\"Terminal 2\",\"phone\":\"02123333333\",\"latitude\":\"05324444444\"}]";

    /** Collects the numbers of the CallEvents it receives from the bus. */
    public static class Calls {
        /**
         * Kept in arrival order, so the test can tell which tap posted which number.
         */
        final List<String> numbers = new ArrayList<>();

        @Subscribe
        public void onCall(CallEvent event) {
            numbers.add(event.getNumber());
        }
    }

    private Activity activity;

    @Before
    public void openActivity() {
        // A bare Activity is enough, since the adapters are given it only as the activity they
        // work in.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static <T> LinkedList<T> fromJson(String json, TypeToken<LinkedList<T>> type) {
        // The TypeToken keeps the generic element type, which a class literal would lose, so Gson
        // builds Branch, Car or Term objects.
        return new Gson().fromJson(json, type.getType());
    }

    private ListView show(android.widget.ListAdapter adapter) {
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Robolectric does no layout pass on its own, so the rows are created here by asking the
        // adapter for each position.
        shadowOf(list).populateItems();
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void branchRowsShowEachBranchAndReuseTheRecycledRow() {
        ListView list = show(new BranchesAdapter(activity, fromJson(BRANCHES, new TypeToken<LinkedList<Branch>>() {})));
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Merkez", text(first, R.id.txtheader));
        assertEquals("Atatürk Cad. 1", text(first, R.id.txtaddress));
        assertEquals("02121111111", text(first, R.id.txtphone));

        // Handing in the first row as the recycled view must return that same view, refilled with
        // the second branch.
        View reused = list.getAdapter().getView(1, first, list);
        assertSame(first, reused);
        assertEquals("Havalimanı", text(reused, R.id.txtheader));
    }

    @Test
    public void carRowsShowTheLabelAndPicassoLoadsTheImage() throws Exception {
        // A file URI to a drawable inside the project, so the image load needs no network.
        String image = new File("src/main/res/drawable-xhdpi/btn_rent.png").toURI().toString();
        ListView list = show(new CarsAdapter(activity, fromJson("[{\"image\":\"" + image
                + "\",\"brand\":\"Renault\",\"model\":\"Clio\",\"props\":\"Dizel, manuel\"}]",
                new TypeToken<LinkedList<Car>>() {})));
        View row = list.getChildAt(0);
        assertEquals("Renault Clio", text(row, R.id.txtbrandmodel));
        assertEquals("Dizel, manuel", text(row, R.id.txtprops));

        ImageView imgcar = row.findViewById(R.id.imgcar);
        // The image view already has a background before the image arrives.
        assertNotNull(imgcar.getBackground());
        // The image loads asynchronously and lands through the main looper, so this polls until
        // the drawable is set.
        Launcher.waitFor(() -> imgcar.getDrawable() != null);
    }

    @Test
    public void termRowsShowTheTermAndFlipIn() {
        ListView list = show(new TermsAdapter(activity, fromJson("[{\"header\":\"Ehliyet\","
                + "\"text\":\"En az iki yıllık ehliyet gerekir.\"}]", new TypeToken<LinkedList<Term>>() {})));
        View row = list.getChildAt(0);
        assertEquals("Ehliyet", text(row, R.id.header_text));
        assertEquals("En az iki yıllık ehliyet gerekir.", text(row, R.id.detail_text));

        // FlipInX starts the row turned 90 degrees about x and ends it flat.
        assertEquals(90f, row.getRotationX(), 0f);
        // Two seconds of looper time lets the animation run to its end.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0f, row.getRotationX(), 0f);
    }

    @Test
    public void contactPagesPostTheTappedNumberOnTheBus() {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new ContactAdapter(activity, activity, fromJson(BRANCHES, new TypeToken<LinkedList<Branch>>() {})));
        activity.setContentView(pager);
        // Idling lets the pager lay out and create its first page.
        shadowOf(getMainLooper()).idle();
        View page = pager.getChildAt(0);
        assertEquals("Merkez", text(page, R.id.txtheader));
        assertEquals("05322222222", text(page, R.id.txtmobile));

        Calls calls = new Calls();
        // Registered only around the taps and unregistered in finally, so the shared bus keeps no
        // leftover subscriber for other tests.
        BusProvider.getInstance().register(calls);
        try {
            page.findViewById(R.id.txtphone).performClick();
            page.findViewById(R.id.txtmobile).performClick();
        } finally {
            BusProvider.getInstance().unregister(calls);
        }
        // The phone number is posted first and the mobile number second, matching the tap order.
        assertEquals(List.of("02121111111", "05322222222"), calls.numbers);
    }
}
