/*
 * Registration reply, of which ActivityRegister reads the message and the flag.
 */
package com.rentavo.approvas.Model;

public class RegisterResponse extends BaseResponse {
}
