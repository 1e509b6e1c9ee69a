/*
 * Collects name, optional referral, mobile number and password, checks them locally in a fixed
 * order, and only then sends one registration request. A progress dialog covers the request and
 * both callbacks dismiss it. The screen closes only when the server's flag is "true", so a refused
 * sign-up leaves the typed values in place for another try.
 */
package com.rentavo.approvas.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.rentavo.approvas.Appcontroller;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.CommonClass.Util;
import com.rentavo.approvas.Model.RegisterResponse;
import com.rentavo.approvas.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen, opened from the login screen, to which it returns once the server accepts the account.
 */
public class ActivityRegister extends AppCompatActivity implements View.OnClickListener {

    /**
     * The referral field is never checked, so an empty referral is sent as an empty string.
     */
    private EditText et_UName, et_Referral, et_Mno, et_PassW;
    private Button registerButton;
    private ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        et_UName = findViewById(R.id.et_UName);
        et_Referral = findViewById(R.id.et_Referral);
        et_Mno = findViewById(R.id.et_Mno);
        et_PassW = findViewById(R.id.et_PassW);
        registerButton = findViewById(R.id.btn_Register);
        backImage = findViewById(R.id.iv_back);

        registerButton.setOnClickListener(this);
        backImage.setOnClickListener(this);

        Util.setFontStyles(findViewById(R.id.ll_MainLayout));
    }

    @Override
    public void onClick(View v) {
        // The back image returns early, so only the register button reaches the checks below.
        if (v == backImage) {
            finish();
            return;
        }
        // Name and mobile are trimmed but the password is kept as typed, so spaces in it count.
        String UName = et_UName.getText().toString().trim();
        String MNo = et_Mno.getText().toString().trim();
        String PassW = et_PassW.getText().toString();

        // The checks run in this order, and the first that fails shows its toast, focuses its
        // field and sends nothing.
        if (UName.isEmpty()) {
            Util.ShowToastMessage(getString(R.string.enter_uname));
            et_UName.requestFocus();
        } else if (MNo.isEmpty()) {
            Util.ShowToastMessage(getString(R.string.enter_mno));
            et_Mno.requestFocus();
        } else if (MNo.length() < 10) {
            Util.ShowToastMessage(getString(R.string.enter_mno10));
            et_Mno.requestFocus();
        } else if (PassW.isEmpty()) {
            Util.ShowToastMessage(getString(R.string.enter_passw));
            et_PassW.requestFocus();
        } else if (Util.isInterNetAvailable(this, true)) {
            AttemptRegister(UName, et_Referral.getText().toString().trim(), MNo, PassW);
        }
    }

    private void AttemptRegister(String UName, String Referral, String MNo, String PassW) {
        Util.pdialog(this);
        // The call also carries two empty strings and the stored push id, which is empty until one
        // has been saved in Preference.
        Appcontroller.getInstance().getApi().getDataRegister(UName, Referral, MNo, PassW, "", "", Preference.getGCMID())
                .enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        Util.pdialog_dismiss();
                        // A reply that is not successful only closes the dialog and shows nothing.
                        if (response.isSuccessful()) {
                            Util.ShowToastMessage(response.body().getMessage());
                            // Any other flag leaves the screen open after showing the server's
                            // message.
                            if (response.body().getFlag().equals("true")) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        Util.pdialog_dismiss();
                        Util.ShowToastMessage(t.getMessage());
                    }
                });
    }
}
