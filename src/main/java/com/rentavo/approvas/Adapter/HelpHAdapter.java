/*
 * Lists help history rows with the question above its answer, by giving MapAdapter HelpHFragment's
 * two keys in that order.
 */
package com.rentavo.approvas.Adapter;

import android.content.Context;

import com.rentavo.approvas.Fragment.HelpHFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class HelpHAdapter extends MapAdapter {

    public HelpHAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        super(context, list, HelpHFragment.key_q, HelpHFragment.key_a);
    }
}
