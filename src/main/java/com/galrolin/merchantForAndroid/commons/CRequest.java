/*
 * Splits the query of a link into a map of decoded parameters, ignoring any fragment after '#'.
 */
package com.galrolin.merchantForAndroid.commons;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query of a scanned link.
 */
public class CRequest {

    /** Query parameters of a URL, decoded: "http://h/down?commodityid=1&x=2" gives {commodityid=1, x=2}. */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> map = new HashMap<String, String>();
        if (url == null) {
            return map;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return map;
        }
        String query = url.substring(q + 1);
        // Cutting the fragment keeps it out of the last value, so "a=1#top" gives a=1.
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            // A pair without '=' maps its key to "", e.g. "flag" gives {flag=""}. A repeated key
            // keeps its last value.
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                // A malformed escape such as "%zz" makes decode throw, and the pair is then kept
                // undecoded.
                map.put(key, value);
            }
        }
        return map;
    }
}
