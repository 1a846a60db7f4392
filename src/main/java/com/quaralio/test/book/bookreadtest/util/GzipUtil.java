/*
 * Round-trips text through gzip and Base64. compress gzips the string's bytes in the platform
 * default charset and Base64-encodes the result; unCompress decodes, inflates and turns the bytes
 * back into a string with the same default charset. Empty or null input returns null, as do IO
 * failures.
 */
package com.quaralio.test.book.bookreadtest.util;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    public static String compress(String rawText) {
        if (TextUtils.isEmpty(rawText))
            return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(rawText.getBytes());
            // The gzip stream must be closed before toByteArray so its trailer is written; reading
            // out earlier gives truncated data.
            gzip.close();
            byte[] compressed = out.toByteArray();
            out.flush();
            out.close();
            return Base64Encoder.encode(compressed);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String unCompress(String encode) {

        if (TextUtils.isEmpty(encode))
            return null;

        byte[] compressed = Base64Decoder.decodeToBytes(encode);
        try {

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(compressed);
            GZIPInputStream inflaterInputStream = new GZIPInputStream(in);
            byte[] buf = new byte[1024];
            int len;
            // Copies inflated bytes 1024 at a time until read returns -1 at the end of the gzip
            // data.
            while ((len = inflaterInputStream.read(buf, 0, buf.length)) > 0) {
                out.write(buf, 0, len);
            }
            inflaterInputStream.close();
            in.close();
            out.close();
            return out.toString();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
