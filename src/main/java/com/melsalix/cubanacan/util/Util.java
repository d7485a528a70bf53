/*
 * Mixed helpers: Bitmap to and from Base64 text, draining a stream into bytes, dp and pixel
 * conversion, adding percentage surcharges, compact number text, measuring wrapped text height,
 * screen width, and XOR-with-key decoding. Each method stands alone, and only decodeKey calls
 * another member, xorWithKey.
 */
package com.melsalix.cubanacan.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

public class Util {
    private static final DecimalFormat DF = new DecimalFormat("0.00");

    public static String BitMapToStringSinCompresion(Bitmap bitmap) {
        String encodedImage = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 100, then as Base64 without line breaks; any exception
            // returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            encodedImage = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
        return encodedImage;
    }

    /**
     * Reads in 10 KB chunks until read returns -1, or 0. The stream is not closed here, so the
     * caller must close it.
     */
    public static byte[] convertStreamToByteArray(InputStream is) throws IOException {
        int BUFFER_SIZE = 1024 * 10;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int size = 0;
        while ((size = is.read(buffer, 0, BUFFER_SIZE)) > 0) {
            baos.write(buffer, 0, size);
        }
        byte[] byteArray = baos.toByteArray();
        return byteArray;
    }

    public static Bitmap StringToBitMapSinCompresion(String encodedImage) {
        Bitmap bitmap = null;
        try {
            // An empty string returns null without decoding; a decoding failure is caught and also
            // yields null.
            if (!"".equals(encodedImage)) {
                byte[] decodedString = Base64.decode(encodedImage, Base64.NO_WRAP);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution.
                options.inSampleSize = 1;
                bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
            }
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline; at 480 dpi, 10 dp gives 10 * 3 = 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The inverse of convertDpToPixel: 30 px at 480 dpi gives 10 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Adds 10 percent: 200 gives 220.0.
     */
    public static double sumAmount(long amount) {
        return amount + (amount * 0.10);
    }

    public static int sumAmountInt(long amount) {
        // The cast truncates: 15 gives 16.5, returned as 16.
        return (int) (amount + (amount * 0.10));
    }


    public static double sumAmount(int amount) {
        return amount + (amount * 0.10);
    }

    /**
     * payment is a percentage: amount 200 with payment 5 gives 200 + 0.05 * 200 = 210.
     */
    public static double sumAmount(double amount, double payment) {
        return amount + ((payment / 100) * amount);
    }

    public static String getRoundCant(double cant) {
        String cants;
        // Whole values print with no decimals (3.0 gives "3"); others print with at most one
        // decimal (3.14 gives "3.1").
        if (cant != (int) cant) {
            DecimalFormat df = new DecimalFormat("#.#");
            cants = df.format(cant);
        } else {
            DecimalFormat df2 = new DecimalFormat("#");
            cants = df2.format(cant);
        }

        return cants;
    }

    /**
     * Lays out a throwaway TextView no wider than deviceWidth and with unbounded height, then
     * returns its measured height. Padding is applied left, right and bottom but not top, and
     * textSize is in sp.
     */
    public static int getHeight(Context context, CharSequence text, int textSize, int deviceWidth, Typeface typeface, int padding) {
        TextView textView = new TextView(context);
        textView.setPadding(padding, 0, padding, padding);
        textView.setTypeface(typeface);
        textView.setText(text, TextView.BufferType.SPANNABLE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthSpec, heightSpec);
        return textView.getMeasuredHeight();
    }

    public static int getDeviceWidth(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int deviceWidth;
        // API 13 and later read the width through getSize; older versions fall back to getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            deviceWidth = size.x;
        } else {
            deviceWidth = display.getWidth();  // deprecated
        }
        return deviceWidth;
    }

    /**
     * Same scheme as TextUtil.decodeText: Base64 decoding outside the try, then XOR with the
     * cyclic key and the platform default charset.
     */
    public static String decodeKey(String encrypttext, String key) {
        byte[] decode = Base64.decode(encrypttext, Base64.NO_WRAP);
        try {
            return new String(xorWithKey(decode, key.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Each byte is XORed with key[i % key.length]; the output has the input's length.
     */
    private static byte[] xorWithKey(byte[] a, byte[] key) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ key[i % key.length]);
        }
        return out;
    }
}
