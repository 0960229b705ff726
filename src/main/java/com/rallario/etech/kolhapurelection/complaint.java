/*
 * Collects a complaint from a named sender and hands it to a share chooser. Without a "senderName"
 * extra, onCreate opens VoterSearch and closes itself. Once a sender is given, it is shown on
 * screen and becomes the subject of the message. SendComplaint sends the trimmed text as the body.
 */
package com.rallario.etech.kolhapurelection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class complaint extends AppCompatActivity {
    String senderName;
    EditText txtComplaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        senderName = getIntent().getStringExtra("senderName");
        if (senderName == null) {
            Intent i = new Intent(getApplicationContext(), VoterSearch.class);
            i.putExtra("from", "compaint");
            startActivity(i);
            finish();
            // Returning here means no layout is set and txtComplaint stays null on this instance.
            return;
        }
        setContentView(R.layout.activity_complaint);
        ((TextView) findViewById(R.id.txtSender)).setText(senderName);
        txtComplaint = (EditText) findViewById(R.id.txtComplaint);
    }

    public void SendComplaint(View view) {
        String text = txtComplaint.getText().toString().trim();
        // Whitespace-only input trims to length 0 and is refused with a toast.
        if (text.length() == 0) {
            Toast.makeText(getApplicationContext(), "Please Enter Your Complaint", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, senderName);
        send.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, getString(R.string.complaintTxt)));
    }
}
