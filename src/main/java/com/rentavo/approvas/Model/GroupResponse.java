/*
 * Group list reply, in which Gson maps the JSON array getGroupList to ArrayGroup entries.
 */
package com.rentavo.approvas.Model;

import java.util.List;

public class GroupResponse extends BaseResponse {

    private List<ArrayGroup> getGroupList;

    public List<ArrayGroup> getGetGroupList() {
        return getGroupList;
    }
}
