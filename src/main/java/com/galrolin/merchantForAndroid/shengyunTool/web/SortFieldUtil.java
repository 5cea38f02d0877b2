package com.galrolin.merchantForAndroid.shengyunTool.web;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.message.BasicNameValuePair;

/**
 * Sign rule: keys sorted ascending (String order), entries whose value is null or "" left out,
 * each written raw as key=String.valueOf(value), joined with "&" (e.g. "a=1&b=x").
 * RequestParamCreator signs md5(path + that string + token-or-secret).
 * The GET and POST builders send every non-null entry, "sign" included.
 */
public class SortFieldUtil {

    public String toStringBySort_WithoutNoneValue(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<String, Object>(map).entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            String value = String.valueOf(e.getValue());
            if (value.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    /** "?k1=v1&k2=v2" with UTF-8 percent-encoded values (space as %20), keys sorted; "" for an empty map. */
    public String createStrParam_getStyle(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<String, Object>(map).entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            sb.append(sb.length() == 0 ? '?' : '&');
            try {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8").replace("+", "%20"));
            } catch (java.io.UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return sb.toString();
    }

    public ArrayList<BasicNameValuePair> createPairListParam_postStyle(Map<String, Object> map) {
        ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        for (Map.Entry<String, Object> e : new TreeMap<String, Object>(map).entrySet()) {
            if (e.getValue() != null) {
                list.add(new BasicNameValuePair(e.getKey(), String.valueOf(e.getValue())));
            }
        }
        return list;
    }
}
