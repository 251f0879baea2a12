/*
 * Wraps HTTP fetching and connectivity checks: getServerResponse builds a URI and runs the request
 * through ExeptionsWrapper, and getRequestResult reads the response body into one string.
 * haveInternet lets callers check for a connected, non-roaming network, and
 * showDialogWhenNoInternet shows a short toast when there is none.
 */
package com.teltator.tetrisspace.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.teltator.tetrisspace.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;

public class ConnectionUtil {

	public static final String ERROR_STRING = "Error";

	public static HttpResponse getServerResponse(Context activity, String url) {
		URI uri = ExeptionsWrapper.getUriExeption(activity, url);
		return ExeptionsWrapper.getHttpResponseExeption(activity, uri);
	}

	public static String getRequestResult(HttpResponse response) {

		// Any exception while opening or reading the body, including a missing entity, leaves this
		// sentinel as the result instead of propagating.
		String result = ERROR_STRING;
		try (InputStream in = response.getEntity().getContent()) {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in));
			StringBuilder str = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are appended without their separators, so a multi-line body comes back
				// joined into a single line.
				str.append(line);
			}
			result = str.toString();
		} catch (Exception ex) {
			return result;
		}
		return result;
	}

	public static boolean haveInternet(Context appContext) {
		ConnectivityManager connect = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = connect.getActiveNetworkInfo();
		Log.d("Check internet connection", "Check internet connection");

		// A roaming connection counts as no internet, so callers treat it the same as being
		// offline.
		return info != null && info.isConnected() && !info.isRoaming();
	}

	public static void showDialogWhenNoInternet(Context appContext) {
		Toast.makeText(appContext,
				appContext.getString(R.string.text_no_internet),
				Toast.LENGTH_SHORT).show();
		Log.i(appContext.getString(R.string.text_no_internet),
				"No internet connection available");
	}
}
