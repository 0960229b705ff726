/*
 * Registers the user's mobile number and name with a remote server and records success in the
 * default shared preferences, so later launches go straight to DashBoard. A button click validates
 * the two text fields and then starts the saveMobile task. That task posts the fields as a form
 * body, reads the reply into result and hands it back through onTaskCompleted. The task is kept in
 * a static field and re-pointed at the current activity in onResume. The task and the activity
 * share the mProgressDialog field, which the task creates, shows and finally clears.
 */
package com.rallario.etech.kolhapurelection;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class Registration extends AppCompatActivity {
    Intent i;
    Context ctx;
    SharedPreferences.Editor editor;
    String mobileNumber="";
    String custName="";
    private ProgressDialog mProgressDialog;
    /**
     * Static so that a task started by one instance of the activity can be found again by a
     * recreated instance in onResume.
     */
    private static saveMobile backgroundTask;
    String result="";
    Activity thisAct;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ctx=this;
        thisAct=this;
        i = new Intent(getApplicationContext(),DashBoard.class);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(Registration.this);
        editor =  sharedPref.edit();
        Button btnLogin=(Button) findViewById(R.id.btn_Login);
        // Already-registered users are forwarded without seeing the form. The stored number must
        // be longer than 5 characters, so a flag set alongside an empty number does not count.
        if (sharedPref.getBoolean("registered",false) && sharedPref.getString("usrMobile","").length()>5) {
            editor.putBoolean("registered",true);
            editor.commit();
            startActivity(i);
            finish();
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView txtmno=(TextView) findViewById(R.id.txt_Username);
                mobileNumber=txtmno.getText().toString();

                TextView txtCust=(TextView) findViewById(R.id.txt_MyName);
                custName=txtCust.getText().toString().trim();
                // The number is checked after trimming but stored untrimmed. For example, " 98765
                // " trims to 5 characters and is rejected, while 8 or more characters pass.
                if(mobileNumber.trim().length()<8){
                    Toast.makeText(getApplicationContext(),"Please Enter Valid Mobile Number",Toast.LENGTH_SHORT).show();
                    mobileNumber="";
                    return;
                }
                else if(custName.trim().length()<3){
                    Toast.makeText(getApplicationContext(),"Please Enter Your Full Name",Toast.LENGTH_SHORT).show();
                    custName="";
                    return;
                }
                   else {
                     saveMobile cmdt = new saveMobile((Registration) thisAct);
                   backgroundTask=cmdt;
                     cmdt.execute();
                }
            }

        });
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

        // Re-shows a dialog that onPause dismissed. Once the task finishes it sets the field to
        // null, so a later resume shows nothing.
        if(mProgressDialog!=null)
            mProgressDialog.show();

        if(backgroundTask!=null && backgroundTask.getStatus()== AsyncTask.Status.RUNNING)
            backgroundTask.setActivity(this);
    }
    private void onTaskCompleted(Object _response)
    {
        // The reader appends a newline after each reply line, so a reply of "Done" arrives as
        // "Done\n" and must be trimmed before comparing. Any other text, including the empty
        // result left by a failed request, counts as failure.
        if(result.trim().equals("Done")) {
            editor.putBoolean("registered",true);
            editor.putString("usrFrm",custName);
            editor.putString("usrMobile",mobileNumber);
            editor.apply();
            startActivity(i);
            finish();
            Toast.makeText(getApplicationContext(),"Welcome To KMC Voter Search",Toast.LENGTH_SHORT).show();
        }
        else
            Toast.makeText(getApplicationContext(),"Cannot Activate Account Now Please Try Again",Toast.LENGTH_SHORT).show();
    }
    /**
     * An inner class, so besides its activity field it reads and writes the creating
     * Registration's mobileNumber, custName, result and mProgressDialog directly.
     */
    private class saveMobile extends AsyncTask<String, String, String> {
        private Object _response;
        private boolean completed;

        private Registration activity;


        public saveMobile(Registration activity)
        {

            this.activity = activity;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Registration.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // Builds an application/x-www-form-urlencoded body such as
                // mobileNum=9876543210&cname=First+Last; URLEncoder turns spaces into plus signs.
                String data = URLEncoder.encode("mobileNum", "UTF-8") + "=" +
                        URLEncoder.encode(mobileNumber, "UTF-8");
                data += "&" + URLEncoder.encode("cname", "UTF-8") + "=" +
                        URLEncoder.encode(custName, "UTF-8");

                result = "";
                BufferedReader reader = null;
                try {
                    // Defined URL  where to send data
                  URL url = new URL("http://appvendor.example/kmc/getkmcData.php");
                    // Send POST data request

                    URLConnection conn = url.openConnection();
                    // Enabling output lets the request carry the body, and for an HTTP URL the
                    // connection then sends it as a POST.
                    conn.setDoOutput(true);
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(data);
                    wr.flush();
                    wr.close();

                    // Get the server response

                   reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = null;

                    // Read Server Response
                    while ((line = reader.readLine()) != null) {
                        // Append server response in string
                        sb.append(line + "\n");
                    }

                    result = sb.toString();

                } catch (Exception ex) {
                    // On failure result stays empty, so after this toast with the exception
                    // message, onTaskCompleted also shows the generic failure toast.
                    final String message = ex.getMessage();
                    // Toasts must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();
                        }
                    });

                } finally {
                    try {
                        reader.close();
                    } catch (Exception ex) {
                    }
                }

            } catch (Exception ex) {
            }

            return  null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            completed=true;
            if(activity!=null) {
                // Copies the creating instance's fields into the current target. The two differ
                // when onResume has re-pointed the task at a recreated activity.
                activity.result = result;
                activity.mobileNumber = mobileNumber;
                activity.custName = custName;
                activity.onTaskCompleted(_response);
            }

            if(mProgressDialog!=null)
            {
                mProgressDialog.dismiss();
                mProgressDialog=null;
            }
        }

        private void notifyActivityTaskCompleted()
        {

        }

        /**
         * Called from onResume while the task is running, so the result goes to the visible
         * activity instead of the one that started it.
         */
        public void setActivity(Registration activity)
        {
            this.activity = activity;
            if(completed)
                notifyActivityTaskCompleted();
        }
    }
}
