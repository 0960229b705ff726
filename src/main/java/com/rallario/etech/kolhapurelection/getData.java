/*
 * Queries the voter service either by name parts or by card number. Both public methods URL-encode
 * their form fields as UTF-8 and pass the body to sendRequest. sendRequest writes the body, reads
 * the whole reply and parses it as a JSON array, turning each object into a Voters with nine
 * fields set. Network, encoding and JSON errors are not caught and reach the caller.
 */
package com.rallario.etech.kolhapurelection;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

public class getData {

    public ArrayList<Voters> sendRequestNameWise(String first, String middle, String last) throws Exception {
        // Each part must be non-null, and empty parts are still sent. For example, "a b", "" and
        // "c" give fname=a+b&mname=&lname=c.
        String data = URLEncoder.encode("fname", "UTF-8") + "=" + URLEncoder.encode(first, "UTF-8");
        data += "&" + URLEncoder.encode("mname", "UTF-8") + "=" + URLEncoder.encode(middle, "UTF-8");
        data += "&" + URLEncoder.encode("lname", "UTF-8") + "=" + URLEncoder.encode(last, "UTF-8");
        return sendRequest(data);
    }

    public ArrayList<Voters> sendRequestCardWise(String vcard) throws Exception {
        return sendRequest(URLEncoder.encode("vcard", "UTF-8") + "=" + URLEncoder.encode(vcard, "UTF-8"));
    }

    private ArrayList<Voters> sendRequest(String data) throws Exception {
        URLConnection conn = new URL("http://appvendor.example/kmc/getkmcData.php").openConnection();
        // setDoOutput lets the written body be sent; for an http URL this makes the request a
        // POST.
        conn.setDoOutput(true);
        OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
        wr.write(data);
        wr.flush();

        StringBuilder sb = new StringBuilder();
        // Reading the response completes the request. Connection failures show up here or at
        // getOutputStream as IOExceptions.
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null)
                sb.append(line).append("\n");
        } finally {
            reader.close();
        }

        ArrayList<Voters> voters = new ArrayList<>();
        // A reply that is not a JSON array, such as a plain word, makes this throw JSONException.
        // An empty array gives an empty list.
        JSONArray array = new JSONArray(sb.toString());
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Voters v = new Voters();
            // getInt and getString throw when a key is missing, so one incomplete object fails the
            // whole request.
            v.setLwn(o.getInt("lwn"));
            v.setLen(o.getInt("len"));
            v.setAge(o.getInt("age"));
            v.setVname(o.getString("vname"));
            v.setEname(o.getString("ename"));
            v.setPartbname(o.getString("partbname"));
            v.setEpartbname(o.getString("epartbname"));
            v.setVcard(o.getString("vcard"));
            v.setSex(o.getString("sex"));
            voters.add(v);
        }
        return voters;
    }
}
