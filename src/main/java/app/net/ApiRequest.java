/*
 * Describes one outgoing HTTP call (URL, method, optional body, headers, content type, tag). It is
 * built only through create, which rejects a null URL or a body-less POST and then leaves the
 * defaults to the constructor.
 */
package app.net;

import java.util.ArrayList;

import app.codec.SimpleEntry;

public final class ApiRequest {
	public static enum HttpMethod {
		GET,
		POST,
		HEAD;
	}
	
	HttpMethod method = HttpMethod.GET;
	boolean enabled;
	String url;
	byte[] body;
	ArrayList<SimpleEntry<String, String>> headers;
	String contentType;
	String tag = "";

	private ApiRequest(String url, byte[] body, HttpMethod method, String ct, boolean enabled) {
		this.url = url;
		this.method = method;
		
		// A body is copied into a private array, an empty content type becomes form-urlencoded,
		// and GET turns into POST; HEAD with a body stays HEAD.
		if (body != null) {
			if(ct == null || ct.length() == 0) {
				ct = "application/x-www-form-urlencoded";
			}
			
			this.body = new byte[body.length];
			System.arraycopy(body, 0, this.body, 0, this.body.length);
			if (this.method == HttpMethod.GET) this.method = HttpMethod.POST;
		}
		
		this.contentType = ct;
		this.enabled = enabled;
	}
	
	public static ApiRequest create(String url, HttpMethod method, byte[] body, String contentType, boolean enabled) {
		if (url == null) return null;
		if (method == HttpMethod.POST && body == null) return null;
		if (method == HttpMethod.POST) contentType = "application/x-www-form-urlencoded";
		return new ApiRequest(url, body, method, contentType, enabled);
	}
}
