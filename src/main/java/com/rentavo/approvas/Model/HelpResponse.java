/*
 * Reply model with no fields beyond BaseResponse's flag and message.
 */
package com.rentavo.approvas.Model;

public class HelpResponse extends BaseResponse {
}
