/*
 * Reply to pushData's report, of which only the message is read.
 */
package com.rentavo.approvas.Model;

public class NiceWorkResponse extends BaseResponse {
}
