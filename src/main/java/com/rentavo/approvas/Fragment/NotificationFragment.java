/*
 * Lists notifications. On creation, when Util.isInterNetAvailable returns true, it calls the API's
 * getuserNotification. Each returned notification text is wrapped in a map under key_notification,
 * and the maps are bound to the list view through a NotificationAdapter. The list view is found in
 * onCreateView but filled later, from the asynchronous Retrofit callback. The back image finishes
 * the host activity.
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

import com.rentavo.approvas.Adapter.NotificationAdapter;
import com.rentavo.approvas.Appcontroller;
import com.rentavo.approvas.CommonClass.Util;
import com.rentavo.approvas.Model.ArrayNotification;
import com.rentavo.approvas.Model.UserNotificationResponse;
import com.rentavo.approvas.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment implements View.OnClickListener {

    /**
     * Built anew on each successful response with flag "true"; each map has the single key
     * key_notification.
     */
    public ArrayList<HashMap<String, String>> Notification_list;

    /**
     * Key under which each notification text is stored; public static and not final, so writer and
     * reader must see the same value.
     */
    public static String key_notification = "key_notification";

    NotificationAdapter notificationAdapter;

    View rootView;

    private ListView lv_Notification;
    ImageView backImage;
    LinearLayout mainLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Util.isInterNetAvailable(getActivity(), true)) {
            // The request starts only when the check returns true; otherwise the list view never
            // gets an adapter.
            GetNotificationList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        findView(rootView);
        return rootView;
    }

    /**
     * Binds the views from the inflated layout, applies Util.setFontStyles to the main layout and
     * makes this fragment the back image's listener.
     */
    private void findView(View ScreenView) {
        lv_Notification = ScreenView.findViewById(R.id.lv_Notification);
        mainLayout = ScreenView.findViewById(R.id.ll_MainLayout);
        backImage = ScreenView.findViewById(R.id.iv_back);

        Util.setFontStyles(mainLayout);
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
     * Util.pdialog runs before enqueuing; success, HTTP error and failure each call
     * Util.pdialog_dismiss.
     */
    private void GetNotificationList() {
        Util.pdialog(getActivity());
        // This request takes no arguments; no user id from Preference is passed.
        Call<UserNotificationResponse> call = Appcontroller.getInstance().getApi().getuserNotification();
        call.enqueue(new Callback<UserNotificationResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserNotificationResponse> call, @NonNull final Response<UserNotificationResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        Util.pdialog_dismiss();
                        // Any flag other than "true" is dropped silently: no toast, no log and no
                        // change to the list.
                        if (response.body().getFlag().equals("true")) {
                            List<ArrayNotification> listSize = response.body().getGetNotificationList();

                            Notification_list = new ArrayList<>();
                            // Example: notifications "X" and "Y" become [{key_notification=X},
                            // {key_notification=Y}]; an empty list gives an adapter over no rows,
                            // which replaces any earlier rows.
                            for (int i = 0; i < listSize.size(); i++) {
                                String notification = response.body().getGetNotificationList().get(i).getNotification();

                                HashMap<String, String> map = new HashMap<>();

                                map.put(key_notification, notification);

                                Notification_list.add(map);
                            }

                            // A fresh adapter is created on each successful load rather than
                            // updating the old one.
                            notificationAdapter = new NotificationAdapter(getActivity(), Notification_list);
                            lv_Notification.setAdapter(notificationAdapter);

                        }

                    } catch (Exception e) {
                        // Exceptions while reading the body are only printed; the dialog was
                        // already dismissed at the top of the try.
                        e.printStackTrace();
                    }
                } else {
                    // An unsuccessful HTTP status only closes the dialog, with no message.
                    Util.pdialog_dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserNotificationResponse> call, @NonNull Throwable t) {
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
