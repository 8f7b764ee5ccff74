/*
 * One rank list entry: position, user code and name, score and submission time.
 */
package com.Sdk.Response;

public class QueryApplicationRankInfo {

    public int rankindex;
    public String globalusercode;
    public String username;
    public String score;
    public String submittime;

    public QueryApplicationRankInfo() {
    }

}
