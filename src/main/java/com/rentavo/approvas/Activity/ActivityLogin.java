/*
 * Signs a user in by phone number and password and then opens the main screen. onResume first
 * gathers a push registration id, cached or newly registered in the background, and the device
 * IMEI values, asking for READ_PHONE_STATE when reading them fails. onClick validates the form and
 * calls AttemptLogin, which sends number, password, both IMEIs and the push id to the server. A
 * "true" flag leads to LoginAuthentication, which signs into Firebase, stores the response in
 * Preference and starts ActivityMain. Imei1, Imei2 and GcmId are fields shared between these
 * steps, so whatever they hold when the button is pressed is what gets sent.
 */
package com.rentavo.approvas.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.rentavo.approvas.Appcontroller;
import com.rentavo.approvas.CommonClass.AppConstants;
import com.rentavo.approvas.CommonClass.Preference;
import com.rentavo.approvas.CommonClass.Util;
import com.rentavo.approvas.Model.LoginResponse;
import com.rentavo.approvas.R;

import java.io.IOException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityLogin extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static handle set in onCreate so other classes can reach the login screen; it keeps pointing
     * at the last created instance.
     */
    public static ActivityLogin activityLogin;
    private EditText et_Mno;
    private EditText et_PassW;
    Button loginButton;
    TextView signupText;
    /**
     * Filled from the form in onClick just before AttemptLogin reads them.
     */
    private String MNo = "";
    private String PassW = "";
    private RelativeLayout ll_MainLayout;

    private GoogleCloudMessaging googleCloudMessaging;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Boxed and starts null; getImeiNumberMethod always assigns it in its first try/catch before
     * the unboxing check at its end.
     */
    private Boolean isPermission;
    /**
     * Set once the permission has been refused and asked again, so neither
     * onRequestPermissionsResult nor getImeiNumberMethod asks any further for the life of this
     * activity.
     */
    private boolean isPermissionDenied = false;
    /**
     * Stay empty when the device id cannot be read or registration has not finished; empty values
     * are still sent with the login request.
     */
    private String Imei1 = "",Imei2 = "",GcmId = "";

    private FirebaseAuth firebaseAuth;
    private static final int marshMallowPermissionInt = 1990;

    /**
     * Shows the progress dialog, then queues the login call asynchronously; every branch of both
     * callbacks dismisses the dialog. A successful HTTP response whose flag is not "true" shows
     * the server's message, a non-successful HTTP status just closes the dialog, and a network
     * failure shows the throwable's message.
     */
    private void AttemptLogin() {
        Util.pdialog(ActivityLogin.this);

        Appcontroller.getInstance().getApi().getDataLogin(MNo,PassW,Imei1,Imei2,GcmId).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                if (response.isSuccessful()) {
                    Util.pdialog_dismiss();
                    Log.e("flag--", "onResponse: "+response.body().getFlag());

                    if (response.body().getFlag().equals("true")){
                        Log.e("truemsg--", "onResponse: "+response.body().getMessage());
                        LoginAuthentication(response);
                    }else{
                        Log.e("falsemsg--", "onResponse: "+response.body().getMessage());
                        Util.ShowToastMessage(response.body().getMessage());
                    }
                }else{
                    Util.pdialog_dismiss();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }
        });
    }

    private void BackCode() {
        finish();
    }

    /**
     * Signs out any earlier Firebase session first, then signs in with values taken from the login
     * response. Only on Firebase success is the session persisted and ActivityMain started; a
     * Firebase failure only shows the exception text, leaving nothing stored.
     */
    private void LoginAuthentication(final Response<LoginResponse> response) {
        try{
            firebaseAuth.signOut();
            firebaseAuth.signInWithEmailAndPassword(response.body().getApplicationgmail(),response.body().getApplicationgmail()).addOnCompleteListener(ActivityLogin.this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (!task.isSuccessful()) {
                        Util.ShowToastMessage("" + task.getException());
                    }
                    else
                    {
                        try {
                            Gson gson = new Gson();
                            // The round trip through Gson and JSONObject lets obj.has test which
                            // fields the response actually carried; Gson omits null fields by
                            // default, so absent values are skipped below.
                            JSONObject obj = new JSONObject(gson.toJson(response.body()));

                            Preference.setDataLogin(obj.toString());

                            if (obj.has(AppConstants.block_status)){
                                Util.blockUser = response.body().getBlock_status();
                            }

                            if (obj.has(AppConstants.max_click)){
                                // Integer.valueOf throws on a non-numeric max_click; the catch
                                // below then skips the rest of this block, but the id saving and
                                // navigation after it still run.
                                Preference.setMaxAdClick(Integer.valueOf(response.body().getMax_click()));
                            }

                        } catch (Exception exception) {
                            exception.printStackTrace();
                            Log.e("-----exception", exception + "");
                        }
                        // Outside the try, so these run even if storing or parsing the preferences
                        // above failed.
                        Preference.setUID(response.body().getData().getUnique_id());
                        Preference.setGCMID(response.body().getGcm_id());

                        Intent in_login = new Intent(getApplicationContext(), ActivityMain.class);
                        in_login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        in_login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        in_login.putExtra("isFromNotification","");
                        startActivity(in_login);
                        // Finishing removes the login screen so pressing back on the main screen
                        // does not return here.
                        finish();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registers with GCM off the main thread, since register performs network I/O. The id is
     * written to the GcmId field and stored only when it is non-empty and not the text "null"; an
     * IOException is swallowed, leaving GcmId as it was.
     */
    private void RegisterProcessInBackground() {

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    if (googleCloudMessaging == null) {
                        googleCloudMessaging = GoogleCloudMessaging.getInstance(ActivityLogin.this);
                    }
                    GcmId = googleCloudMessaging.register(Util.GOOGLE_SENDER_ID);
                    if (!GcmId.isEmpty() && !GcmId.equals("null")) {
                        Preference.setGCMID(GcmId);
                    }
                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {


            }
        }.execute(null, null, null);
    }

    /**
     * Returns true only when Play services report SUCCESS; for a user-recoverable error it also
     * shows the platform's resolution dialog, and in every other case returns false silently.
     */
    private boolean ValidatePlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Binds the form views, routes both clickable views to onClick and applies the shared fonts
     * across the main layout.
     */
    private void findViews()
    {
        et_Mno = findViewById(R.id.et_Mno);
        et_PassW = findViewById(R.id.et_PassW);
        loginButton = findViewById(R.id.btn_Login);
        signupText = findViewById(R.id.tv_Signup);
        ll_MainLayout = findViewById(R.id.ll_MainLayout);

        loginButton.setOnClickListener(this);
        signupText.setOnClickListener(this);

        Util.setFontStyles(ll_MainLayout);
    }

    /**
     * First tries the single-id getDeviceId, whose success marks the permission as held. The
     * second block runs whenever Imei2 is still empty, which is always the case before it is first
     * filled; on a two-slot device it reads both slots, otherwise slot 0 only. Linkage errors from
     * the per-slot methods on older platforms are caught.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getImeiNumberMethod() {

        try{
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            Imei1 = telephonyManager.getDeviceId();
            isPermission = true;
        }catch (Exception e1){
            e1.printStackTrace();
            isPermission = false;
        }

        try{
            if (Imei1 == null || Imei1.isEmpty() || Imei2.isEmpty()){
                try {
                    TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                    Log.e("Mobile", "Single or Dula Sim " + manager.getPhoneCount());
                    try {
                        if (manager.getPhoneCount() == 2) {
                            Imei1 = manager.getDeviceId(0);
                            Imei2 = manager.getDeviceId(1);
                        }else{
                            Imei1 = manager.getDeviceId(0);
                        }
                        Log.e("Mobile imei", "Single 1 " + Imei1);
                        Log.e("Mobile imei", "Single 2 " + Imei2);
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }

                }catch (NoClassDefFoundError e1){
                    e1.printStackTrace();
                }catch (NoSuchMethodError e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            isPermission = false;
            e.printStackTrace();
        }

        // isPermission is set only by the first read and the outer catch, so a later successful
        // slot read does not clear a false here and the request still goes out.
        if (!isPermission && !isPermissionDenied){
            marshmallowPermission();
        }
    }

    /**
     * Uses the cached push id from Preference when one exists and registers in the background only
     * when it is empty; without Play services nothing is fetched.
     */
    public void getGcmId() {
        if (ValidatePlayServices()) {
            googleCloudMessaging = GoogleCloudMessaging.getInstance(this);
            GcmId = Preference.getGCMID();

            if (GcmId.isEmpty()) {
                RegisterProcessInBackground();
            }

        }
    }

    /**
     * Request code 100 is the value onRequestPermissionsResult switches on.
     */
    public void marshmallowPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
    }

    @Override
    public void onBackPressed() {
        BackCode();
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: number present, number at least ten characters, password present,
        // then connectivity; the first failing check shows its message and focuses its field. E.g.
        // "98765" fails the length check. The password is not trimmed, so spaces count.
        if (v == loginButton) {

            MNo = et_Mno.getText().toString().trim();
            PassW = et_PassW.getText().toString();

            if (!MNo.isEmpty()) {
                if (MNo.length() >= 10) {
                    if (!PassW.isEmpty()) {
                        if (Util.isInterNetAvailable(ActivityLogin.this, true)) {
                            AttemptLogin();
                        }
                    }else{
                        Util.ShowToastMessage(getString(R.string.enter_passw));
                        et_PassW.requestFocus();
                    }
                }else{
                    Util.ShowToastMessage(getString(R.string.enter_mno10));
                    et_Mno.requestFocus();
                }
            } else {
                Util.ShowToastMessage(getString(R.string.enter_mno));
                et_Mno.requestFocus();
            }
        }
        else if (v == signupText) {
            // Opens registration without finishing this activity, so back returns to the login
            // screen.
            Intent in_login = new Intent(getApplicationContext(), ActivityRegister.class);
            in_login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in_login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in_login);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activityLogin = this;

        firebaseAuth = FirebaseAuth.getInstance();

        findViews();

    }

    /**
     * On a grant, re-reads the IMEI values. On the first refusal the request is repeated once and
     * isPermissionDenied is set, so a second refusal ends the cycle.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isPermission = true;
                    getImeiNumberMethod();
                } else {
                    try {
                        isPermission = false;
                        if (!isPermissionDenied) {
                            isPermissionDenied = true;
                            ActivityCompat.requestPermissions(ActivityLogin.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                        }
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
                break;


        }

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the push id and IMEI values are refreshed each time the screen
        // returns, including after the permission dialog closes.
        getGcmId();
        getImeiNumberMethod();

        super.onResume();
    }
}
