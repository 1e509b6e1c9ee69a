/*
 * Sends a help message typed by the user. On OK the text is checked for emptiness, copied into the
 * Help field and posted with the id from Preference.getUID() through the Retrofit API. The
 * server's message is then shown as a toast, and the edit text is cleared only when the flag is
 * "true". Nothing is loaded when the fragment is created. The back image finishes the host
 * activity.
 */
package com.rentavo.approvas.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.rentavo.approvas.Model.HelpResponse;
import com.rentavo.approvas.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpFragment extends Fragment implements View.OnClickListener {

    View rootView;

    LinearLayout mainLayout;
    ImageView backImage;
    EditText helpEditText;
    Button okButton;

    /**
     * Holds the text captured on the last OK press; AttemptHelpOperation reads it, so it must be
     * set before that call.
     */
    private String Help = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_help, container, false);
        findview(rootView);
        return rootView;
    }

    private void findview(View ScreenView) {
        mainLayout = ScreenView.findViewById(R.id.ll_MainLayout);
        backImage = ScreenView.findViewById(R.id.iv_back);
        helpEditText = ScreenView.findViewById(R.id.et_Help);
        okButton = ScreenView.findViewById(R.id.btn_ok);

        okButton.setOnClickListener(this);
        backImage.setOnClickListener(this);

        Util.setFontStyles(mainLayout);
    }

    @Override
    public void onClick(View view) {
        // Runs for every click, before deciding which view was clicked.
        Util.KeyBoardHide(okButton, getActivity());

        if (view == backImage) {
            getActivity().finish();

        } else if (view == okButton) {

            Help = helpEditText.getText().toString();

            // Only an empty string is rejected; text made only of spaces passes, since the text is
            // not trimmed.
            if (Help.isEmpty()) {
                Util.ShowToastMessage(getString(R.string.enter_help));
                helpEditText.requestFocus();
            } else {
                Util.KeyBoardHide(okButton, getActivity());

                // If the check returns false, the typed text stays in the field and nothing is
                // sent.
                if (Util.isInterNetAvailable(getActivity(), true)) {
                    AttemptHelpOperation();

                }
            }
        }
    }

    /**
     * The dialog from Util.pdialog is dismissed on each outcome: success, HTTP error and failure.
     */
    private void AttemptHelpOperation() {
        Util.pdialog(getActivity());
        Call<HelpResponse> call = Appcontroller.getInstance().getApi().getHelp(Preference.getUID(), Help);
        call.enqueue(new Callback<HelpResponse>() {
            @Override
            public void onResponse(@NonNull Call<HelpResponse> call, @NonNull final Response<HelpResponse> response) {
                if (response.isSuccessful()) {
                    Util.pdialog_dismiss();
                    // On "true" the message is shown and the field cleared, so a second OK press
                    // finds an empty field and is rejected; any other flag shows the server
                    // message and keeps the text for editing.
                    if (response.body().getFlag().equals("true")) {

                        Util.ShowToastMessage(response.body().getMessage());

                        helpEditText.setText("");
                    } else {
                        Util.ShowToastMessage(response.body().getMessage());
                    }
                } else {
                    // An unsuccessful HTTP status only closes the dialog; no toast is shown.
                    Util.pdialog_dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HelpResponse> call, @NonNull Throwable t) {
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
