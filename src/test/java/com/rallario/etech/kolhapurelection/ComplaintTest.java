/*
 * Follows a complaint end to end. The dashboard's third menu row opens complaint, which has no
 * sender and so redirects to VoterSearch. A name search there picks the first match, whose label
 * returns as senderName, and the chooser intent built from the filled form is checked for its
 * subject and text. The second test shows that blank text only raises a toast.
 */
package com.rallario.etech.kolhapurelection;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplaintTest extends StandInTest {

    @Test
    public void complaintIsFiledInTheVotersOwnName() {
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        ListView menu = (ListView) dashBoard.findViewById(R.id.mainMenuList);
        // Position 2 is the third row, which opens complaint without a "from" extra.
        menu.performItemClick(null, 2, 2);
        // The dashboard's intent carries no senderName, so this instance redirects at once and
        // finishes.
        complaint hop = Robolectric.buildActivity(complaint.class, shadowOf(dashBoard).getNextStartedActivity()).setup().get();
        Intent search = shadowOf(hop).getNextStartedActivity();
        assertEquals("compaint", search.getStringExtra("from"));
        assertTrue(hop.isFinishing());

        VoterSearch voterSearch = Robolectric.buildActivity(VoterSearch.class, search).setup().get();
        ListView list = VoterSearchTest.searchName(voterSearch, "Vijay", "Ganpat", "Jadhav");
        // The row view is built through the adapter so the click carries a real view. Position 0
        // is the first voter found.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(voterSearch).getNextStartedActivity();
        // The selected voter's label is passed on as senderName and later becomes the form's
        // sender and the message subject.
        assertEquals("27-58-जाधव विजय गणपत", opened.getStringExtra("senderName"));

        complaint form = Robolectric.buildActivity(complaint.class, opened).setup().get();
        assertEquals("27-58-जाधव विजय गणपत", ((TextView) form.findViewById(R.id.txtSender)).getText().toString());
        ((TextView) form.findViewById(R.id.txtComplaint)).setText("Street light broken");
        form.SendComplaint(null);

        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser title comes from R.string.complaintTxt, and this checks what that string
        // resolves to.
        assertEquals("Complaint", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("27-58-जाधव विजय गणपत", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Street light broken", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyComplaintIsNotSent() {
        complaint form = Robolectric.buildActivity(complaint.class,
                new Intent(Intent.ACTION_MAIN).putExtra("senderName", "27-58-x")).setup().get();
        form.SendComplaint(null);
        assertEquals("Please Enter Your Complaint", ShadowToast.getTextOfLatestToast());
        // Null confirms that no chooser was started after the refusal.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
