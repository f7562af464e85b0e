/*
 * A POST request whose body parser is set after construction through setParser; getParser returns
 * null until then.
 */
package http;

import app.body.RequestBody2;

public class PostRequest extends HttpRequest {

	public static final Method2 METHOD = Method2.POST;

	public PostRequest(String url) {
		super(url, METHOD);
	}

	@Override
	public RequestBody2 getParser() {
		return parser;
	}

	public void setParser(RequestBody2 parser) {
		this.parser = parser;
	}
	

}
