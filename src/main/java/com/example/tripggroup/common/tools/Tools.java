/*
 * Reads HTTP response bodies: read drains a connection's input stream in 4 KB chunks into memory,
 * decodes it as UTF-8 and always disconnects, and doGet wraps it for a plain GET.
 */
package com.example.tripggroup.common.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Tools {

    /**
     * @return the body of a GET to url, or "" when the request fails
     */
    public String doGet(String url) {
        try {
            return read((HttpURLConnection) new URL(url).openConnection());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the body of an answered request as UTF-8 and disconnects.
     */
    public static String read(HttpURLConnection connection) throws IOException {
        // getInputStream sends the request if it has not gone yet, and throws for error statuses.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                body.write(buffer, 0, n);
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
