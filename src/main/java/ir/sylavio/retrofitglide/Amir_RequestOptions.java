/*
 * Holds a Glide RequestOptions; the field starts null until Initialize runs.
 */
package ir.sylavio.retrofitglide;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.request.RequestOptions;

@BA.ShortName("Amir_RequestOptions")
public class Amir_RequestOptions {
	
	public RequestOptions RequestOptions;
	
	public void Initialize() {
		RequestOptions = new RequestOptions();
	}
}
