/*
 * Declares the Retrofit endpoints that the app calls. Each returns a Call that callers, such as
 * the withdrawal fragments, enqueue to get an asynchronous reply parsed into the named response
 * model. All endpoints but one are form-encoded POSTs, and their @Field strings become the form
 * keys. Renaming a Java parameter therefore changes nothing on the wire, but editing a @Field
 * string changes the request.
 */
package com.rentavo.approvas.Interfaces;

import com.rentavo.approvas.CommonClass.AppConstants;
import com.rentavo.approvas.Model.AddUserResponse;
import com.rentavo.approvas.Model.GroupResponse;
import com.rentavo.approvas.Model.HelpHistoryReponse;
import com.rentavo.approvas.Model.HelpResponse;
import com.rentavo.approvas.Model.LoginResponse;
import com.rentavo.approvas.Model.NiceWorkResponse;
import com.rentavo.approvas.Model.PendingWorkTaskResponse;
import com.rentavo.approvas.Model.RegisterResponse;
import com.rentavo.approvas.Model.UserBalance;
import com.rentavo.approvas.Model.UserNotificationResponse;
import com.rentavo.approvas.Model.WithdrawalHistoryResponse;
import com.rentavo.approvas.Model.WithdrawalResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Appservice {
    /**
     * Interface fields are implicitly public static final, so this is a constant exposing
     * AppConstants.MainUrl as Appservice.BASE_URL. The relative paths below resolve against
     * whatever base URL the Retrofit instance is built with.
     */
    String BASE_URL= AppConstants.MainUrl;
    /**
     * Login and register both send two IMEI fields and a gcm_id along with the credentials.
     */
    @FormUrlEncoded
    @POST("Android/authentication")
    Call<LoginResponse> getDataLogin(
            @Field("mobile_no") String mobileNo,
            @Field("user_password") String userPassword,
            @Field("mob_imei") String mobImei,
            @Field("mob_imei2") String mobImei2,
            @Field("gcm_id") String gcmId

    );
    @FormUrlEncoded
    @POST("Android/register")
    Call<RegisterResponse> getDataRegister(
            @Field("user_name") String userName,
            @Field("referral") String referral,
            @Field("mobile_no") String mobileNo,
            @Field("user_password") String userPassword,
            @Field("mob_imei") String mobImei,
            @Field("mob_imei2") String mobImei2,
            @Field("gcm_id") String gcmId

    );

    @FormUrlEncoded
    @POST("Help_Support/add")
    Call<HelpResponse> getHelp(
            @Field("user_unique_id") String user_unique_id,
            @Field("description") String description
    );

    @FormUrlEncoded
    @POST("Help_Support/report")
    Call<HelpHistoryReponse> getDataHelpHistory(
            @Field("user_unique_id") String user_unique_id
    );

    @FormUrlEncoded
    @POST("Android/UnderJoining")
    Call<GroupResponse> getGroup(
            @Field("user_unique_id") String user_unique_id
    );





    @FormUrlEncoded
    @POST("Android/getUserBalance")
    Call<UserBalance> getDataUserBalance(
            @Field("user_unique_id") String user_unique_id
    );

    @GET("Android/userNotification")
    Call<UserNotificationResponse> getuserNotification(
    );


    /**
     * WithdrawalFragment calls this with a fixed wallet name, and the amount is sent as the raw
     * text the user typed. All four values travel as form strings.
     */
    @FormUrlEncoded
    @POST("Android/WalletWithdrawal")
    Call<WithdrawalResponse> getWithdrawal(
            @Field("user_unique_id") String user_unique_id,
            @Field("wallet_name") String wallet_name,
            @Field("mobile_no") String mobile_no,
            @Field("amount") String amount
    );

    /**
     * Used by WithdrawalHFragment. It takes only the user id, and the records in the reply fill
     * the history list.
     */
    @FormUrlEncoded
    @POST("Android/withdrawalData")
    Call<WithdrawalHistoryResponse> getWithdrawalHistory(
            @Field("user_unique_id") String user_unique_id
    );

    @FormUrlEncoded
    @POST("Weekly/NiceWork")
    Call<NiceWorkResponse> getDataNiceWork(
            @Field("user_unique_id") String user_unique_id
    );


    /**
     * Unlike the other weekly endpoints, this one also sends task_name alongside the user id.
     */
    @FormUrlEncoded
    @POST("Weekly/PendingWorkTask")
    Call<PendingWorkTaskResponse> getDataPendingWorkTask(
            @Field("user_unique_id") String user_unique_id,
            @Field("task_name") String task_name
    );


    @FormUrlEncoded
    @POST("Weekly/AddUser")
    Call<AddUserResponse> getDataAddUser(
            @Field("user_unique_id") String user_unique_id
    );

}
