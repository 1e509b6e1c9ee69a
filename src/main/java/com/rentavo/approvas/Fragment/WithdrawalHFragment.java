/*
 * Loads the user's withdrawal history from the server and shows it in a ListView, reloading on
 * swipe-to-refresh. The first load starts in onCreate, before onCreateView has built the views,
 * and later loads come from the refresh listener set in findView. Each successful reply becomes a
 * list of string maps keyed by the public key_* constants, which is handed to a new
 * WithdrawalHAdapter together with the activity. The list and the adapter are rebuilt on every
 * load rather than updated in place.
 */
package com.rentavo.approvas.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rentavo.approvas.Adapter.WithdrawalHAdapter;
import com.rentavo.approvas.Appcontroller;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.CommonClass.Util;
import com.rentavo.approvas.Model.ArrayWithdrawalH;
import com.rentavo.approvas.Model.WithdrawalHistoryResponse;
import com.rentavo.approvas.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalHFragment extends Fragment implements View.OnClickListener {
    WithdrawalHAdapter adapter;
    ImageView backButton;
    View rootView;
    ListView historyListView;
    LinearLayout mainLayout;
    SwipeRefreshLayout  swipeRefreshLayout;
    /**
     * Public so that other classes can use the same keys that are used when each history row map
     * is filled.
     */
    public static String key_date="key_date";
    public static String key_amount="key_amount";
    public static String key_status="key_status";
    public static String key_mobileno="key_mobileno";
    /**
     * Replaced with a fresh list on each successful load flagged "true"; it stays null until the
     * first such load.
     */
    public ArrayList<HashMap<String, String>> WithdrawalH_list;




    public WithdrawalHFragment() {

    }

    /**
     * swipeRefreshLayout also shows whether the view has been built. In the call from onCreate it
     * is still null, so a progress dialog is shown; on a pull-to-refresh it is set, and the swipe
     * spinner is used instead.
     */
    private void GetWithdrawalHistory() {

        if (swipeRefreshLayout == null) {
            Util.pdialog(getActivity());
        }
        Appcontroller.getInstance().getApi().getWithdrawalHistory(Preference.getUID()).enqueue(new Callback<WithdrawalHistoryResponse>() {
            @Override
            public void onResponse(Call<WithdrawalHistoryResponse> call, Response<WithdrawalHistoryResponse> response) {
                if (response.isSuccessful()) {
                    // Any exception thrown in this block is caught and only printed, so a reply
                    // that cannot be read leaves the current list unchanged.
                    try {
                        // Stops the spinner and dismisses the dialog before the flag is checked,
                        // so both indicators clear whether or not the reply carries data.
                        swipeRefreshLayout.setRefreshing(false);
                        Util.pdialog_dismiss();
                        if (response.body().getFlag().equals("true")) {
                            List<ArrayWithdrawalH> arrayWithdrawalHs = response.body().getGetWithdrawalHistory();
                            WithdrawalH_list = new ArrayList<HashMap<String, String>>();
                            // Each record yields one map with four values, kept in reply order.
                            // For example, a reply with three records gives a three-element list,
                            // and an empty history gives an empty adapter.
                            for (int i = 0; i < arrayWithdrawalHs.size(); i++) {
                                String mobile_no = response.body().getGetWithdrawalHistory().get(i).getMobile_no();
                                String amount = response.body().getGetWithdrawalHistory().get(i).getAmount();
                                String date = response.body().getGetWithdrawalHistory().get(i).getDate();
                                String status = response.body().getGetWithdrawalHistory().get(i).getStatus();

                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put(key_amount, amount);
                                map.put(key_date, date);
                                map.put(key_status, status);
                                map.put(key_mobileno, mobile_no);
                                WithdrawalH_list.add(map);
                            }
                            // A new adapter is attached each time, which replaces all previously
                            // shown rows.
                            adapter = new WithdrawalHAdapter(getActivity(), WithdrawalH_list);
                            historyListView.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx reply clears both progress indicators without showing a message.
                    swipeRefreshLayout.setRefreshing(false);
                    Util.pdialog_dismiss();
                }
            }

            @Override
            public void onFailure(Call<WithdrawalHistoryResponse> call, Throwable t) {
                // On a network failure, both indicators are cleared and the throwable's message is
                // shown as a toast.
                swipeRefreshLayout.setRefreshing(false);
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }
        });
    }


    private void findView() {

        mainLayout = rootView.findViewById(R.id.ll_MainLayout);
        historyListView = rootView.findViewById(R.id.lv_WalletHistory);
        backButton = rootView.findViewById(R.id.iv_back);
          swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // A pull reloads only when the connectivity check passes; otherwise GetWithdrawalHistory
        // is not called.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Util.isInterNetAvailable(getActivity(), true)) {
                    GetWithdrawalHistory();
                }
            }
        });
        backButton.setOnClickListener(this);
        Util.setFontStyles(mainLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_withdrawalhistory, container, false);
        findView();
        return  rootView;

    }




    @Override
    public void onClick(View v) {
        if (v == backButton) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first fetch starts here, before onCreateView. This is why GetWithdrawalHistory finds
        // a null swipeRefreshLayout and falls back to the progress dialog.
        if (Util.isInterNetAvailable(getActivity(), true)) {
            GetWithdrawalHistory();
        }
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
