/*
 * Hosts one screen chosen at start-up: onCreate reads the "FName" extra from the launching intent
 * and matches it against a fixed set of string resources. It builds the matching fragment and
 * hands it to ShowFragment, which swaps it into the ff_main container. An unknown or absent name
 * leaves the container empty.
 */
package com.rentavo.approvas.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.rentavo.approvas.Fragment.GroupFragment;
import com.rentavo.approvas.Fragment.HelpFragment;
import com.rentavo.approvas.Fragment.HelpHFragment;
import com.rentavo.approvas.Fragment.NotificationFragment;
import com.rentavo.approvas.Fragment.TTaskFragment;
import com.rentavo.approvas.Fragment.WalletFragment;
import com.rentavo.approvas.Fragment.WithdrawalFragment;
import com.rentavo.approvas.Fragment.WithdrawalHFragment;
import com.rentavo.approvas.R;

public class ActivityFragment extends AppCompatActivity{

    /**
     * Stays empty when the intent carries no "FName" extra, so none of the comparisons match and
     * no fragment is shown.
     */
    String FName = "";

    /**
     * Replaces whatever occupies ff_main with the given fragment in a single committed
     * transaction; exceptions are printed and otherwise ignored, so a failed swap leaves the
     * screen as it was.
     */
    private void ShowFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ff_main, fragment).commit();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any transaction, since it supplies the ff_main container
        // the fragment is placed into.
        setContentView(R.layout.activity_fragment);
        Fragment f = null;

        if (getIntent().hasExtra("FName")){
            FName = getIntent().getStringExtra("FName");
        }

        // Compares against string resources, so the sender (for example GCMIntentService) must put
        // the same getString value in the extra; e.g. FName equal to getString(R.string.Wallet)
        // yields WalletFragment.
        if (FName.equals(getString(R.string.TTask))){
            f = new TTaskFragment();
        }else if (FName.equals(getString(R.string.Notification))){
            f = new NotificationFragment();
        }else if (FName.equals(getString(R.string.Wallet))){
            f = new WalletFragment();
        }else if (FName.equals(getString(R.string.Withdrawal))){
            f = new WithdrawalFragment();
        }else if (FName.equals(getString(R.string.WithdrawalH))){
            f = new WithdrawalHFragment();
        }else if (FName.equals(getString(R.string.Help))){
            f = new HelpFragment();
        }else if (FName.equals(getString(R.string.HelpH))){
            f = new HelpHFragment();
        }else if (FName.equals(getString(R.string.Group))){
            f = new GroupFragment();
        }

        // Null here means no name matched, and nothing is shown.
        if (f != null){
            ShowFragment(f);
        }

    }


}
