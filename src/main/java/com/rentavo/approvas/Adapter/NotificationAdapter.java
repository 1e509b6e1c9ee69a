/*
 * Shows one line per notification, the text stored under NotificationFragment's single key.
 */
package com.rentavo.approvas.Adapter;

import android.content.Context;

import com.rentavo.approvas.Fragment.NotificationFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationAdapter extends MapAdapter {

    public NotificationAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        super(context, list, NotificationFragment.key_notification);
    }
}
