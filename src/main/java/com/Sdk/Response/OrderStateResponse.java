/*
 * Order status query reply; orderstatus and orderstatusdescription are read only when the
 * inherited resultcode is 0.
 */
package com.Sdk.Response;

public class OrderStateResponse extends ResponseBase {

    public String apporderno;
    public String globalusercode;
    public String productcode;

    public int amount;
    public int orderstatus;

    public String orderstatusdescription;
    public String ordertime;
    public String paytime;
    public String extrainfo;

}
