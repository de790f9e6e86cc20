/*
 * Before each test, starts Backend and MailServer, resets their settings and recorded traffic, and
 * clears the static DataModel fields. This keeps one test's state from leaking into the next. The
 * helpers start MainActivity the way a device does, pump the main looper while background work
 * finishes, and drive the drawer and the form fields.
 */
package com.zalridor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalridor.data.DataModel;
import com.zalridor.ui.activity.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.gnext.com.gnext.R;
import stubs.Backend;
import stubs.MailServer;

/**
 * Runs the app under Robolectric against the backend and mail stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String DEVICE_ID = "device-1";

    protected Backend backend;
    protected MailServer mail;

    @Before
    public void resetStandInsAndData() throws Exception {
        backend = Backend.start();
        mail = MailServer.start();
        // Defaults that a test may change before starting the app, as CounsellingTest does with
        // emailEnabled.
        backend.version = "2";
        backend.emailEnabled = true;
        backend.suggestionsErrorPage = null;
        backend.payloads.clear();
        mail.messages.clear();
        // DataModel is static and outlives every activity, so without this a test would start with
        // the previous test's answer.
        DataModel.initialServiceResp = null;
        DataModel.univs = null;
        DataModel.counsellInfo = null;
        DataModel.deviceId = null;
    }

    /** Lets the app's background tasks and main looper run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 seconds and idles the main looper each round, so posted work such as
        // AsyncTask results can run. The first idle comes before the first check, so work that is
        // already queued counts.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts MainActivity on a device with an id, as the app starts, and waits for the backend's answer. */
    protected static MainActivity startMain() throws InterruptedException {
        // Set before the activity is built, so the id is in place during onCreate.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> DataModel.initialServiceResp != null);
        return activity;
    }

    /** Chooses a section in the navigation drawer. */
    protected static void chooseSection(MainActivity activity, int position) {
        ListView drawer = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        // The click goes through NavigationDrawerFragment.selectItem. Idling then runs any work
        // the selection posted to the main looper.
        drawer.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The web view an activity or the MainActivity's section shows. */
    protected static WebView webView(Activity activity) {
        View content = activity.findViewById(R.id.container);
        // MainActivity's sections sit in R.id.container. Other activities, such as
        // WebViewActivity, put their WebView straight under android.R.id.content, so it is that
        // view's first child.
        return (WebView) ((ViewGroup) (content != null ? content : activity.findViewById(android.R.id.content))).getChildAt(0);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
