/*
 * Order confirmation reply holding only the inherited result code and description.
 */
package com.Sdk.Response;

public class OrderPayResponse extends ResponseBase {

    public OrderPayResponse() {
    }
}
