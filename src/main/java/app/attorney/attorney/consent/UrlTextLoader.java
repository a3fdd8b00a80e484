package app.attorney.attorney.consent;

import ConfigKeys.attorney.attorney.StringDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A utility class that loads text content from defined URL
 * by downloading its text data as a string in a background thread.
 */
public class UrlTextLoader {

    public String url;
    public LoadCallback callback;
    public Thread workerThread;

    /**
     * Only url and callback are kept; nothing is fetched until execute() is called.
     */
    public UrlTextLoader(Context context, String url, LoadCallback callback) {
        this.url = resolve(url);
        this.callback = callback;
    }

    /**
     * The address to fetch: the given one resolved against the system property app.server when
     * that is set (e.g. http://127.0.0.1:8089/, a stand-in server on this machine), else as given.
     */
    public static String resolve(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        try {
            return new URL(new URL(server), url).toString();
        } catch (MalformedURLException e) {
            return url;
        }
    }

    /**
     * Each call starts a new worker and overwrites workerThread, which the read loop polls for
     * interruption.
     */
    public void execute() {
        Runnable downloadTask = new LoadTask();
        workerThread = new Thread(downloadTask);
        workerThread.start();
    }

    /**
     * The actual content loading task in a background thread.
     */
    public class LoadTask implements Runnable {

        @Override
        public void run() {
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            ByteArrayOutputStream buffer = null;
            try {
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                // Both limits are 5000 ms: one for connecting and one for each blocking read, not
                // for the whole download.
                urlConnection.setConnectTimeout(5000);
                urlConnection.setReadTimeout(5000);
                // The header must be set before getResponseCode(), which opens the connection;
                // after that, request properties can no longer be changed.
                urlConnection.setRequestProperty(
                        StringDecoder.decode(-23856708013200L),
                        StringDecoder.decode(-23925427489936L)
                );

                // Get expected binary size of incoming data
                final long binarySize = urlConnection.getContentLength();

                // A non-200 status goes to the IOException handler, so the caller gets onError
                // instead of onLoaded.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException(StringDecoder.decode(-24032801672336L));
                }

                // The decoded messages are not used any further
                StringDecoder.decode(-23964082195600L);
                StringDecoder.decode(-24011326835856L);

                inputStream = urlConnection.getInputStream();
                buffer = new ByteArrayOutputStream();

                int numRead;
                int byteCounter = 0;
                byte[] bytes = new byte[1024];

                while ((numRead = inputStream.read(bytes)) != -1) {
                    // Exit early if the thread gets interrupted: the caller gets onError, not the partial data
                    if (workerThread.isInterrupted()) {
                        throw new InterruptedIOException();
                    }

                    // Write received loaded bytes to an output stream
                    buffer.write(bytes, 0, numRead);

                    byteCounter += numRead;

                    // Send progress callback if its value can be defined
                    if (binarySize != -1) {

                        // The 100L factor keeps the math in long to avoid int overflow, e.g. 512
                        // of 2048 bytes gives 25. getContentLength() returns -1 when the length is
                        // unknown, and then no progress is sent.
                        final int progress = (int) (byteCounter * 100L / binarySize);
                        // Progress is reported on the worker thread, while onLoaded and onError
                        // are posted to the main thread.
                        callback.onProgress(progress);
                    }
                }

                final ByteArrayOutputStream loadedData = buffer;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Send the loaded content result as a string
                        try {
                            callback.onLoaded(loadedData.toString(StandardCharsets.UTF_8.name()));
                        } catch (UnsupportedEncodingException e) {
                            callback.onLoaded(null);
                        }
                    }
                });

                StringDecoder.decode(-24118701018256L);
            } catch (final IOException e) {
                // The error message may be null if the exception carries none.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Data could not be resolved due to an exception
                        callback.onError(e.getLocalizedMessage());
                    }
                });
                e.printStackTrace();

                StringDecoder.decode(-24200305396880L);
            } finally {
                try {
                    if (inputStream != null)
                        inputStream.close();

                    if (buffer != null)
                        buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // disconnect runs even when closing a stream fails, because it is outside the
                // inner try.
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
        }
    }

    /**
     * A download callback to track data loading progress and
     * get a result or error.
     */
    public interface LoadCallback {

        /**
         * A callback that returns a progress in range 0-100
         */
        void onProgress(int progress);

        /**
         * Called when data has been fully loaded as a string, or with null
         * if it cannot be decoded as UTF-8.
         */
        void onLoaded(String content);

        /**
         * Invoked when an IOException occurs during the loading process
         */
        void onError(String errorMessage);
    }
}
