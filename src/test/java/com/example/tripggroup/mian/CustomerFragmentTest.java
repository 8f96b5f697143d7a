/*
 * Checks that the customer-service screen of MainActivity shows only the hotline rows the
 * company's configuration provides, and that tapping a row opens the dialer. Each test starts a
 * StandInServer on a free port and signs in through Launch.open with a company id. Each id gets
 * its own configuration from that server. Launch.shown then lists the visible rows in a fixed
 * order. The tests compare that list and the dial intents against the numbers each id is expected
 * to show.
 */
package com.example.tripggroup.mian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jilvtou.travel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerFragmentTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Taps the row and expects an ACTION_DIAL intent whose data is tel: followed by the number
     * exactly as displayed. A dial intent only opens the dialer with the number filled in.
     */
    private static void assertDials(MainActivity activity, int row, String number) {
        activity.findViewById(row).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void domesticOnlyShowsItsRowUnderTheTitleAndDialsIt() throws Exception {
        MainActivity activity = Launch.open(server, "1001").get();
        assertEquals("客服中心", ((TextView) activity.findViewById(R.id.title_text_company)).getText().toString());
        assertEquals(Arrays.asList("国内业务热线  400-100-1001"), Launch.shown(activity));
        assertDials(activity, R.id.cl_call_phone, "400-100-1001");
    }

    @Test
    public void bothInternationalNumbersShowTheTwoRowBlock() throws Exception {
        // When a company has both international numbers, they go to rows cl_call_phone3 and
        // cl_call_phone4 under the domestic row.
        MainActivity activity = Launch.open(server, "1002").get();
        assertEquals(Arrays.asList("国内业务热线  400-100-1002", "国际业务办公时间热线  +86-10-6000-1002",
                "国际业务非办公时间热线  +86-138-0000-1002"), Launch.shown(activity));
        assertDials(activity, R.id.cl_call_phone3, "+86-10-6000-1002");
        assertDials(activity, R.id.cl_call_phone4, "+86-138-0000-1002");
    }

    @Test
    public void oneInternationalNumberUsesTheSingleRow() throws Exception {
        // A company with only one international number, whether the office-hours one or the
        // out-of-hours one, shows it in the single row cl_call_phone1.
        MainActivity office = Launch.open(server, "1003").get();
        assertEquals(Arrays.asList("国际业务办公时间热线  +86-10-6000-1003"), Launch.shown(office));
        assertDials(office, R.id.cl_call_phone1, "+86-10-6000-1003");
        MainActivity nonOffice = Launch.open(server, "1004").get();
        assertEquals(Arrays.asList("国际业务非办公时间热线  +86-138-0000-1004"), Launch.shown(nonOffice));
        assertDials(nonOffice, R.id.cl_call_phone1, "+86-138-0000-1004");
    }

    @Test
    public void noNumberOrAnUnknownCompanyShowsNoRow() throws Exception {
        assertEquals(Collections.emptyList(), Launch.shown(Launch.open(server, "1005").get()));
        MainActivity unknown = Launch.open(server, "9999").get();
        assertEquals(Collections.emptyList(), Launch.shown(unknown));
        // cl_call_phone2 is not in Launch's row list, so it is checked on its own here to prove it
        // stays hidden too.
        assertFalse(unknown.findViewById(R.id.cl_call_phone2).isShown());
    }
}
