/*
 * One group entry that Gson fills from the JSON fields user_name and user_count, both kept as
 * strings.
 */
package com.rentavo.approvas.Model;

public class ArrayGroup {

    private String user_name;

    private String user_count;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_count() {
        return user_count;
    }
}
