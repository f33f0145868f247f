/*
 * Builds a multipart form body with one "file" part per path and posts it asynchronously through
 * one shared OkHttpClient; the progress overload wraps that body so each chunk written to the
 * network is counted. Each part's content type is guessed from the file name, falling back to
 * application/octet-stream.
 */
package com.eldalin.buyer.tabfragment.tab3.widget.utils;

import com.eldalin.buyer.tabfragment.tab3.widget.listener.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Multipart upload of files (okhttp3): each file is a "file" part named after the file. The
 * callback runs on okhttp's thread.
 */
public class OKHttpUtils {

    /**
     * One client for all uploads, so connections and threads are shared between calls.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Uploads and reports the bytes sent so far to the listener.
     */
    public static void doPostRequest(String url, List<String> filePaths, ProgressListener listener, Callback callback) {
        // The wrapper only counts; the bytes sent are the same as in the overload without a
        // listener.
        post(url, new ProgressRequestBody(multipart(filePaths), listener), callback);
    }

    public static void doPostRequest(String url, List<String> filePaths, Callback callback) {
        post(url, multipart(filePaths), callback);
    }

    private static RequestBody multipart(List<String> filePaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : filePaths) {
            File file = new File(path);
            // Returns null for an extension it does not know, which the next line maps to
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        }
        // An empty path list makes build throw IllegalStateException, since a MultipartBody needs
        // at least one part.
        return builder.build();
    }

    private static void post(String url, RequestBody body, Callback callback) {
        // enqueue returns at once; the callback gets the response or failure later.
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    /**
     * Passes the body through, counting the bytes as they are written.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Each writeTo builds a new counter starting at 0, so a body written twice reports
            // progress from zero again.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Runs on the writing thread. Example: a 300,000-byte body written in
                    // 8,192-byte chunks reports 8192, 16384 and so on, with done true only on the
                    // chunk that brings written to 300,000.
                    listener.onProgress(written, total, written == total);
                }
            });
            body.writeTo(counting);
            // Without the flush the last buffered bytes, and with them the report whose done is
            // true, may never reach the counter.
            counting.flush();
        }
    }
}
