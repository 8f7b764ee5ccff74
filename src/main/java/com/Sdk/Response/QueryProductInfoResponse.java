/*
 * Product list reply; the list starts empty rather than null, so it can be iterated directly.
 */
package com.Sdk.Response;

import java.util.ArrayList;
import java.util.List;

public class QueryProductInfoResponse extends ResponseBase {

    public List<QueryProductInfo> product;

    public QueryProductInfoResponse() {
        product = new ArrayList<QueryProductInfo>();
    }

}
