/*
 * Order state snapshot posted to the handler when polling sees a change or gives up.
 */
package com.Sdk.Response;

public class StateResult {

    public String order_number;
    public int state;
    public String order_state_desc;

    public StateResult() {
    }
}
