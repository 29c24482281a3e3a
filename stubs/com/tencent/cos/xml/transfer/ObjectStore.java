// Stand-in for the cloud storage service behind the COS SDK: the objects are kept by the app's backend stand-in
// (stubs/backend), which stores a file PUT to <base><bucket>/<key> and serves it back at the URL it answers. The
// base is the setting cos.standin.url (system property), by default http://api.backend.example/files/ (the hosts
// file points that host at this machine).
package com.tencent.cos.xml.transfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class ObjectStore {
    interface Progress {
        void onProgress(long complete, long target);
    }

    /** Thrown when the service answers with an error status. */
    static final class Refused extends IOException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private ObjectStore() {
    }

    private static HttpURLConnection open(String bucket, String key, String method) throws IOException {
        if (key.startsWith("/") || key.contains("..")) {
            throw new IOException("invalid object key: " + key);
        }
        String base = System.getProperty("cos.standin.url", "http://api.backend.example/files/");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + bucket + "/" + key).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(60_000);
        return connection;
    }

    /**
     * Uploads the file as the object; answers the URL that serves it. A streamed upload is not resent by the platform's
     * HTTP client when the kept-alive connection it took had been closed by the server (a reset, or "Error writing
     * request body to server"), so it is sent once more then; a refusal by the service is not.
     */
    static String put(String bucket, String key, File source, Progress progress) throws IOException {
        try {
            return putOnce(bucket, key, source, progress);
        } catch (Refused e) {
            throw e;
        } catch (IOException e) {
            return putOnce(bucket, key, source, progress);
        }
    }

    private static String putOnce(String bucket, String key, File source, Progress progress) throws IOException {
        HttpURLConnection connection = open(bucket, key, "PUT");
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(source.length());
        try (InputStream in = new FileInputStream(source); OutputStream out = connection.getOutputStream()) {
            copy(in, out, source.length(), progress);
        }
        byte[] answer = body(connection);
        return new String(answer, StandardCharsets.UTF_8).trim();
    }

    /** Downloads the object into the target file. */
    static void get(String bucket, String key, File target, Progress progress) throws IOException {
        HttpURLConnection connection = open(bucket, key, "GET");
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            throw new Refused(status, "no object " + key + " in " + bucket);
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            copy(in, out, connection.getContentLengthLong(), progress);
        }
    }

    private static byte[] body(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            throw new Refused(status, "upload refused with HTTP " + status);
        }
        java.io.ByteArrayOutputStream answer = new java.io.ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            copy(in, answer, -1, (complete, target) -> { });
        }
        return answer.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out, long total, Progress progress) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long done = 0;
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            done += n;
            progress.onProgress(done, total);
        }
        if (done == 0) {
            progress.onProgress(0, total);
        }
    }
}
