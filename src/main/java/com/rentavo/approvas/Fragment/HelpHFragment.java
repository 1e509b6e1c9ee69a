/*
 * Shows the user's help history as question and answer pairs. In onCreate, when
 * Util.isInterNetAvailable returns true, it fetches the history for Preference.getUID() through
 * the Retrofit API. The callback copies each entry's q and a values into maps keyed by key_q and
 * key_a and binds them to the list view through a HelpHAdapter. An empty history leaves the list
 * view without a new adapter. A flag other than "true" is logged and shown as a toast. The back
 * image finishes the host activity.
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
import android.widget.ListView;

import com.rentavo.approvas.Adapter.HelpHAdapter;
import com.rentavo.approvas.Appcontroller;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.CommonClass.Util;
import com.rentavo.approvas.Model.ArrayHelpHResponse;
import com.rentavo.approvas.Model.HelpHistoryReponse;
import com.rentavo.approvas.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpHFragment extends Fragment implements View.OnClickListener {
    View rootView;
    ImageView backImage;
    ListView historyListView;
    LinearLayout mainLayout;
    /**
     * Replaced on each successful, non-empty response; each map has exactly the keys key_a and
     * key_q.
     */
    public ArrayList<HashMap<String, String>> HelpH_list;
    /**
     * Map keys shared by the loop below; public static and not final, so they must hold the same
     * values wherever the rows are read.
     */
    public static String key_q = "key_q";
    public static String key_a = "key_a";
    HelpHAdapter helpHistoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Util.isInterNetAvailable(getActivity(), true)) {
            HelpHistoryOperation();

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_helphistory, container, false);
        findView(rootView);
        return rootView;
    }

    /**
     * Binds the views from the inflated layout, sets this fragment as the back image's listener
     * and applies Util.setFontStyles to the main layout.
     */
    private void findView(View ScreenView) {
        backImage = ScreenView.findViewById(R.id.iv_back);
        historyListView = ScreenView.findViewById(R.id.lv_HelpHistory);
        mainLayout = ScreenView.findViewById(R.id.ll_MainLayout);

        backImage.setOnClickListener(this);

        Util.setFontStyles(mainLayout);
    }

    @Override
    public void onClick(View view) {
        if (view == backImage) {

            getActivity().finish();

        }

    }

    /**
     * Util.pdialog runs first, and every outcome path below calls Util.pdialog_dismiss.
     */
    private void HelpHistoryOperation() {
        Util.pdialog(getActivity());
        Call<HelpHistoryReponse> call = Appcontroller.getInstance().getApi().getDataHelpHistory(Preference.getUID());
        call.enqueue(new Callback<HelpHistoryReponse>() {
            @Override
            public void onResponse(@NonNull Call<HelpHistoryReponse> call, @NonNull final Response<HelpHistoryReponse> response) {
                if (response.isSuccessful()) {
                    try {
                        Util.pdialog_dismiss();
                        if (response.body().getFlag().equals("true")) {
                            List<ArrayHelpHResponse> listSize = response.body().getGetHelpHistory();

                            // A zero-size list skips building the adapter, so the list view keeps
                            // whatever adapter it had, or none on the first load.
                            if (listSize.size() != 0) {

                                HelpH_list = new ArrayList<>();
                                // Entry i becomes the map {key_a=getA(), key_q=getQ()}; for three
                                // entries the adapter receives three maps in server order.
                                for (int i = 0; i < listSize.size(); i++) {

                                    String a = response.body().getGetHelpHistory().get(i).getA();
                                    String q = response.body().getGetHelpHistory().get(i).getQ();

                                    HashMap<String, String> map = new HashMap<>();

                                    map.put(key_a, a);
                                    map.put(key_q, q);

                                    HelpH_list.add(map);
                                }

                                helpHistoryAdapter = new HelpHAdapter(getActivity(), HelpH_list);
                                historyListView.setAdapter(helpHistoryAdapter);
                            }


                        } else {
                            // For any flag other than "true", the server message is logged under
                            // the tag "falsemsg--" and also shown as a toast.
                            Log.e("falsemsg--", "onResponse: " + response.body().getMessage());
                            Util.ShowToastMessage(response.body().getMessage());
                        }

                    } catch (Exception e) {
                        // Exceptions while reading the body are only printed; the dialog was
                        // already dismissed as the first step of the try.
                        e.printStackTrace();
                    }
                } else {
                    // An unsuccessful HTTP status only closes the dialog, with no message.
                    Util.pdialog_dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HelpHistoryReponse> call, @NonNull Throwable t) {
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
