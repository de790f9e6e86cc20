/*
 * getDefaultTracker creates the tracker on first use and returns the same one afterwards. It is
 * synchronized, so two threads cannot each create one.
 */
package core.gnext.com.gnext;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application, which holds the analytics tracker the activities report to
 */
public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
