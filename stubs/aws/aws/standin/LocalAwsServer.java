/*
 * Stand-in for Amazon S3 and Cognito Identity, which cannot be reached here: a small HTTP server on
 * this machine that answers the requests the SDK's session-log upload makes. S3 PUT keeps the object
 * and answers the ETag (hex MD5 of the body) that the AWS SDK checks; the two Cognito Identity calls
 * of the enhanced flow (GetId, GetCredentialsForIdentity) answer an identity and temporary keys.
 * The data-logging service is pointed at it with the SmmaDataLoggingServiceEndpoint setting.
 */
package aws.standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LocalAwsServer {
    /** Stored objects by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final String identityId = "us-east-1:" + UUID.randomUUID();

    public LocalAwsServer() throws IOException {
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "LocalAwsServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    /** One request per connection: reads it, answers it and closes. */
    private void serve(Socket socket) {
        // Each connection carries one request and is then closed, and no request signature is
        // checked; S3 and Cognito can keep a connection open for further requests and reject any
        // request whose AWS Signature Version 4 does not verify.
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = s.getOutputStream();
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            in.readFully(body);
            String target = headers.getOrDefault("x-amz-target", "");
            if (headers.getOrDefault("x-amz-content-sha256", "").startsWith("STREAMING-")) {
                body = decodeAwsChunked(body);
            }
            if (requestLine[0].equals("PUT")) {
                objects.put(URLDecoder.decode(requestLine[1].substring(1).split("\\?")[0], "UTF-8"), body);
                reply(out, 200, "ETag: \"" + md5Hex(body) + "\"\r\n", "");
            } else if (target.endsWith(".GetId")) {
                reply(out, 200, "", "{\"IdentityId\":\"" + identityId + "\"}");
            } else if (target.endsWith(".GetCredentialsForIdentity")) {
                long expiration = System.currentTimeMillis() / 1000 + 3600;
                // The access key, secret key and session token are fixed strings; Cognito issues
                // newly generated temporary credentials instead.
                reply(out, 200, "", "{\"IdentityId\":\"" + identityId + "\",\"Credentials\":{\"AccessKeyId\":\"LOCALKEY\","
                        + "\"SecretKey\":\"localsecret\",\"SessionToken\":\"localtoken\",\"Expiration\":" + expiration + "}}");
            } else {
                // Any other request, a GET included, gets 400 with a JSON body, where S3 would
                // return the stored object or an XML error.
                reply(out, 400, "", "{\"message\":\"unsupported request\"}");
            }
        } catch (IOException | RuntimeException e) {
            // a broken request only closes its connection
        }
    }

    /** Signed streaming uploads come as chunks of "hex-size;chunk-signature=...\r\n" data "\r\n". */
    private static byte[] decodeAwsChunked(byte[] body) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(body));
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // The chunk-signature after the semicolon is dropped without being checked; S3 verifies
        // the signature of each chunk.
        for (int size; (size = Integer.parseInt(readLine(in).split(";")[0], 16)) > 0; readLine(in)) {
            byte[] chunk = new byte[size];
            in.readFully(chunk);
            data.write(chunk);
        }
        return data.toByteArray();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') line.write(c);
        }
        return line.toString("US-ASCII");
    }

    private static void reply(OutputStream out, int status, String extraHeaders, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Bad Request") + "\r\n" + extraHeaders
                + "Content-Type: application/x-amz-json-1.1\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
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
