/*
 * Checks two pieces of RequestParamCreator directly, with no app driver: the MD5 sign it writes
 * into a request's parameter map, and how it parses a reply into BaseBack.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.RequestParamCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TreeMap;

/** The request sign and the reply envelope that every backend call rests on. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {
    /**
     * Lowercase hex of the digest; signum 1 keeps the number positive, and %032x pads with zeros
     * so a leading zero byte still gives 32 characters.
     */
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signCoversPathSortedNonEmptyParamsAndToken() throws Exception {
        // A static field shared by every request; it is set first because the expected sign ends
        // with this token.
        DataConst.TOKEN = "tok";
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("skip", 0);
        map.put("appuser", "u1");
        map.put("memo", "");
        map.put("sign", "stale");
        String query = new RequestParamCreator().createStrParam_forAppUserGet("/members", map);
        // Expected input traced: path, then appuser=u1&skip=0 in key order, with the empty memo
        // and the old sign left out, then the token with no separator.
        assertEquals(md5("/membersappuser=u1&skip=0tok"), map.get("sign"));
        // The empty memo stays in the query even though the sign skips it.
        assertTrue(query, query.contains("sign=" + map.get("sign")) && query.contains("memo="));
    }

    @Test
    public void replyEnvelopeKeepsDataAsTextAndSurvivesGarbage() {
        RequestParamCreator creator = new RequestParamCreator();
        BaseBack back = creator.parseBaseBack("{\"code\":1001,\"data\":{\"total\":1},\"ts\":5}");
        assertEquals(1001, back.code);
        assertEquals("{\"total\":1}", back.data);
        assertEquals(5, back.ts);
        // Text that is not JSON still yields a BaseBack, with code left at 0.
        BaseBack broken = creator.parseBaseBack("not json");
        assertNotNull(broken);
        assertEquals(0, broken.code);
    }
}
