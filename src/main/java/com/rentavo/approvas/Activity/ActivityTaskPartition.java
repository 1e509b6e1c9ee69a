/*
 * Reads the task id from the launching intent, asks the server how much work is still pending for
 * that task and the stored user, and shows the reply. The attempt button opens ActivityTaskAttempt
 * with the same id.
 */
package com.rentavo.approvas.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentavo.approvas.Appcontroller;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.CommonClass.Util;
import com.rentavo.approvas.Model.PendingWorkTaskResponse;
import com.rentavo.approvas.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the work still pending for the task in the extra "task", and leads to ActivityTaskAttempt for it.
 */
public class ActivityTaskPartition extends AppCompatActivity implements View.OnClickListener {

    /**
     * Defaults to an empty string, so a launch without the "task" extra still sends a request and
     * forwards an empty id.
     */
    private String task = "";
    private TextView tv_PendingWork, tv_Message;
    private Button attemptButton;
    private ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_partition);
        if (getIntent().hasExtra("task")) {
            task = getIntent().getStringExtra("task");
        }

        tv_PendingWork = findViewById(R.id.tv_PendingWork);
        tv_Message = findViewById(R.id.tv_Message);
        attemptButton = findViewById(R.id.btn_Attempt);
        backImage = findViewById(R.id.iv_back);

        attemptButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        Util.setFontStyles(findViewById(R.id.ll_MainLayout));

        // The fetch happens only when a network is up; otherwise the views keep their layout text
        // and the user sees the no-internet toast.
        if (Util.isInterNetAvailable(this, true)) {
            GetPendingWork();
        }
    }

    private void GetPendingWork() {
        Util.pdialog(this);
        // The user is identified by the UID stored at login.
        Appcontroller.getInstance().getApi().getDataPendingWorkTask(Preference.getUID(), task)
                .enqueue(new Callback<PendingWorkTaskResponse>() {
                    @Override
                    public void onResponse(Call<PendingWorkTaskResponse> call, Response<PendingWorkTaskResponse> response) {
                        Util.pdialog_dismiss();
                        if (response.isSuccessful()) {
                            // The count is formatted only when the flag is "true", e.g. a
                            // pending_work of "3" goes into R.string.pending_work. The message
                            // below is shown in either case.
                            if (response.body().getFlag().equals("true")) {
                                tv_PendingWork.setText(getString(R.string.pending_work, response.body().getPending_work()));
                            }
                            tv_Message.setText(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<PendingWorkTaskResponse> call, Throwable t) {
                        Util.pdialog_dismiss();
                        Util.ShowToastMessage(t.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == backImage) {
            finish();
        } else if (v == attemptButton) {
            Intent intent = new Intent(this, ActivityTaskAttempt.class);
            // The same task id is forwarded, so both screens refer to one task.
            intent.putExtra("task", task);
            startActivity(intent);
        }
    }
}
