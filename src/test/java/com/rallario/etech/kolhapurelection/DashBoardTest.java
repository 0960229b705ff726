/*
 * Checks the dashboard built by Robolectric in three ways. The menu must have three rows, and each
 * row's label, target screen and "from" extra are checked. The profile picture must be a
 * RoundImage whose click only shows a toast. ShowEtchMedia must open a VIEW intent for a web
 * address. None of these tests needs a running server.
 */
package com.rallario.etech.kolhapurelection;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts with a freshly built
     * dashboard.
     */
    private final DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
    private final ShadowActivity shadow = shadowOf(dashBoard);

    @Test
    public void menuOpensEachScreen() {
        ListView list = (ListView) dashBoard.findViewById(R.id.mainMenuList);
        ListAdapter adapter = list.getAdapter();
        String[] texts = {"Voter Search By Full Name", "Voter Search By Voter Card Number", "Complaint"};
        // Null for the complaint row, because that intent has no "from" extra and getStringExtra
        // then returns null.
        String[] from = {"fullname", "vcardno", null};
        Class<?>[] screens = {VoterSearch.class, VoterSearch.class, complaint.class};
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            TextView row = (TextView) adapter.getView(i, null, list).findViewById(R.id.menuText);
            assertEquals(texts[i], row.getText().toString());
            // getNextStartedActivity removes the intent it returns, so each loop turn sees only
            // the intent its own click started.
            list.performItemClick(row, i, i);
            Intent started = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(from[i], started.getStringExtra("from"));
        }
    }

    @Test
    public void pictureIsRoundAndTellsOfItself() {
        assertTrue(((ImageView) dashBoard.findViewById(R.id.profileImg)).getDrawable() instanceof RoundImage);
        dashBoard.findViewById(R.id.profileImg).performClick();
        assertEquals("Profile Image", ShadowToast.getTextOfLatestToast());
        // Null shows that the picture click started no screen.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void showEtchMediaOpensVendorSite() {
        dashBoard.ShowEtchMedia(null);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://www.appvendor.example"), started.getData());
    }
}
