/*
 * Searches the voter roll either by first, middle and last name or by voter card number, and lists
 * the matches with VoterAdapter. The "from" extra decides which input group is visible and sets
 * isFullSrch, which both the validation in SearchVoter(View) and the background task read. A valid
 * query starts the SearchVoter task, which calls getData off the UI thread, sets result to Done or
 * Error, and passes result and matchVoters back through onTaskCompleted. The task is kept
 * statically and re-pointed at the current activity on resume.
 */
package com.rallario.etech.kolhapurelection;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoterSearch extends AppCompatActivity {
    Context cont;
    LinearLayout srchFull;
    LinearLayout srchVcard;
    ArrayList<Voters> matchVoters;
    ListView listOFVoters;
    EditText first,middle,last,vcard;
    /**
     * True for name search and false for card search. It is set only in onCreate and read later by
     * both the validation and doInBackground.
     */
    boolean isFullSrch = true;

    private ProgressDialog mProgressDialog;
    private static SearchVoter backgroundTask;
    VoterAdapter adapter;
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voter_search);

        cont = this;
        srchFull=(LinearLayout)findViewById(R.id.fullname);
        srchVcard=(LinearLayout)findViewById(R.id.llvcard);
        // A missing "from" key falls back to "fullname", and any value other than "vcardno" gives
        // the name form.
        String from=getIntent().getExtras().getString("from","fullname");
        if(from.equals("vcardno")) {
            isFullSrch=false;
            srchVcard.setVisibility(View.VISIBLE);
            srchFull.setVisibility(View.GONE);
        }
        else {
            isFullSrch=true;
            srchVcard.setVisibility(View.GONE);
            srchFull.setVisibility(View.VISIBLE);
        }

        first = (EditText)findViewById(R.id.txtFirstName);
        middle = (EditText)findViewById(R.id.txtMiddleName);
        last = (EditText)findViewById(R.id.txtSurname);

        vcard = (EditText)findViewById(R.id.txtVcardNo);

        matchVoters=new ArrayList<>();
        listOFVoters = (ListView)findViewById(R.id.list_view);
        // The row click listener is attached only when "from" is "compaint"; otherwise tapping a
        // result does nothing.
        if (from.equals("compaint"))
        listOFVoters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getApplicationContext(), complaint.class);
                // Joins the tapped row's txtLwn, txtLen and txtVName text with dashes. For
                // example, 12, 345 and A B C give "12-345-A B C", which complaint receives as
                // senderName.
                String senderName=((TextView) view.findViewById(R.id.txtLwn)).getText().toString()+"-"+
                        ((TextView) view.findViewById(R.id.txtLen)).getText().toString()+"-"+
                        ((TextView) view.findViewById(R.id.txtVName)).getText().toString();
                i.putExtra("senderName",senderName);
                startActivity(i);
            }
        });

    }
    public void SearchVoter(View view) {
        if(isFullSrch) {
            // Matches any character that is not an ASCII letter or digit. "Ram-a" is rejected for
            // its dash, and inner spaces are rejected too, but the text is trimmed first, so
            // leading and trailing spaces pass.
            Pattern p = Pattern.compile("[^A-Za-z0-9]");
            Matcher m = p.matcher(first.getText().toString().trim());
            boolean hasSpecialChars = m.find();
            if(hasSpecialChars)
                Toast.makeText(cont,"Special Characters are not allow",Toast.LENGTH_SHORT).show();
            else{
                Matcher m1 = p.matcher(middle.getText().toString().trim());
                if(m1.find())
                    Toast.makeText(cont,"Special Characters are not allow",Toast.LENGTH_SHORT).show();
                else {
                    Matcher m2 = p.matcher(last.getText().toString().trim());
                    if(m2.find())
                        Toast.makeText(cont,"Special Characters are not allow",Toast.LENGTH_SHORT).show();
                    else{
                        // Character checks run on all three fields before any length check, so the
                        // toast shown names the earliest rule that fails.
                        if(first.getText().toString().trim().length()<3) {
                            Toast.makeText(cont, "Please Enter Atleast 3 Latter in First Name", Toast.LENGTH_SHORT).show();
                        }
                        else if(middle.getText().toString().trim().length()<3) {
                            Toast.makeText(cont, "Please Enter Atleast 3 Latter in Middle Name", Toast.LENGTH_SHORT).show();
                        }
                        else if(last.getText().toString().trim().length()<3) {
                            Toast.makeText(cont, "Please Enter Atleast 3 Latter in SurName", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            SearchVoter vsearch = new SearchVoter(this);
                            backgroundTask = vsearch;
                            // Arguments go in first, middle, last order, which doInBackground
                            // reads as name[0], name[1] and name[2].
                            vsearch.execute(first.getText().toString().trim(), middle.getText().toString().trim(), last.getText().toString().trim());
                        }

                    }
                }
            }

        }
        else{
            // Card numbers may also contain a slash, so "ABC/1234" passes both this test and the
            // four-character minimum.
            Pattern p = Pattern.compile("[^A-Za-z0-9/]");
            Matcher m = p.matcher(vcard.getText().toString().trim());
            boolean hasSpecialChars = m.find();
            if(hasSpecialChars)
                Toast.makeText(cont,"Special Characters are not allow",Toast.LENGTH_SHORT).show();
            else {
                   if(vcard.getText().toString().trim().length()<4) {
                    Toast.makeText(cont, "Please Enter Atleast 4 Latter in Voting card", Toast.LENGTH_SHORT).show();
                }
                else {
                    SearchVoter vsearch = new SearchVoter(this);
                    backgroundTask = vsearch;
                    vsearch.execute(vcard.getText().toString().trim());
                }
            }

        }

    }
    @Override
    public void onPause() {
        super.onPause();

        if(mProgressDialog!=null)
            mProgressDialog.dismiss();
    }
    @Override
    public void onResume() {
        super.onResume();

        // Re-points a still-running task at this instance so its result reaches the visible
        // activity. The static field is what lets a recreated activity find the task.
        if(backgroundTask!=null && backgroundTask.getStatus()== AsyncTask.Status.RUNNING)
            backgroundTask.setActivity(this);
    }
    private void onTaskCompleted(Object _response)
    {

        // result is exactly "Done" only when getData returned without throwing. A null or empty
        // list is then reported as no records, and any exception as a failure.
        if(result.trim().equals("Done")) {
            if(matchVoters!=null && matchVoters.size()>0) {
                 adapter = new VoterAdapter(cont, matchVoters);
                listOFVoters.setAdapter(adapter);
            }
            else {
                Toast.makeText(cont, "No Records Found For Given Search", Toast.LENGTH_SHORT).show();

            }
        }
        else
            Toast.makeText(cont, "Cannot Search Voters Now Please Try Again", Toast.LENGTH_SHORT).show();
    }
    public class SearchVoter extends AsyncTask<String, Void, Void> {

        private Object _response;
        private boolean completed;

        private VoterSearch activity;

        public SearchVoter(VoterSearch activity)
        {
            this.activity = activity;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(VoterSearch.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected Void doInBackground(String... name) {

            try {
                getData dt = new getData();
                // isFullSrch is read here rather than passed in, so the mode must stay the same
                // between starting the task and this call.
                if(isFullSrch)
                matchVoters = dt.sendRequestNameWise(name[0],name[1],name[2]);
                else
                    matchVoters = dt.sendRequestCardWise(name[0]);
                // Set only after getData returns, so an exception skips it and leaves "Error"
                // instead.
                result="Done";
            } catch (Exception e) {
                result = "Error";
                Log.e("Error", "Error When Getting Voters");
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            completed=true;
            if(activity!=null) {
                activity.result = result;
                // Copies from the creating instance, the outer VoterSearch of this inner class,
                // into the current target. The two differ only after setActivity has re-pointed
                // the task.
                activity.matchVoters = matchVoters;
                activity.onTaskCompleted(_response);
            }

            if(mProgressDialog!=null)
                mProgressDialog.dismiss();
        }
        private void notifyActivityTaskCompleted()
        {

        }

        public void setActivity(VoterSearch activity)
        {
            this.activity = activity;
            if(completed)
                notifyActivityTaskCompleted();
        }
    }
}
