/*
 * Rank list reply holding the entries plus the current score and rank index; the entry list starts
 * empty rather than null.
 */
package com.Sdk.Response;

import java.util.ArrayList;
import java.util.List;

public class QueryApplicationRankListResponse extends ResponseBase {

    public List<QueryApplicationRankInfo> sturcture;

    public String currscore;
    public int currankindex;
    public int ranknumber;

    public QueryApplicationRankListResponse() {
        sturcture = new ArrayList<QueryApplicationRankInfo>();
    }
}
