/*
 * Checks when the background report goes out. Recreating the only SetActivity sends nothing.
 * Neither does stopping one screen while another stays started. Only stopping the last started
 * screen yields one report, and that report carries a non-empty dvkey.
 */
package cn.bravonix.housemoving.web;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.ui.activity.SetActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The report when the app goes to the background, carrying the device key (dvkey). */
public class BackgroundReportTest extends BackendTest {

    @Test
    public void leavingTheLastScreenReportsOnceWithTheDeviceKey() throws Exception {
        ActivityController<SetActivity> first = Robolectric.buildActivity(SetActivity.class).setup();
        // Turning the only screen recreates it without leaving the app: no report.
        first.recreate();
        settle();
        assertTrue(backend().daemonReports().isEmpty());

        // The second screen starts and stops while the first is still started, so the app never
        // leaves the foreground and the report list must stay empty.
        ActivityController<SetActivity> second = Robolectric.buildActivity(SetActivity.class).setup();
        second.pause().stop();
        settle();
        assertTrue(backend().daemonReports().isEmpty());

        first.pause().stop();
        settle();
        List<Map<String, String>> reports = backend().daemonReports();
        assertEquals(1, reports.size());
        String dvkey = reports.get(0).get("dvkey");
        assertFalse(dvkey == null || dvkey.isEmpty());
    }
}
