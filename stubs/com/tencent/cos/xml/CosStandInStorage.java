// Stand-in for the cloud storage service behind the COS SDK: objects are files under one folder
// (system property cos.standin.dir, default <tmpdir>/cos-standin), laid out as <bucket>/<key>, and a small HTTP
// server on the loopback interface serves them at the access URLs that uploads report
// (http://<cos.standin.host, default localhost>:<cos.standin.port, default any free port>/<bucket>/<key>).
package com.tencent.cos.xml;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class CosStandInStorage {
    public interface Progress {
        void onProgress(long complete, long target);
    }

    private static HttpServer server;

    private CosStandInStorage() {
    }

    public static File root() {
        return new File(System.getProperty("cos.standin.dir", System.getProperty("java.io.tmpdir") + "/cos-standin"));
    }

    /** The stored file of an object; refuses keys that would leave the bucket's folder. */
    public static File objectFile(String bucket, String key) throws IOException {
        File bucketDir = new File(root(), bucket).getCanonicalFile();
        File file = new File(bucketDir, key).getCanonicalFile();
        if (!file.getPath().startsWith(bucketDir.getPath() + File.separator)) {
            throw new IOException("invalid object key: " + key);
        }
        return file;
    }

    /** Copies source to target, reporting the bytes copied after each block. */
    public static void copy(File source, File target, Progress progress) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = source.length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                progress.onProgress(done, total);
            }
        }
        if (total == 0) {
            progress.onProgress(0, 0);
        }
    }

    /** The URL at which the object is served; starts the file server on first use. */
    public static synchronized String accessUrl(String bucket, String key) throws IOException {
        if (server == null) {
            int port = Integer.getInteger("cos.standin.port", 0);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", exchange -> {
                try {
                    String path = exchange.getRequestURI().getPath();
                    int slash = path.indexOf('/', 1);
                    File file = slash < 0 ? null : objectFile(path.substring(1, slash), path.substring(slash + 1));
                    if (file == null || !file.isFile() || !"GET".equals(exchange.getRequestMethod())) {
                        exchange.sendResponseHeaders(404, -1);
                    } else {
                        exchange.sendResponseHeaders(200, file.length());
                        try (OutputStream body = exchange.getResponseBody()) {
                            Files.copy(file.toPath(), body);
                        }
                    }
                } catch (IOException e) {
                    exchange.sendResponseHeaders(400, -1);
                } finally {
                    exchange.close();
                }
            });
            server.start();
        }
        String host = System.getProperty("cos.standin.host", "localhost");
        return "http://" + host + ":" + server.getAddress().getPort() + "/" + bucket + "/" + key;
    }
}
