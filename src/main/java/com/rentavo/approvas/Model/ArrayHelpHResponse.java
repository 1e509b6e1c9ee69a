/*
 * One help history entry, a question q and its answer a, filled by Gson.
 */
package com.rentavo.approvas.Model;

public class ArrayHelpHResponse {

    private String q;

    private String a;

    public String getQ() {
        return q;
    }

    public String getA() {
        return a;
    }
}
