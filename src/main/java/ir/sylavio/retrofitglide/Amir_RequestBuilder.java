/*
 * Holds a Glide request. Initialize starts it by loading the link as a Drawable request bound to
 * the caller's context, and r stays public for further configuration.
 */
package ir.sylavio.retrofitglide;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

@BA.ShortName("Amir_RequestBuilder")
public class Amir_RequestBuilder {
	
	public RequestBuilder<Drawable> r;
	
	/**
	 * Starts a Glide request for the link in this activity's context.
	 */
	public void Initialize(BA ba, String link) {
		r = Glide.with(ba.context).load(link);
	}
}
