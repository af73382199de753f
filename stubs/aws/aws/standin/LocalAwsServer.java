/*
 * Stand-in for Amazon S3 and Cognito Identity, which cannot be reached here: a small HTTP server on
 * this machine that answers the requests the SDK's session-log upload makes. S3 PUT keeps the object
 * and answers the ETag (hex MD5 of the body) that the AWS SDK checks; the two Cognito Identity calls
 * of the enhanced flow (GetId, GetCredentialsForIdentity) answer an identity and temporary keys.
 * The data-logging service is pointed at it with the SmmaDataLoggingServiceEndpoint setting.
 */
package aws.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LocalAwsServer {
    /** Stored objects by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final String identityId = "us-east-1:" + UUID.randomUUID();

    public LocalAwsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
        if ("PUT".equals(exchange.getRequestMethod())) {
            String path = exchange.getRequestURI().getRawPath().substring(1);
            objects.put(java.net.URLDecoder.decode(path, "UTF-8"), body);
            exchange.getResponseHeaders().add("ETag", "\"" + md5Hex(body) + "\"");
            reply(exchange, 200, "application/xml", "");
        } else if (target != null && target.endsWith(".GetId")) {
            reply(exchange, 200, "application/x-amz-json-1.1", "{\"IdentityId\":\"" + identityId + "\"}");
        } else if (target != null && target.endsWith(".GetCredentialsForIdentity")) {
            long expiration = System.currentTimeMillis() / 1000 + 3600;
            reply(exchange, 200, "application/x-amz-json-1.1", "{\"IdentityId\":\"" + identityId + "\","
                    + "\"Credentials\":{\"AccessKeyId\":\"LOCALKEY\",\"SecretKey\":\"localsecret\","
                    + "\"SessionToken\":\"localtoken\",\"Expiration\":" + expiration + "}}");
        } else {
            reply(exchange, 400, "text/plain", "unsupported request");
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
