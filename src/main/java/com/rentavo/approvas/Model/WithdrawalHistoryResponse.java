/*
 * Withdrawal history reply, in which Gson maps getWithdrawalHistory to ArrayWithdrawalH entries.
 */
package com.rentavo.approvas.Model;

import java.util.List;

public class WithdrawalHistoryResponse extends BaseResponse {

    private List<ArrayWithdrawalH> getWithdrawalHistory;

    public List<ArrayWithdrawalH> getGetWithdrawalHistory() {
        return getWithdrawalHistory;
    }
}
