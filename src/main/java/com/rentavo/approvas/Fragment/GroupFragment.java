/*
 * Shows a list of groups for the id from Preference.getUID(). When the fragment is created and
 * Util.isInterNetAvailable returns true, it requests the group list through the Retrofit API. The
 * response callback turns each returned entry into a map of user name and user count, then binds
 * the maps to the list view through a GroupAdapter. The views are found in onCreateView, but the
 * list view is only touched later, in the asynchronous callback. The back image finishes the host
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rentavo.approvas.Adapter.GroupAdapter;
import com.rentavo.approvas.Appcontroller;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.CommonClass.Util;
import com.rentavo.approvas.Model.ArrayGroup;
import com.rentavo.approvas.Model.GroupResponse;
import com.rentavo.approvas.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupFragment extends Fragment implements View.OnClickListener {

    /**
     * Rebuilt as a new list on each successful response whose flag is "true"; each map holds
     * exactly two string keys, key_username and key_usercount.
     */
    public ArrayList<HashMap<String, String>> Group_list;

    /**
     * Map keys under which each row's values are stored in Group_list; they are public static and
     * not final, so the writer below and any reader must use the same current values.
     */
    public static  String key_username = "key_username";
    public static  String key_usercount = "key_usercount";

    GroupAdapter groupAdapter;

    View rootView;

    ListView groupListView;
    ImageView backImage;
    LinearLayout mainLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request starts only when the check returns true; otherwise no adapter is ever set
        // and the list stays empty.
        if (Util.isInterNetAvailable(getActivity(), true)) {
            GetGroupList();

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group, container, false);
        findView(rootView);
        return rootView;
    }

    /**
     * Called once per onCreateView: binds the views from the inflated layout, registers this
     * fragment as the back image's listener and applies Util.setFontStyles to the main layout.
     */
    private void findView(View ScreenView) {
        mainLayout = ScreenView.findViewById(R.id.ll_MainLayout);
        groupListView = ScreenView.findViewById(R.id.lv_Group);
        backImage = ScreenView.findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);

        Util.setFontStyles(mainLayout);
    }

    @Override
    public void onClick(View view) {
        // Only the back image has this fragment as its listener, so this is the only click
        // handled.
        if (view == backImage) {

            getActivity().finish();

        }

    }

    /**
     * Util.pdialog runs before enqueuing, and each outcome below (success, HTTP error, failure)
     * calls Util.pdialog_dismiss.
     */
    private void GetGroupList() {
        Util.pdialog(getActivity());
        Call<GroupResponse> call = Appcontroller.getInstance().getApi().getGroup(Preference.getUID());
        call.enqueue(new Callback<GroupResponse>() {
            @Override
            public void onResponse(@NonNull Call<GroupResponse> call, @NonNull final Response<GroupResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        Util.pdialog_dismiss();
                        // The flag is compared as the string "true"; any other value leaves the
                        // list and adapter unchanged and shows no message.
                        if (response.body().getFlag().equals("true")) {
                            List<ArrayGroup> grouplistSize = response.body().getGetGroupList();

                            Group_list = new ArrayList<>();
                            // Example: entries ("A","3") and ("B","5") produce row 0
                            // {key_username=A, key_usercount=3} and row 1 {key_username=B,
                            // key_usercount=5}, in server order; an empty list yields an adapter
                            // over no rows.
                            for (int i = 0; i < grouplistSize.size(); i++) {
                                String username = response.body().getGetGroupList().get(i).getUser_name();
                                String usercount = response.body().getGetGroupList().get(i).getUser_count();

                                HashMap<String, String> map = new HashMap<>();

                                map.put(key_username, username);
                                map.put(key_usercount, usercount);

                                Group_list.add(map);
                            }

                            // A new adapter is made on every successful load instead of updating
                            // the previous one.
                            groupAdapter = new GroupAdapter(getActivity(), Group_list);
                            groupListView.setAdapter(groupAdapter);

                        }

                    } catch (Exception e) {
                        // Any exception while reading the body is only printed; the dialog was
                        // already dismissed as the first step of the try.
                        e.printStackTrace();
                    }
                } else {
                    Util.pdialog_dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GroupResponse> call, @NonNull Throwable t) {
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
