/*
 * Collects a mobile number and an amount, checks them when the submit button is clicked, and posts
 * a withdrawal request through the shared Appservice instance. onCreateView inflates the layout
 * and findView wires the listeners, so the fields exist before any click can arrive. The checked
 * text is copied into Amount and MNo, which AttemptWithdrawalTransaction then sends. When the
 * reply is flagged "true", both fields are cleared, and the server message is shown as a toast
 * either way.
 */
package com.rentavo.approvas.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentavo.approvas.Appcontroller;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.CommonClass.Util;
import com.rentavo.approvas.Model.WithdrawalResponse;
import com.rentavo.approvas.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalFragment extends Fragment implements View.OnClickListener {
    /**
     * Filled from the amount field on each submit click and read by AttemptWithdrawalTransaction;
     * it stays empty until the first click.
     */
    private String Amount="";
    private String MNo="";
    Button PaytmWithdrawalButton ;
    EditText mobileNoField;
   EditText amountField ;
    ImageView backButton;
    LinearLayout mainLayout;
    View rootView;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public WithdrawalFragment() {
    }

    /**
     * Shows a progress dialog, then enqueues the request asynchronously, and every callback path
     * dismisses it. The flag is compared as the string "true", so any other value counts as a
     * rejection and leaves the fields filled.
     */
    private void AttemptWithdrawalTransaction() {
        Util.pdialog(getActivity());
        Appcontroller.getInstance().getApi().getWithdrawal(Preference.getUID(),"Paytm",MNo,Amount).enqueue(new Callback<WithdrawalResponse>() {
            @Override
            public void onResponse(Call<WithdrawalResponse> call, Response<WithdrawalResponse> response) {
                if (response.isSuccessful()) {
                    Util.pdialog_dismiss();
                    if (response.body().getFlag().equals("true")) {
                        mobileNoField.setText("");
                        amountField.setText("");
                    }else {
                        Log.e("falsemsg--", "onResponse: "+response.body().getMessage() );
                    }
                    // Runs for both flag outcomes, so on any 2xx reply the user sees the server's
                    // message.
                    Util.ShowToastMessage(response.body().getMessage());
                } else {
                    // A non-2xx HTTP reply only closes the dialog; no message is shown.
                    Util.pdialog_dismiss();
                }
            }

            @Override
            public void onFailure(Call<WithdrawalResponse> call, Throwable t) {
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }
        });
    }


    /**
     * Must run after rootView is inflated. It looks up the views and registers this fragment as
     * the click listener for both the back button and the submit button.
     */
    private void findView() {
        mainLayout= rootView.findViewById(R.id.ll_MainLayout);
        backButton = rootView.findViewById(R.id.iv_back);
        mobileNoField = rootView.findViewById(R.id.et_MNo);
        amountField= rootView.findViewById(R.id.et_Amount);
        PaytmWithdrawalButton= rootView.findViewById(R.id.btn_PaytmWithdrawal);


        PaytmWithdrawalButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        Util.setFontStyles(mainLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_withdrawal, container, false);
        findView();
        return  rootView;
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, including the back button, before the view is identified.
        Util.KeyBoardHide(PaytmWithdrawalButton,getActivity());
        if (v ==backButton) {
            getActivity().finish();
        }else if (v==PaytmWithdrawalButton) {



            Amount = amountField.getText().toString();
            MNo = mobileNoField.getText().toString();
            // Checks run in order and stop at the first failure: empty number, then a length other
            // than 10 characters, then an empty amount. Only characters are counted, so a
            // 9-character entry fails and any 10-character entry passes. The amount is not parsed
            // here.
            if (MNo.isEmpty()) {
                Util.ShowToastMessage(getString(R.string.enter_mno));
                mobileNoField.requestFocus();
            }else if (MNo.length()!=10) {
                Util.ShowToastMessage(getString(R.string.enter_mno10));
                mobileNoField.requestFocus();

            }
            else if (Amount.isEmpty()) {
                Util.ShowToastMessage(getString(R.string.enter_amount));
                amountField.requestFocus();
            } else  {
                Util.KeyBoardHide(PaytmWithdrawalButton,getActivity());
                // Sends the request only when Util.isInterNetAvailable returns true; otherwise
                // nothing further happens on this click.
                if (Util.isInterNetAvailable(getActivity(), true)) {
                    AttemptWithdrawalTransaction();
                }
            }
            }
        }
    }
