/*
 * Checks ConnectionUtil's request path against a local JDK HttpServer, along with the error string
 * for a malformed URL and for a closed port. It also checks that haveInternet is true only for a
 * connected network that is not roaming, and that the no-internet call shows its toast.
 */
package com.teltator.tetrisspace.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;
import com.teltator.tetrisspace.R;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectionUtilTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Fetches the page and reads its body in one step, as the app does.
	 */
	private String get(String url) {
		return ConnectionUtil.getRequestResult(ConnectionUtil.getServerResponse(context, url));
	}

	@Test
	public void requestGivesTheBodyOfALocalPage() throws Exception {
		// Port 0 lets the system choose a free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/scores", exchange -> {
			byte[] body = "top\nscores".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			// The body's line break is gone in the result, so the lines are joined without a
			// separator.
			assertEquals("topscores", get("http://127.0.0.1:" + server.getAddress().getPort() + "/scores"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void malformedUrlAndClosedPortGiveError() throws Exception {
		// The space makes the URI invalid, which gives the error string.
		assertEquals(ConnectionUtil.ERROR_STRING, get("http://bad host/"));
		int port;
		// The socket is closed right after taking its port, so nothing listens there and the
		// request fails.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// Clears the toast from the bad URL, so the count below covers only the closed port.
		ShadowToast.reset();
		assertEquals(ConnectionUtil.ERROR_STRING, get("http://127.0.0.1:" + port + "/"));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void internetOnlyWhenConnectedAndNotRoaming() {
		ShadowConnectivityManager connectivity = shadowOf(context.getSystemService(ConnectivityManager.class));
		NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		connectivity.setActiveNetworkInfo(network);
		assertTrue(ConnectionUtil.haveInternet(context));
		connectivity.setActiveNetworkInfo(null);
		assertFalse(ConnectionUtil.haveInternet(context));
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(ConnectionUtil.haveInternet(context));
		// The same connected network, now roaming, no longer counts as internet.
		network.setRoaming(true);
		connectivity.setActiveNetworkInfo(network);
		assertFalse(ConnectionUtil.haveInternet(context));

		ConnectionUtil.showDialogWhenNoInternet(context);
		assertEquals(context.getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast());
	}
}
