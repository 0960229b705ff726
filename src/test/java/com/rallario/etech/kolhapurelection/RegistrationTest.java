/*
 * Drives registration through the local server that StandInTest starts. A valid mobile number and
 * name are stored by the server, saved in the default SharedPreferences, and lead to DashBoard.
 * Short input or an unreachable server stops with a toast instead. A screen recreated during the
 * request still finishes registering, and a saved "registered" flag goes straight to DashBoard.
 */
package com.rallario.etech.kolhapurelection;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends StandInTest {

    @SuppressWarnings("unchecked")
    private Activity register(String mobile, String name) throws Exception {
        // The launcher activity is looked up from the package rather than named, so the first
        // three tests use whichever activity the app starts with.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.rallario.etech.kolhapurelection");
        return register(Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get(), mobile, name);
    }

    private static Activity register(Activity activity, String mobile, String name) {
        ((TextView) activity.findViewById(R.id.txt_Username)).setText(mobile);
        ((TextView) activity.findViewById(R.id.txt_MyName)).setText(name);
        // The click's background work runs at once on the executor StandInTest set. idle then runs
        // the results posted back to the main looper.
        activity.findViewById(R.id.btn_Login).performClick();
        idle();
        return activity;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registersThroughServerAndOpensDashBoard() throws Exception {
        Activity activity = register("9876543210", "Ramesh Patil");

        // KmcServer.registered is the server's in-memory record and is cleared before each test,
        // so this proves the request reached the server.
        assertEquals("Ramesh Patil", KmcServer.registered.get("9876543210"));
        assertEquals("Welcome To KMC Voter Search", ShadowToast.getTextOfLatestToast());
        assertEquals(DashBoard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(prefs().getBoolean("registered", false));
        assertEquals("9876543210", prefs().getString("usrMobile", ""));
        assertEquals("Ramesh Patil", prefs().getString("usrFrm", ""));
    }

    @Test
    public void shortMobileNumberOrNameSendsNothing() throws Exception {
        // Five digits and then a two-letter name are each refused with their own toast. No screen
        // starts, and the empty map below shows that nothing was sent.
        assertNull(shadowOf(register("98765", "Ramesh Patil")).getNextStartedActivity());
        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register("9876543211", "Ra")).getNextStartedActivity());
        assertEquals("Please Enter Your Full Name", ShadowToast.getTextOfLatestToast());
        assertTrue(KmcServer.registered.isEmpty());
    }

    @Test
    public void unreachableServerCannotActivate() throws Exception {
        // Stopping the server before the click makes the connection fail. The screen reports this
        // with a toast instead of moving on.
        server.stop(0);
        Activity activity = register("9876543212", "Ramesh Patil");

        assertEquals("Cannot Activate Account Now Please Try Again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rotationDuringRegistrationStillRegisters() {
        // holdTasks must run before the click so the request's background work waits and the
        // recreate happens while it is pending.
        List<Runnable> pending = holdTasks();
        ActivityController<Registration> controller = Robolectric.buildActivity(Registration.class).setup();
        register(controller.get(), "9876543210", "Ramesh Patil");
        controller.recreate();
        // pending.get(0) is the registration request. Running it after recreate checks that its
        // result still reaches the new activity returned by controller.get().
        pending.get(0).run();
        idle();

        assertEquals(DashBoard.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9876543210", prefs().getString("usrMobile", ""));
        assertEquals("Ramesh Patil", prefs().getString("usrFrm", ""));
    }

    @Test
    public void registeredUserGoesStraightToDashBoard() {
        // commit writes synchronously, so the flag and number are stored before the activity is
        // built.
        prefs().edit().putBoolean("registered", true).putString("usrMobile", "9876543210").commit();
        Activity activity = Robolectric.buildActivity(Registration.class).setup().get();

        assertEquals(DashBoard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that the registration screen closes itself after handing off.
        assertTrue(activity.isFinishing());
    }
}
