/*
 * Balance reply that holds balances and earnings as strings, next to block_status. max_click is an
 * Integer here, unlike the string in the login reply, so Gson leaves it null when the field is
 * absent.
 */
package com.rentavo.approvas.Model;

public class UserBalance extends BaseResponse {

    private String main_balance;

    private String earning;

    private String wallet;

    private String referral_earning;

    private String block_status;

    private Integer max_click;

    public String getMain_balance() {
        return main_balance;
    }

    public String getEarning() {
        return earning;
    }

    public String getWallet() {
        return wallet;
    }

    public String getReferral_earning() {
        return referral_earning;
    }

    public String getBlock_status() {
        return block_status;
    }

    public Integer getMax_click() {
        return max_click;
    }
}
