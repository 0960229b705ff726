/*
 * Supplies the rows of a menu list. Each row is inflated from the main_menu_list layout and shows
 * the string at its position beside the image resource at the same index of imageId.
 */
package com.rallario.etech.kolhapurelection;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MainMenuList extends ArrayAdapter<String> {
    private final Activity context;
    private final Integer[] imageId;

    public MainMenuList(Activity context, String[] values, Integer[] imageId) {
        super(context, R.layout.main_menu_list, values);
        this.context = context;
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, so the passed-in view is never reused. imageId
        // needs an entry for every position that values has.
        View rowView = context.getLayoutInflater().inflate(R.layout.main_menu_list, parent, false);
        ((TextView) rowView.findViewById(R.id.menuText)).setText(getItem(position));
        ((ImageView) rowView.findViewById(R.id.menuIcon)).setImageResource(imageId[position]);
        return rowView;
    }
}
