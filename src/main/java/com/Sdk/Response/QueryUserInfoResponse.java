/*
 * User profile reply; usercoin is a string that must parse as an integer, or the user-info request
 * is reported as failed.
 */
package com.Sdk.Response;

public class QueryUserInfoResponse extends ResponseBase {

    public String globalusercode;
    public String username;

    public String nickname;
    public String usercoin;
    public String userbirth;
    public int usersex;
    public String telephone;

    public QueryUserInfoResponse() {

    }

}
