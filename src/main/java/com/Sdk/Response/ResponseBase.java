/*
 * Shared reply fields; a resultcode of 0 marks success in every thread that reads them.
 */
package com.Sdk.Response;

public class ResponseBase {

    public int resultcode;
    public String resultdescription;

    public ResponseBase() {
    }
}
