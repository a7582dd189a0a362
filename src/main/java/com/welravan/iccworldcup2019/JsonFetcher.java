/*
 * Loads JSON with one static call that blocks on the network, so it must run off Android's main
 * thread.
 */
package com.welravan.iccworldcup2019;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches a URL with an HTTP GET and parses its body as a JSON object.
 */
public class JsonFetcher {

    /**
     * Returns the parsed body, or null on any failure (network, status or JSON).
     */
    public static JSONObject fetchJson(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // throws NoSuchElementException, which the catch turns into null.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
