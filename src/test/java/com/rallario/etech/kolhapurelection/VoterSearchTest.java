/*
 * Exercises VoterSearch against the local server. The "from" extra chooses between the name fields
 * and the card field. A name search lists every voter matching all three parts regardless of case,
 * and every field of a row is checked. A card search finds one voter, and a search held across
 * recreation still fills the new screen's list. Refused or empty searches leave the list without
 * an adapter and show a toast.
 */
package com.rallario.etech.kolhapurelection;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class VoterSearchTest extends StandInTest {

    static VoterSearch open(String from) {
        return Robolectric.buildActivity(VoterSearch.class,
                new Intent(Intent.ACTION_MAIN).putExtra("from", from)).setup().get();
    }

    /**
     * Static so ComplaintTest can reuse it. It fills the three name fields, starts the search and
     * idles the main looper so the results are in the list before it returns.
     */
    static ListView searchName(VoterSearch activity, String first, String middle, String last) {
        ((TextView) activity.findViewById(R.id.txtFirstName)).setText(first);
        ((TextView) activity.findViewById(R.id.txtMiddleName)).setText(middle);
        ((TextView) activity.findViewById(R.id.txtSurname)).setText(last);
        activity.SearchVoter(null);
        idle();
        return (ListView) activity.findViewById(R.id.list_view);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void nameSearchListsEveryMatchingVoter() {
        VoterSearch activity = open("fullname");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fullname).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llvcard).getVisibility());

        // Each part only has to appear somewhere in the English name, in any case, so the short
        // "Sun" matches two different voters.
        ListView list = searchName(activity, "ramesh", "Sun", "PATIL");

        assertEquals(2, list.getAdapter().getCount());
        // Rows are built straight from the adapter, so field values can be read without laying the
        // list out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("पाटील सुनीता रमेश", text(row, R.id.txtVName));
        assertEquals("Patil Sunita Ramesh", text(row, R.id.txtEName));
        assertEquals("41", text(row, R.id.txtAge));
        assertEquals("F", text(row, R.id.txtSex));
        assertEquals("KMC1234502", text(row, R.id.txtVcard));
        assertEquals("Shivaji Peth", text(row, R.id.txtVAddress));
        assertEquals("शिवाजी पेठ", text(row, R.id.txtEAddress));
        assertEquals("12", text(row, R.id.txtLwn));
        assertEquals("102", text(row, R.id.txtLen));
        assertEquals("Patil Ramesh Sunil", text(list.getAdapter().getView(1, null, list), R.id.txtEName));
    }

    @Test
    public void rotationDuringSearchShowsResultsOnNewScreen() {
        // Called before the search so its background work waits until the test runs it.
        List<Runnable> pending = holdTasks();
        ActivityController<VoterSearch> controller = Robolectric.buildActivity(VoterSearch.class,
                new Intent(Intent.ACTION_MAIN).putExtra("from", "fullname")).setup();
        searchName(controller.get(), "ramesh", "Sun", "PATIL");
        controller.recreate();
        // Running the held request only after recreate checks that its result fills the new
        // activity's list, not the old one's.
        pending.get(0).run();
        idle();

        assertEquals(2, ((ListView) controller.get().findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void cardSearchFindsVoterByCardNumber() {
        VoterSearch activity = open("vcardno");
        assertEquals(View.GONE, activity.findViewById(R.id.fullname).getVisibility());
        ((TextView) activity.findViewById(R.id.txtVcardNo)).setText("mh/09/271058");
        activity.SearchVoter(null);
        idle();

        ListView list = (ListView) activity.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Jadhav Vijay Ganpat", text(list.getAdapter().getView(0, null, list), R.id.txtEName));
    }

    @Test
    public void specialCharacterOrShortPartIsRefused() {
        // A hyphen in a name part and a surname under three letters are each refused with a toast,
        // and the list gets no adapter.
        assertNull(searchName(open("fullname"), "Ramesh", "Shan-kar", "Patil").getAdapter());
        assertEquals("Special Characters are not allow", ShadowToast.getTextOfLatestToast());
        assertNull(searchName(open("fullname"), "Ramesh", "Shankar", "Pa").getAdapter());
        assertEquals("Please Enter Atleast 3 Latter in SurName", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchMatchingNobodySaysSo() {
        // A search the server answers with an empty array also leaves the adapter unset and shows
        // its own toast.
        assertNull(searchName(open("fullname"), "Nobody", "Such", "Voter").getAdapter());
        assertEquals("No Records Found For Given Search", ShadowToast.getTextOfLatestToast());
    }
}
