/*
 * Text helpers: comparing string maps, reversible XOR-with-key encoding wrapped in Base64, and
 * reading raw resources or files into strings. encodeKey and decodeText share xorWithKey, so text
 * encoded with a key decodes with the same key.
 */
package com.melsalix.cubanacan.util;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TextUtil {


    /**
     * Returns true only when both maps are non-null, have equal size, and every m1 key maps to an
     * equal String in m2. Equal sizes plus every m1 key matching means the key sets are the same.
     * Keys and values are cast to String.
     */
    public static boolean equalsHashMap(HashMap m1, HashMap m2) {

        if (m1 == null || m2 == null || (m1.size() != m2.size()))
            return false;

        for (Map.Entry entry : (Set<Map.Entry>) m1.entrySet()) {
            String key = (String) entry.getKey();
            if (!((String) entry.getValue()).equals((String) m2.get(key)))
                return false;
        }
        return true;
    }

    public static InputStream readInputStreamById(Context context, int idRaw) {
        InputStream inputStream = context.getResources().openRawResource(idRaw);
        return inputStream;
    }

    /**
     * @param s1 Str1: Valor original
     * @param s2 Str2: Clave de encriptado
     * @return Valor cifrado con XOR y codificado en Base64, o vacio si falla.
     */
    public static String encodeKey(String s1, String s2) {
        try {
            String encodIot = "";
            // Each byte is XORed with the key bytes repeated cyclically, then encoded as Base64
            // without line breaks.
            byte[] bytes = xorWithKey(s1.getBytes("UTF-8"), s2.getBytes("UTF-8"));
            encodIot = Base64.encodeToString(bytes, Base64.NO_WRAP);
            return encodIot;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        // Any failure ends in the Base64 form of zero bytes.
        return Base64.encodeToString(new byte[]{}, Base64.NO_WRAP);
    }

    public static String decodeText(String encrypttext, String key) {
        // Decoding happens before the try, so malformed Base64 is not caught here.
        byte[] decode = Base64.decode(encrypttext, Base64.NO_WRAP);
        try {
            // XOR is its own inverse, so the same key restores the original bytes; they are turned
            // into text with the platform default charset.
            return new String(xorWithKey(decode, key.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * out[i] = a[i] ^ key[i % key.length]; with a 3-byte key, input byte 4 uses key byte 1. The
     * output is as long as the input.
     */
    private static byte[] xorWithKey(byte[] a, byte[] key) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ key[i % key.length]);
        }
        return out;
    }

    /**
     * Lines are concatenated with no separator, so a resource holding "a\nb" returns "ab".
     */
    public static String readRawById(Context context, int idRaw) {
        InputStream inputStream = context.getResources().openRawResource(idRaw);

        BufferedReader in =
                new BufferedReader(new InputStreamReader(inputStream));

        String line = "";
        String buffer = "";

        boolean loop = true;
        while (loop) {
            try {
                line = in.readLine();
                if (line != null)
                    buffer += line;
                else
                    loop = false;
            } catch (Exception e) {
                // A read error stops the loop, and the text read so far is returned.
                e.printStackTrace();
                loop = false;
            }
        }
        // Closing the reader closes the resource stream too.
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Lines are joined with "\n" between them but none at the end, and the reader is closed before
     * returning.
     */
    private static String convertStreamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        Boolean firstLine = true;
        while ((line = reader.readLine()) != null) {
            if (firstLine) {
                sb.append(line);
                firstLine = false;
            } else {
                sb.append("\n").append(line);
            }
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Any exception, such as a missing file, is swallowed and an empty string is returned.
     */
    public static String readStringFromFile(String path) {
        String text = "";

        File fl = new File(path);

        try {
            FileInputStream fin = new FileInputStream(fl);
            text = convertStreamToString(fin);
            fin.close();
        } catch (Exception e) {
        }

        return text;
    }
}
