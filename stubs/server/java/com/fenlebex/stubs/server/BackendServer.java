/*
 * Stands in for the payments backend (stubs/server): a small HTTP server on 127.0.0.1 answering
 * every endpoint the app's Retrofit services call (com.fenlebex.repository.servicies), computing
 * each answer from the data Backend holds.
 */
package com.fenlebex.stubs.server;

import com.fenlebex.repository.servicies.ServiceFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Usage: {@code BackendServer server = new BackendServer(); server.start(0); server.useAsBackend();}
 * then {@code server.recorded()} for what it did and {@code server.stop()}.
 */
public final class BackendServer {
    /** The data file on the classpath (stubs/server/resources). */
    public static final String DEFAULT_DATA = "/fenlebex-backend-data.json";

    private static final String BRANCH = "stores/(\\d+)/branches/(\\d+)/";
    private static final Pattern VOUCHER = Pattern.compile(BRANCH + "transactions/([^/]+)/voucher");
    private static final Pattern TRANSACTIONS = Pattern.compile(BRANCH + "transactions");
    private static final Pattern REVERSE = Pattern.compile(BRANCH + "transactions/reverse");
    private static final Pattern STATUS = Pattern.compile(BRANCH + "transactions/status");
    private static final Pattern SIGNATURE = Pattern.compile(BRANCH + "transactions/([^/]+)/signature");
    private static final Pattern BINES = Pattern.compile(BRANCH + "bines");
    private static final Pattern REASONS = Pattern.compile(BRANCH + "refunds/reasons");
    private static final Pattern REFUNDABLE = Pattern.compile(BRANCH + "refunds/transactions");
    private static final Pattern PAYMENT_LINK = Pattern.compile(BRANCH + "payment-links/([^/]+)/refund-cancellation");
    private static final Pattern TERMINALS = Pattern.compile(BRANCH + "terminals");
    private static final Pattern CONTACTS_OF = Pattern.compile("customers/([^/]+)/contacts");
    private static final Pattern SHARE = Pattern.compile("tickets/(\\d+)/share");

