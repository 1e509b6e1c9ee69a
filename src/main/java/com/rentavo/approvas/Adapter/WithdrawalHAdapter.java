/*
 * Shows each withdrawal history row as four lines, in this order: date, amount, status and mobile
 * number, read through WithdrawalHFragment's keys.
 */
package com.rentavo.approvas.Adapter;

import android.content.Context;

import com.rentavo.approvas.Fragment.WithdrawalHFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class WithdrawalHAdapter extends MapAdapter {

    public WithdrawalHAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        super(context, list, WithdrawalHFragment.key_date, WithdrawalHFragment.key_amount, WithdrawalHFragment.key_status, WithdrawalHFragment.key_mobileno);
    }
}
