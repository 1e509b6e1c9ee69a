/*
 * Backs a ListView with a list of string maps: getCount and getItem read the list directly, and
 * getView builds or reuses a vertical row holding one TextView per key. Subclasses fix the keys
 * and their order through the package-private constructor.
 */
package com.rentavo.approvas.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/** Shows each row map of a list screen as one line of text per key, in the order of the keys. */
public class MapAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<HashMap<String, String>> list;
    private final String[] keys;

    MapAdapter(Context context, ArrayList<HashMap<String, String>> list, String... keys) {
        this.context = context;
        this.list = list;
        this.keys = keys;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row was built by this same adapter, so its child count already equals
        // keys.length.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(24, 16, 24, 16);
            // Each new row starts with empty TextViews, and the loop below fills new and recycled
            // rows in the same way.
            for (String ignored : keys) {
                row.addView(new TextView(context));
            }
        }
        // A key missing from a row map yields null, which leaves that line empty.
        for (int i = 0; i < keys.length; i++) {
            ((TextView) row.getChildAt(i)).setText(list.get(position).get(keys[i]));
        }
        return row;
    }
}
