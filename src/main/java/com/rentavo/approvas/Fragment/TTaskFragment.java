/*
 * Offers four task entries. Clicking one passes its number to Util.SpecificFullScreenAdLiv, calls
 * Util.AudioFullScreenAdLoadLiv and starts ActivityTaskPartition with the number as the "task"
 * extra. The back image finishes the host activity. The screen makes no network request of its
 * own.
 */
package com.rentavo.approvas.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentavo.approvas.Activity.ActivityTaskPartition;
import com.rentavo.approvas.CommonClass.Util;
import com.rentavo.approvas.R;

public class TTaskFragment extends Fragment implements View.OnClickListener {

    /**
     * Each text view stands for one fixed task number, from 1 to 4, chosen in onClick.
     */
    private TextView task_1, task_2, task_3, task_4;

    View rootView;

    LinearLayout mainLayout;
    ImageView backImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_ttask, container, false);
        findView(rootView);
        return rootView;
    }

    /**
     * Binds the four task views, the back image and the main layout, applies Util.setFontStyles,
     * and makes this fragment the listener for all five clickable views.
     */
    private void findView(View ScreenView) {
        task_1 = ScreenView.findViewById(R.id.task_1);
        task_2 = ScreenView.findViewById(R.id.task_2);
        task_3 = ScreenView.findViewById(R.id.task_3);
        task_4 = ScreenView.findViewById(R.id.task_4);

        backImage = ScreenView.findViewById(R.id.iv_back);
        mainLayout = ScreenView.findViewById(R.id.ll_MainLayout);

        Util.setFontStyles(mainLayout);

        backImage.setOnClickListener(this);

        task_1.setOnClickListener(this);
        task_2.setOnClickListener(this);
        task_3.setOnClickListener(this);
        task_4.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        // Example: a click on task_3 calls PassIntent("3"), so ActivityTaskPartition receives
        // "task" = "3".
        if (view == task_1) {

            PassIntent("1");

        } else if (view == task_2) {

            PassIntent("2");

        } else if (view == task_3) {

            PassIntent("3");

        } else if (view == task_4) {

            PassIntent("4");

        } else if (view == backImage) {
            getActivity().finish();

        }
    }

    /**
     * Both Util calls run before the activity starts. The number travels as a String extra, so the
     * receiver reads it as a string.
     */
    private void PassIntent(String p) {
        Util.SpecificFullScreenAdLiv(p);
        Util.AudioFullScreenAdLoadLiv();

        Intent i = new Intent(getActivity(), ActivityTaskPartition.class);
        // setFlags replaces any existing flags with FLAG_ACTIVITY_CLEAR_TOP, so if
        // ActivityTaskPartition is already in the task, the activities above it are cleared.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("task", p);
        startActivity(i);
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
