/*
 * Holds an HTTP result: a status code that stays -1 until set, a message, header collections
 * created empty, and the raw body bytes.
 */
package app.net;

import java.util.ArrayList;
import java.util.HashMap;

public class ApiResponse {
	int statusCode = -1;
	String message="";
	ArrayList<String> headerNames;
	HashMap<String, java.util.List<String>> headers;
	byte[] body;
	
	public ApiResponse() {
		this.headerNames = new ArrayList<String>(1);
		this.headers = new HashMap<String, java.util.List<String>>(6);
	}
	
	public final byte[] getBody() {
		return body;
	}
}
