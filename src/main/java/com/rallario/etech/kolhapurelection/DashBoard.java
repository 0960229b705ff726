/*
 * Builds the app's main menu screen. At the top is a profile image wrapped in RoundImage, and
 * below it is a three-row list whose positions route to the two voter search modes or to the
 * complaint screen. Row labels and icons go to MainMenuList as parallel arrays, so one index picks
 * a label, an icon and, in the click listener, a target screen. A separate handler opens a web
 * page in whatever app handles ACTION_VIEW.
 */
package com.rallario.etech.kolhapurelection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

public class DashBoard extends AppCompatActivity {
    String[] values;
    ListView list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);

        ImageView profImg = (ImageView) findViewById(R.id.profileImg);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.user);
        RoundImage roundedImage = new RoundImage(bm);
        profImg.setImageDrawable(roundedImage);

        // Order matters here: indexes 0, 1 and 2 must line up with imageId below and with the
        // position checks in the click listener.
        values=new String[]{
                getString(R.string.str_reports),
                getString(R.string.str_appointment),
                getString(R.string.complaintTxt)

        };

        Integer[] imageId = {
                R.drawable.ico_reports,
                R.drawable.ico_appoint,
                R.drawable.ico_sugest};
        MainMenuList adapter = new
                MainMenuList(DashBoard.this, values, imageId);
        list=(ListView)findViewById(R.id.mainMenuList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Positions 0 and 1 both open VoterSearch and differ only in the "from" extra,
                // which VoterSearch reads to show either the name fields or the voter card field.
                // Position 2 opens complaint with no extras.
                if(position==0)
                {

                    Intent i = new Intent(getApplicationContext(), VoterSearch.class);
                    i.putExtra("from","fullname");
                    startActivity(i);
                }
                else if(position==1)
                {
                    Intent i = new Intent(getApplicationContext(), VoterSearch.class);
                    i.putExtra("from","vcardno");
                    startActivity(i);

                }
                else if(position==2)
                {
                    Intent i = new Intent(getApplicationContext(), complaint.class);
                    startActivity(i);

                }

            }
        });
        profImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Profile Image", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the parsed URI as an implicit ACTION_VIEW intent, so the system picks which installed
     * app shows it.
     */
    public void ShowEtchMedia(View view) {
        Uri uri = Uri.parse("http://www.appvendor.example");
        Intent intent= new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }
}
