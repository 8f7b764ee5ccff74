/*
 * Start-parameter reply whose cbmpparam holds JSON text that the init thread parses into the
 * server configuration.
 */
package com.Sdk.Response;

public class QueryStartParamsResponse extends ResponseBase {

	private String cbmpparam;

	public QueryStartParamsResponse() {

	}

	public String getCbmpparam() {
		return cbmpparam;
	}

	public void setCbmpparam(String cbmpparam) {
		this.cbmpparam = cbmpparam;
	}

}
