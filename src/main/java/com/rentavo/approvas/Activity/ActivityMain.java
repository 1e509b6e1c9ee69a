/*
 * Builds the post-login menu from the string resources in SCREENS and, on a tap, starts
 * ActivityFragment with the tapped row's text as the extra "FName". onCreate fills FNames before
 * the list gets its adapter, so every position the list reports maps straight back into that
 * array.
 */
package com.rentavo.approvas.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rentavo.approvas.R;

/**
 * Main menu after login: one entry for each ActivityFragment screen, opening it with its FName.
 */
public class ActivityMain extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * The order here is the order of the menu rows, and each resolved text is also the name
     * ActivityFragment receives.
     */
    private static final int[] SCREENS = {R.string.TTask, R.string.Notification, R.string.Wallet, R.string.Withdrawal,
            R.string.WithdrawalH, R.string.Help, R.string.HelpH, R.string.Group};

    private String[] FNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FNames = new String[SCREENS.length];
        for (int i = 0; i < SCREENS.length; i++) {
            FNames[i] = getString(SCREENS[i]);
        }
        ListView menuListView = findViewById(R.id.lv_Menu);
        menuListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, FNames));
        menuListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ActivityFragment.class);
        // Position indexes FNames directly because the adapter was built over this same array,
        // e.g. the third row (index 2) sends the Wallet text.
        intent.putExtra("FName", FNames[position]);
        startActivity(intent);
    }
}
