/*
 * Holds fixed string constants: the backend URL, read once when the class loads, and two reply
 * field names.
 */
package com.rentavo.approvas.CommonClass;

public class AppConstants {

    /** The backend's address: the system property approvas.url, or the backend stand-in on this machine. */
    public static final String MainUrl = System.getProperty("approvas.url", "http://127.0.0.1:8080/");

    /** JSON field names of the login and balance replies, as Gson writes them. */
    public static final String block_status = "block_status";
    public static final String max_click = "max_click";
}
