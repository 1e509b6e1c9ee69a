/*
 * Help history reply, in which Gson turns the JSON array getHelpHistory into ArrayHelpHResponse
 * entries.
 */
package com.rentavo.approvas.Model;

import java.util.List;

public class HelpHistoryReponse extends BaseResponse {

    private List<ArrayHelpHResponse> getHelpHistory;

    public List<ArrayHelpHResponse> getGetHelpHistory() {
        return getHelpHistory;
    }
}
