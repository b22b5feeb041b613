/*
 * Builds a GET request to a configurable host, sets the stored user agent and timeouts, and
 * returns the whole body as text. The connection is always disconnected afterwards.
 */
package app.support;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads one page of Instagram's web API. The base address is the setting PREF_BASE_URL
 * (Instagram's own by default) and the user agent the one that the remote settings name.
 */
public class InstagramRequest {
    public static final String DEFAULT_BASE_URL = "https://www.instagram.com";

    public static String getBaseUrl(Context context) {
        return context.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getString("PREF_BASE_URL", DEFAULT_BASE_URL);
    }

    /** Returns the body of baseUrl + path; a reply other than 200 throws IOException. */
    public static String get(Context context, String baseUrl, String path) throws IOException {
        // path is appended as is, so it must start with its own slash. Opening the connection does
        // no networking yet.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        String agent = context.getSharedPreferences("PREFERENCES_SETTINGS", Context.MODE_PRIVATE).getString("PREF_AGENT", "");
        // An empty or absent setting leaves the connection's default user agent in place.
        if (!agent.isEmpty()) {
            connection.setRequestProperty("User-Agent", agent);
        }
        // The limit is 15 seconds each for connecting and reading; exceeding either throws
        // SocketTimeoutException, which is an IOException.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // The request is actually sent here, so on Android this method must run off the main
            // thread.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8, whatever charset the reply declares.
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
