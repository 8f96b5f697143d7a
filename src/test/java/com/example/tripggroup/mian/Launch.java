/*
 * Starts MainActivity under Robolectric against a StandInServer and reports which hotline rows the
 * first screen shows. The helpers are also used by other tests. open() points URLConfig at the
 * server, stores a login for the chosen company and builds the activity. It then polls the main
 * looper until the app has logged either a handled answer or a failure. shown() and texts() turn
 * the visible rows into "title  number" strings.
 */
package com.example.tripggroup.mian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tripggroup.common.tools.SPUtils;
import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.login.model.LoginModel;
import com.jilvtou.travel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * Starts the app as Android would, under Robolectric, against the stand-in servers, signed in to
 * the company given by -Dcompany, and prints what its first screen shows. Not a test: run it with
 * mvn -q test -Dtest=Launch -Dcompany=1002
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * The fixed order of these ids sets the order of the list shown() returns. Any row missing
     * from this array is never reported.
     */
    private static final int[] ROWS = {R.id.cl_call_phone, R.id.cl_call_phone1, R.id.cl_call_phone3, R.id.cl_call_phone4};

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(0);
        try {
            MainActivity activity = open(server, System.getProperty("company", "1001")).get();
            System.out.println(((TextView) activity.findViewById(R.id.title_text_company)).getText());
            for (String row : shown(activity))
                System.out.println("  " + row);
        } finally {
            server.stop();
        }
    }

    /**
     * Points the app at the server, saves the company's login as sign-in would, opens MainActivity
     * and waits until the config answer has been handled.
     */
    public static ActivityController<MainActivity> open(StandInServer server, String companyId) throws InterruptedException {
        // Only the host part of the API address is swapped. The /PAAS path is kept so the app's
        // request paths stay unchanged.
        URLConfig.apiServer = "http://127.0.0.1:" + server.port() + "/PAAS";
        LoginModel login = new LoginModel();
        login.setCompany_id(companyId);
        // Clearing the log first means the wait below reacts only to messages from this launch,
        // not to messages left over from an earlier test.
        ShadowLog.clear();
        SPUtils.saveModel(RuntimeEnvironment.getApplication(), login);
        // setup() runs create, start and resume, so the configuration request is under way before
        // polling starts.
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        // Polls at most 400 times 25 ms, about 10 seconds. It stops as soon as anything is logged
        // under the tag zhang or onFailure. Idling each round lets the network callback posted to
        // the main thread run. After a timeout the controller is still returned, and only the
        // callers' assertions reveal it.
        for (int i = 0; i < 400 && ShadowLog.getLogsForTag("zhang").isEmpty() && ShadowLog.getLogsForTag("onFailure").isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The texts of the rows the screen shows, one "title  number" each. */
    static List<String> shown(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int row : ROWS) {
            // isShown is true only when the row and all its ancestors are visible, so rows inside
            // a hidden block are left out too.
            if (activity.findViewById(row).isShown())
                rows.add(texts((ViewGroup) activity.findViewById(row)));
        }
        return rows;
    }

    private static String texts(ViewGroup row) {
        StringBuilder texts = new StringBuilder();
        // Every child of the row is cast to TextView. Two spaces follow the first child only,
        // giving "title  number" for a two-child row.
        for (int i = 0; i < row.getChildCount(); i++)
            texts.append(((TextView) row.getChildAt(i)).getText()).append(i == 0 ? "  " : "");
        return texts.toString();
    }
}
