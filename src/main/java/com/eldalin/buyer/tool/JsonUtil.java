/*
 * Reads a whole asset file into a String, 8 KB at a time, and decodes it as UTF-8; any I/O failure
 * is printed and becomes "", so a caller can't tell a missing asset from an empty one.
 */
package com.eldalin.buyer.tool;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonUtil {

    /**
     * The text of assets/&lt;assetName&gt; (UTF-8), or "" when it can't be read.
     */
    public static String getJson(Context context, String assetName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = context.getAssets().open(assetName);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            // The bytes are decoded only once all of them are gathered, so a multi-byte character
            // split across two reads still comes out whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
