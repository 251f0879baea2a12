package com.teltator.tetrisspace.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Wraps the calls that throw for ConnectionUtil: a failure is shown to the user and logged, and
 * null is given instead.
 */
public class ExeptionsWrapper {

	private static final String TAG = "ExeptionsWrapper";

	public static URI getUriExeption(Context context, String url) {
		try {
			return new URI(url);
		} catch (URISyntaxException e) {
			showError(context, e);
			return null;
		}
	}

	public static HttpResponse getHttpResponseExeption(Context context, URI uri) {
		try {
			return new DefaultHttpClient().execute(new HttpGet(uri));
		} catch (Exception e) {
			showError(context, e);
			return null;
		}
	}

	private static void showError(Context context, Exception e) {
		Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
		Log.e(TAG, e.toString(), e);
	}
}
