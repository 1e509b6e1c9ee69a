/*
 * Shows the offer of the ad Util holds for the running task and, when the user takes it, records
 * in shared state that an install is pending. pushData is static and does not depend on any open
 * screen, so code outside this activity can call it at any time.
 */
package com.rentavo.approvas.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentavo.approvas.Appcontroller;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.CommonClass.Util;
import com.rentavo.approvas.Model.NiceWorkResponse;
import com.rentavo.approvas.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the offer of the running task's ad. Taking it marks the task's install as pending; Broadcast then
 * reports the work through pushData once the offered app is installed.
 */
public class ActivityTaskAttempt extends AppCompatActivity implements View.OnClickListener {

    /**
     * Gets a click listener only when an ad exists, so a click always finds Util.taskAd set.
     */
    private Button installButton;
    private ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_attempt);

        TextView tv_Offer = findViewById(R.id.tv_Offer);
        installButton = findViewById(R.id.btn_Install);
        backImage = findViewById(R.id.iv_back);

        // taskAd stays null until a task has been chosen through Util.SpecificFullScreenAdLiv, and
        // in that case the install button is disabled.
        if (Util.taskAd != null) {
            tv_Offer.setText(getString(R.string.offer, Util.taskAd.getOfferPackage()));
            installButton.setOnClickListener(this);
        } else {
            tv_Offer.setText(R.string.no_offer);
            installButton.setEnabled(false);
        }
        backImage.setOnClickListener(this);
        Util.setFontStyles(findViewById(R.id.ll_MainLayout));
    }

    @Override
    public void onClick(View v) {
        if (v == backImage) {
            finish();
        } else if (v == installButton) {
            // Both values outlive this screen: the flag is a process-wide static and the time goes
            // to preferences. The screen itself stays open.
            Util.isTaskInstall = true;
            Preference.setTimer(System.currentTimeMillis());
        }
    }

    /** Reports one finished work of the task to the server and shows its message. */
    public static void pushData(String status, String detail, String packageName, String task) {
        Log.e("pushData", status + " " + detail + " " + packageName + " task " + task);
        // There is no progress dialog here, and the toast uses the Application context, so the
        // reply can be shown after every screen has closed.
        Appcontroller.getInstance().getApi().getDataNiceWork(Preference.getUID()).enqueue(new Callback<NiceWorkResponse>() {
            @Override
            public void onResponse(Call<NiceWorkResponse> call, Response<NiceWorkResponse> response) {
                // A reply that is not successful passes without any message.
                if (response.isSuccessful()) {
                    Util.ShowToastMessage(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<NiceWorkResponse> call, Throwable t) {
                Util.ShowToastMessage(t.getMessage());
            }
        });
    }
}
