/*
 * Pending work reply. pending_work is a string that ActivityTaskPartition formats into its text.
 */
package com.rentavo.approvas.Model;

public class PendingWorkTaskResponse extends BaseResponse {

    private String pending_work;

    public String getPending_work() {
        return pending_work;
    }
}
