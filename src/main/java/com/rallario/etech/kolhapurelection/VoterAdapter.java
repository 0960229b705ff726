/*
 * Feeds a list of Voters to a ListView, one row per voter laid out by adpater_voter_search, with
 * each TextView filled from the matching getter. The constructor keeps the caller's list by
 * reference, so the count and rows follow that list.
 */
package com.rallario.etech.kolhapurelection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VoterAdapter extends BaseAdapter{
   private LayoutInflater inflater;
    private List<Voters> vlist = new ArrayList<>();

    public VoterAdapter(Context context, List<Voters> myVoterList) {
        inflater = LayoutInflater.from(context);
        this.vlist = myVoterList;
    }
    @Override
    public int getCount() {
        return vlist.size();
    }
    @Override
    public Voters getItem(int pos) { return vlist.get(pos); }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so list ids cannot tell voters apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result;

        // Reuses a recycled row when the ListView offers one and inflates only when it does not.
        // Inflating with attachToRoot false lets the ListView add the row itself.
        if (convertView == null)
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_voter_search, parent, false);
        else
            result = convertView;

        Voters voter = getItem(position);
        TextView vname = (TextView) result.findViewById(R.id.txtVName);
        TextView ename = (TextView) result.findViewById(R.id.txtEName);
        TextView age = (TextView) result.findViewById(R.id.txtAge);
        TextView sex = (TextView) result.findViewById(R.id.txtSex);
        TextView vcard = (TextView) result.findViewById(R.id.txtVcard);
        TextView address = (TextView) result.findViewById(R.id.txtVAddress);
        TextView patta = (TextView) result.findViewById(R.id.txtEAddress);
        TextView ward = (TextView) result.findViewById(R.id.txtLwn);
        TextView srno = (TextView) result.findViewById(R.id.txtLen);
        vname.setText(voter.getVname());
        ename.setText(voter.getEname());
        // Integers are turned into strings first, because TextView.setText(int) would treat the
        // number as a string resource id.
        age.setText(voter.getAge()+"");
        sex.setText(voter.getSex());
        vcard.setText(voter.getVcard());
        address.setText(voter.getEpartbname());
        patta.setText(voter.getPartbname());
        ward.setText(voter.getLwn()+"");
        srno.setText(voter.getLen()+"");
        return  result;
    }
}
