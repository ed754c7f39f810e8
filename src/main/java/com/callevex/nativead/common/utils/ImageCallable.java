/*
 * Downloads an image from a URL into memory, then decodes it smaller by powers of two until it
 * fits the maximum width and height. As a Callable it can run off the calling thread. call()
 * throws if the URL cannot be opened or read, and the stream is closed either way.
 */
package com.callevex.nativead.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * 加载图片：按最大宽高缩小采样
 */
public class ImageCallable implements Callable<Bitmap> {
    private final String url;
    private final int maxWidth;
    private final int maxHeight;

    public ImageCallable(String url, int maxWidth, int maxHeight) {
        this.url = url;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap call() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new URL(url).openStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        byte[] data = out.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = 1;
        // Doubles the sample size until both sides fit. For 1280x720 into 400x400: 1 gives 1280, 2
        // gives 640, 4 gives 320x180, so the sample size is 4.
        while (options.outWidth / options.inSampleSize > maxWidth
                || options.outHeight / options.inSampleSize > maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // BitmapFactory returns null when the bytes are not an image it can decode.
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