    private final Backend backend;
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        this(DEFAULT_DATA);
    }

    public BackendServer(String dataResource) {
        backend = new Backend(dataResource);
    }

    /** Runs the backend replacement alone on 127.0.0.1 (port argument, default 8089) until stopped. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Payments backend replacement listening on " + server.url() + " (port " + port + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> server.recorded().forEach(System.out::println)));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    /** Listens on 127.0.0.1:port (0 = any free port) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "backend-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return port();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Points the app's backend setting (ServiceFactory.BASE_URL_PROPERTY) at this server. */
    public void useAsBackend() {
        System.setProperty(ServiceFactory.BASE_URL_PROPERTY, url());
    }

    /** Requests with their answer status, and the changes the backend made, in order. */
    public List<String> recorded() {
        return backend.recorded();
    }

    /** The data the backend holds. */
    public Backend backend() {
        return backend;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        int status = 200;
        String body;
        String refused = "";
        try {
            body = Json.GSON.toJson(route(exchange, method, path));
        } catch (ApiError e) {
            status = e.status;
            refused = ": " + e.getMessage();
            JsonObject error = new JsonObject();
            error.addProperty("statusCode", e.status);
            error.addProperty("message", e.getMessage());
            error.addProperty("exception", "ApiError");
            body = Json.GSON.toJson(error);
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("statusCode", 500);
            error.addProperty("message", String.valueOf(e));
            error.addProperty("exception", e.getClass().getSimpleName());
            body = Json.GSON.toJson(error);
        }
        backend.record(method + " /" + path + " -> " + status + refused);
        long delay = backend.answerDelay.get();
        backend.answerDelay.set(0L);
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange exchange, String method, String path) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String terminalId = exchange.getRequestHeaders().getFirst("X-Terminal-Id");
        Matcher m;

        if ("POST".equals(method) && path.equals("session/refresh-token")) {
            return message(backend.refreshToken(json(raw)));
        }
        if ((m = VOUCHER.matcher(path)).matches() && "GET".equals(method)) {
            return message(backend.voucher(branch(authorization, m), m.group(3)));
        }
        if ((m = REVERSE.matcher(path)).matches() && "POST".equals(method)) {
            return message(backend.reverse(branch(authorization, m), terminalId, json(raw)));
        }
        if ((m = STATUS.matcher(path)).matches() && "GET".equals(method)) {
            return message(backend.status(branch(authorization, m), required(query, "controlNumber")));
        }
        if ((m = TRANSACTIONS.matcher(path)).matches() && "POST".equals(method)) {
            JsonObject branch = branch(authorization, m);
            return message(backend.financialTransaction(backend.session(authorization), branch, terminalId, json(raw)));
        }
        if ((m = SIGNATURE.matcher(path)).matches() && "POST".equals(method)) {
            byte[] image = multipartPart(exchange.getRequestHeaders().getFirst("Content-Type"), raw, "signature");
            return message(backend.saveSignature(branch(authorization, m), m.group(3), image));
        }
        if ((m = BINES.matcher(path)).matches() && "POST".equals(method)) {
            branch(authorization, m);
            return message(backend.binCard(json(raw)));
        }
        if ((m = REASONS.matcher(path)).matches() && "GET".equals(method)) {
            branch(authorization, m);
            return message(backend.refundReasons());
        }
        if ((m = REFUNDABLE.matcher(path)).matches() && "POST".equals(method)) {
            return message(backend.refundableTransactions(branch(authorization, m), json(raw),
                    Integer.parseInt(query.getOrDefault("page", "0")), Integer.parseInt(query.getOrDefault("size", "10"))));
        }
        if ((m = PAYMENT_LINK.matcher(path)).matches() && "POST".equals(method)) {
            return message(backend.paymentLinkRefund(branch(authorization, m), m.group(3)));
        }
        if ((m = TERMINALS.matcher(path)).matches() && "POST".equals(method)) {
            return message(backend.registerTerminal(branch(authorization, m), json(raw).has("terminalId") ? json(raw).get("terminalId").getAsString() : null));
        }
        // Contacts belong to the loyalty account; a session token, when sent, must be valid.
        if ((m = CONTACTS_OF.matcher(path)).matches() && "GET".equals(method)) {
            optionalSession(authorization);
            return message(backend.accountContacts(URLDecoder.decode(m.group(1), "UTF-8"), query.get("type")));
        }
        if (path.equals("customers/contacts") && "POST".equals(method)) {
            optionalSession(authorization);
            return message(backend.addContacts(json(raw)));
        }
        if (path.equals("customers/contacts") && "DELETE".equals(method)) {
            backend.deleteContact(json(raw));
            return messageEmpty("Contacto eliminado");
        }
        if ((m = SHARE.matcher(path)).matches() && "POST".equals(method)) {
            optionalSession(authorization);
            return messageEmpty(backend.shareTicket(Long.parseLong(m.group(1)), json(raw)));
        }
        throw new ApiError(404, "No endpoint " + method + " /" + path);
    }

    private JsonObject branch(String authorization, Matcher m) {
        JsonObject user = backend.session(authorization);
        return backend.branch(user, Long.parseLong(m.group(1)), Long.parseLong(m.group(2)));
    }

    private void optionalSession(String authorization) {
        if (authorization != null) backend.session(authorization);
    }

    private static JsonObject message(Object data) {
        JsonObject message = new JsonObject();
        message.add("data", data instanceof JsonElement ? (JsonElement) data : Json.GSON.toJsonTree(data));
        return message;
    }

    private static JsonObject messageEmpty(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private static JsonObject json(byte[] raw) {
        try {
            return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "Body is not a JSON object");
        }
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) throw new ApiError(400, "Query parameter " + name + " missing");
        return value;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    /** The content of the named part of a multipart/form-data body. */
    private static byte[] multipartPart(String contentType, byte[] body, String name) {
        if (contentType == null || !contentType.contains("boundary=")) throw new ApiError(400, "Multipart body expected");
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + name + "\"")) {
                int from = headersEnd + 4;
                int to = next - 2; // the CRLF before the boundary
                byte[] part = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, part, 0, part.length);
                return part;
            }
            start = next;
        }
        throw new ApiError(400, "Part " + name + " missing");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
