/*
 * A local stand-in for the app's content and feedback servers, which can't be had here. It serves
 * the files of one folder by their name, whatever the path before it (the JSON lists, with
 * Content-Type application/json, and the media they point to; "{base}" in a JSON file stands for
 * this server's own address), stores the file part of an upload and answers with its address, and
 * stores feedback records. It listens on the loopback address, on a free port chosen at start.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentServer {
    private final HttpServer server;
    private final File root;
    /** Where uploads and feedback records are stored. */
    private final File uploads;
    /** What was posted, in order: "upload <its address>" or "feedback <the record>". */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** The status every POST is answered with when not 0 (a server error a test asks for). */
    private volatile int postStatus;

    private ContentServer(File root) throws IOException {
        this.root = root;
        uploads = Files.createTempDirectory("uploads").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server over the files of [root]. */
    public static ContentServer start(File root) throws IOException {
        return new ContentServer(root);
    }

    /** The base URL, ending in "/". */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** What was posted so far, in order: "upload <its address>" or "feedback <the record>". */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    /** Answers every later upload and feedback POST with [status] and stores nothing; 0 ends that. */
    public void failPosts(int status) {
        postStatus = status;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (exchange.getRequestMethod().equals("POST") && postStatus != 0) {
            send(exchange, postStatus, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (exchange.getRequestMethod().equals("POST") && path.endsWith("/api/file/storage/uploadFile")) {
            byte[] file = filePart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
            if (file == null) {
                send(exchange, 400, "text/plain", "no file part".getBytes(StandardCharsets.UTF_8));
                return;
            }
            File stored = File.createTempFile("upload-", ".bin", uploads);
            Files.write(stored.toPath(), file);
            received.add("upload " + url() + stored.getName());
            String json = "{\"result\":{\"fileDownloadUri\":\"" + url() + stored.getName() + "\"},\"code\":\"0\"}";
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if (exchange.getRequestMethod().equals("POST") && path.endsWith("/api/mobile/v1/feed-backs")) {
            String record = new String(body, StandardCharsets.UTF_8).trim();
            boolean json = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/json");
            if (!json || !record.startsWith("{")) {
                send(exchange, 400, "text/plain", "a JSON object is expected".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Files.write(File.createTempFile("feedback-", ".json", uploads).toPath(), body);
            received.add("feedback " + record);
            send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        } else {
            String name = path.substring(path.lastIndexOf('/') + 1);
            File file = new File(root, name).isFile() ? new File(root, name) : new File(uploads, name);
            if (name.isEmpty() || !file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] data = Files.readAllBytes(file.toPath());
            if (name.endsWith(".json")) {
                String base = url().substring(0, url().length() - 1);
                data = new String(data, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, contentType(name), data);
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "json": return "application/json";
            case "png": return "image/png";
            case "wav": return "audio/wav";
            case "mp4": return "video/mp4";
            case "html": return "text/html";
            default: return "application/octet-stream";
        }
    }

    /** The content of the multipart part named "file", or null. */
    private static byte[] filePart(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.matches("(?is).*content-disposition:[^\r\n]*;\\s*name=\"?file\"?(;|\r|\n|$).*")) {
                int from = headersEnd + 4;
                int to = next - 2; // the CRLF before the delimiter
                byte[] part = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, part, 0, part.length);
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
