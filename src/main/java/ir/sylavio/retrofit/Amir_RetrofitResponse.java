/*
 * Wraps a Retrofit Response so B4A code can read its success flag, status code, message, headers
 * and body. Import must run before any getter, because each getter reads the stored response. The
 * body accessors build a new wrapper on every call.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import okhttp3.ResponseBody;

import retrofit2.Response;

@BA.ShortName("Amir_RetrofitResponse")
public class Amir_RetrofitResponse {
	
	Response response;
	
	public void Import(Response response) {
		this.response = response;
	}
	
	public Response Export() {
		return response;
	}
	
	/**
	 * isSuccessful
	 */
	public boolean isSuccessful() {
		return response.isSuccessful();
	}
	
	/**
	 * Gets Message
	 */
	public String getMessage() {
		return response.message();
	}
	
	/**
	 * Gets Response Code
	 */
	public int getCode() {
		return response.code();
	}
	
	/**
	 * Gets Response Body
	 */
	public Amir_ResponseBody BodyResponse(){
		Amir_ResponseBody body = new Amir_ResponseBody();
		// The cast works only when the call's declared body type is okhttp3 ResponseBody; any
		// other type throws ClassCastException.
		body.Import((ResponseBody) response.body());
		return body;
	}
	
	public Amir_RetrofitResponse BodyRetrofitResponse(){
		Amir_RetrofitResponse bodyResponse = new Amir_RetrofitResponse();
		// Works only when the body is itself a Retrofit Response.
		bodyResponse.Import((Response) response.body());
		return bodyResponse;
	}
	
	/**
	 * Gets Error Response Body
	 */
	public Amir_ResponseBody ErrorBody(){
		Amir_ResponseBody errorBody = new Amir_ResponseBody();
		// Retrofit fills errorBody only for unsuccessful responses, so on success the wrapper
		// receives null.
		errorBody.Import(response.errorBody());
		return errorBody;
	}
	
	/**
	 * Gets Response Body as Object
	 */
	public Object BodyObject() {
		return response.body();
	}
	
	/**
	 * Gets Raw Response
	 */
	public okhttp3.Response getRaw() {
		return response.raw();
	}
	
	/**
	 * Gets All Headers names
	 */
	public Object[] getHeadersNames() {
		return response.headers().names().toArray();
	}
	
	/**
	 * Gets Header by name
	 */
	public String getHeader(String name) {
		return response.headers().get(name);
	}
	
	@BA.Hide
	@Override
	public String toString() {
		return getMessage();
	}
	
}
