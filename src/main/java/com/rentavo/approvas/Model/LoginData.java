/*
 * Nested data object of the login reply, whose unique_id becomes the UID stored in Preference.
 */
package com.rentavo.approvas.Model;

public class LoginData {

    private String unique_id;

    public String getUnique_id() {
        return unique_id;
    }
}
