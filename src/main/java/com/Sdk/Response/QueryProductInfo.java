/*
 * One product entry whose type and price are strings that the product-list thread parses as
 * integers.
 */
package com.Sdk.Response;

public class QueryProductInfo {

    public String productcode;
    public String producttype;
    public String expiretime;
    public String productname;
    public String productprice;
    public String introduction;

    public QueryProductInfo() {
    }
}
