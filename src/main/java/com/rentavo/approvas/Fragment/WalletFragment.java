/*
 * Shows the user's balances. On creation, when Util.isInterNetAvailable returns true, it requests
 * the balance for Preference.getUID(); when the flag is "true", four amounts are written into the
 * text views. The response body is then serialised with Gson into a JSONObject to test for the
 * keys named by AppConstants.block_status and AppConstants.max_click. With Gson's default
 * settings, null fields are left out of that JSON, so each value is copied only when present. The
 * back image finishes the host activity.
 */
package com.rentavo.approvas.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentavo.approvas.Appcontroller;
import com.rentavo.approvas.CommonClass.AppConstants;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.CommonClass.Util;
import com.rentavo.approvas.Model.UserBalance;
import com.rentavo.approvas.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled only from a successful response with flag "true" while the fragment is added; until
     * then they keep the layout's text.
     */
    private TextView tv_TotalEarning, tv_Earning, tv_Referral, tv_Paytm;

    View rootView;

    LinearLayout mainLayout;
    ImageView backImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Util.isInterNetAvailable(getActivity(), true)) {
            GetEarningData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
        findView(rootView);
        return rootView;
    }

    /**
     * Binds the four amount views, the main layout and the back image; only the back image gets a
     * click listener here.
     */
    private void findView(View ScreenView) {
        tv_TotalEarning = ScreenView.findViewById(R.id.tv_TotalEarning);
        tv_Earning = ScreenView.findViewById(R.id.tv_Earning);
        tv_Referral = ScreenView.findViewById(R.id.tv_Referral);
        tv_Paytm = ScreenView.findViewById(R.id.tv_Paytm);
        mainLayout = ScreenView.findViewById(R.id.ll_MainLayout);
        backImage = ScreenView.findViewById(R.id.iv_back);

        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered, so this is the only click handled.
        if (view == backImage) {

            getActivity().finish();

        }

    }

    /**
     * Util.pdialog runs first; each outcome path below calls Util.pdialog_dismiss.
     */
    private void GetEarningData() {
        Util.pdialog(getActivity());

        Call<UserBalance> call = Appcontroller.getInstance().getApi().getDataUserBalance(Preference.getUID());
        call.enqueue(new Callback<UserBalance>() {
            @Override
            public void onResponse(@NonNull Call<UserBalance> call, @NonNull final Response<UserBalance> response) {
                if (response.isSuccessful()) {

                    Util.pdialog_dismiss();
                    // Any other flag value skips both the amounts and the optional fields.
                    if (response.body().getFlag().equals("true")) {

                        // Each amount is shown as the R.string.Rs text, a space, then the raw
                        // server value. For example, a main balance of "150" appears as the
                        // currency text followed by " 150".
                        // The texts are set only while the screen is shown.
                        if (isAdded()) {
                            tv_TotalEarning.setText(getString(R.string.Rs) + " " + response.body().getMain_balance());
                            tv_Earning.setText(getString(R.string.Rs) + " " + response.body().getEarning());
                            tv_Paytm.setText(getString(R.string.Rs) + " " + response.body().getWallet());
                            tv_Referral.setText(getString(R.string.Rs) + " " + response.body().getReferral_earning());
                        }

                        try {

                            // The body is round-tripped through Gson only to learn which keys
                            // exist; the values themselves are still read from the model object.
                            JSONObject o = new JSONObject(new Gson().toJson(response.body()));
                            if (o.has(AppConstants.block_status)) {
                                // Util.blockUser is static, so the copied value outlives this
                                // screen and can be read by other code.
                                Util.blockUser = response.body().getBlock_status();
                            }
                            if (o.has(AppConstants.max_click)) {
                                // The limit is stored through Preference, so it persists beyond
                                // this fragment.
                                Preference.setMaxAdClick(response.body().getMax_click());
                            }

                        } catch (JSONException e) {
                            // Only a JSONException from building the JSONObject is caught here;
                            // the balances were already set above.
                            e.printStackTrace();
                        }
                    } else {
                        // A flag other than "true" is only logged with the server message; no
                        // toast is shown and the views keep their text.
                        Log.e("falsemsg--", "onResponse: " + response.body().getMessage());
                    }

                } else {
                    // An unsuccessful HTTP status only closes the dialog, with no message.
                    Util.pdialog_dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserBalance> call, @NonNull Throwable t) {
                // Network or conversion failures show the throwable's message as a toast.
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
