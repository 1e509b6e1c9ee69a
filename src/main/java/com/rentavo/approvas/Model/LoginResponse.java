/*
 * Login reply that, besides flag and message, carries block_status, max_click and gcm_id as
 * strings and the nested LoginData. Its field names match the keys in AppConstants.
 */
package com.rentavo.approvas.Model;

public class LoginResponse extends BaseResponse {

    private String applicationgmail;

    private String block_status;

    private String max_click;

    private String gcm_id;

    private LoginData data;

    public String getApplicationgmail() {
        return applicationgmail;
    }

    public String getBlock_status() {
        return block_status;
    }

    public String getMax_click() {
        return max_click;
    }

    public String getGcm_id() {
        return gcm_id;
    }

    public LoginData getData() {
        return data;
    }
}
