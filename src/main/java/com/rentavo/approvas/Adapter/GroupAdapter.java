/*
 * Lists group rows with the user name above the user count, by handing MapAdapter the two keys
 * GroupFragment stores them under.
 */
package com.rentavo.approvas.Adapter;

import android.content.Context;

import com.rentavo.approvas.Fragment.GroupFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupAdapter extends MapAdapter {

    public GroupAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        super(context, list, GroupFragment.key_username, GroupFragment.key_usercount);
    }
}
