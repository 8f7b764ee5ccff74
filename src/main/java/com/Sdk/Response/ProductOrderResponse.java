/*
 * Order placement reply carrying the server order number that later status polling uses.
 */
package com.Sdk.Response;

public class ProductOrderResponse extends ResponseBase {

    public String cbmporderno;

    public ProductOrderResponse() {
    }
}
