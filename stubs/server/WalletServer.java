package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the app's server, which can't be had here: a small in-memory HTTP server on
 * 127.0.0.1 that does the work behind the REST API the app calls (/api/v1/...): accounts,
 * sessions, wallets and balances, transfers, notices, workers, incomes and the latest app version;
 * and the mining pool's statistics API (/api/stats, /api/workers/{device}). Money enters only
 * through the pool: {@link #reward} owes a miner, {@link #payIncome} pays it.
 *
 * Start it from code (tests, the start example) or alone, on the port that the argument or the
 * system property mib.port names (any free one without): see README.
 */
public class WalletServer {

    /** Gas a transfer burns, at {@link #GAS_PRICE} wei each: the fee is 0.000021 MIB. */
    public static final BigInteger GAS = BigInteger.valueOf(21000);
    public static final BigInteger GAS_PRICE = BigInteger.valueOf(1000000000L);
    /** The pool's own wallet, the sender of every income. */
    public static final String POOL_ADDRESS = "0x" + repeat("0", 39) + "1";
    private static final int MAX_ATTEMPTS = 5;
    private static final long LOCKOUT_MILLIS = 60000;

    static class User {
        int id;
        String loginId, email, password, language = "en";
        String created = now();
        String updated = created;
        Wallet wallet;
    }

    static class Wallet {
        int id;
        String address;
        BigInteger balance = BigInteger.ZERO;
        /** What the pool owes this wallet, and has paid it, in gwei. */
        BigInteger poolBalance = BigInteger.ZERO;
        BigInteger poolPaid = BigInteger.ZERO;
        User owner;
        String created = now();
    }

    static class Worker {
        int id;
        User user;
        String deviceId, name;
        String created = now();
    }

    static class Transfer {
        String hash, from, to;
        BigInteger amount;
        long block;
        long time = System.currentTimeMillis();
        boolean income;
    }

    static class Notice {
        int id;
        String title, content, file;
        String displayed = now();
    }

    private final Map<String, User> usersByLogin = new LinkedHashMap<>();
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final List<Worker> workers = new ArrayList<>();
    private final List<Transfer> transfers = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> failedAttempts = new HashMap<>();
    private final Map<String, Long> lockedUntil = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String latestVersion = "1.0.0";
    private String latestApk;
    private int nextId = 1;

    private HttpServer http;

    public static void main(String[] args) throws IOException {
        WalletServer server = new WalletServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("mib.port", 0));
        System.out.println("WalletServer on " + server.url() + " (set -Dmib.server=" + server.url() + ")");
    }

    /** Starts on 127.0.0.1 at the given port, any free one for 0. */
    public synchronized WalletServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // Seeding, as the server's other clients would do it ..........................................

    /** An account opened on the web site: it has no wallet until the app first signs in with it. */
    public synchronized void addAccount(String loginId, String email, String password) {
        User user = new User();
        user.id = nextId++;
        user.loginId = loginId;
        user.email = email;
        user.password = password;
        usersByLogin.put(loginId, user);
    }

    /** The pool credits a miner's shares: it owes the wallet this many gwei more. */
    public synchronized void reward(String address, BigInteger gwei) {
        Wallet wallet = wallets.get(address.toLowerCase());
        wallet.poolBalance = wallet.poolBalance.add(gwei);
    }

    /** The pool pays a miner: moves wei from the pool's wallet to the address, as an income. */
    public synchronized String payIncome(String address, BigInteger wei) {
        return payIncome(address, wei, System.currentTimeMillis());
    }

    /** A payout the pool made at the given time. */
    public synchronized String payIncome(String address, BigInteger wei, long paidAtMillis) {
        Wallet wallet = wallets.get(address.toLowerCase());
        if (wallet != null) {
            BigInteger gwei = wei.divide(GAS_PRICE).min(wallet.poolBalance);
            wallet.poolBalance = wallet.poolBalance.subtract(gwei);
            wallet.poolPaid = wallet.poolPaid.add(gwei);
        }
        Transfer transfer = transfer(POOL_ADDRESS, address, wei, true);
        transfer.time = paidAtMillis;
        return transfer.hash;
    }

    public synchronized void publishNotice(String title, String contentHtml, String fileName, byte[] image) {
        Notice notice = new Notice();
        notice.id = nextId++;
        notice.title = title;
        notice.content = contentHtml;
        notice.file = fileName;
        files.put("/uploads/" + fileName, image);
        notices.add(notice);
    }

    public synchronized void publishApp(String versionName, byte[] apk) {
        latestVersion = versionName;
        latestApk = "/app-files/MIB_miner-" + versionName + ".apk";
        files.put(latestApk, apk);
    }

    public synchronized String walletOf(String loginId) {
        User user = usersByLogin.get(loginId);
        return user == null || user.wallet == null ? null : user.wallet.address;
    }

    public synchronized BigInteger balanceOf(String address) {
        Wallet wallet = wallets.get(address.toLowerCase());
        return wallet == null ? null : wallet.balance;
    }

    // HTTP ........................................................................................

    private static class Reply extends Exception {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json";
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] file;
            synchronized (this) {
                file = files.get(path);
            }
            if (file != null) {
                out = file;
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
            } else {
                JsonObject request = readBody(exchange);
                JsonElement response;
                synchronized (this) {
                    response = route(exchange.getRequestMethod(), path, request,
                            exchange.getRequestHeaders().getFirst("Authorization"));
                }
                out = response.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Reply reply) {
            status = reply.status;
            out = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = message("Server Error").toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private JsonElement route(String method, String path, JsonObject in, String auth) throws Reply {
        if (method.equals("GET") && path.equals("/api/v1/app-files/android/universal/latest")) {
            return latestApp();
        }
        if (method.equals("POST") && path.equals("/api/v1/sessions")) {
            return signIn(in);
        }
        if (method.equals("POST") && path.equals("/api/v1/users")) {
            return register(in);
        }
        if (method.equals("POST") && path.equals("/api/v1/social-auth")) {
            return socialSignIn(in);
        }
        if (method.equals("GET") && path.equals("/api/v1/notices")) {
            JsonArray list = new JsonArray();
            for (Notice notice : notices) {
                list.add(json(notice));
            }
            return data(list);
        }
        if (method.equals("GET") && path.startsWith("/api/v1/notices/")) {
            String id = path.substring("/api/v1/notices/".length());
            for (Notice notice : notices) {
                if (String.valueOf(notice.id).equals(id)) {
                    return data(json(notice));
                }
            }
            throw new Reply(404, message("Not found."));
        }

        if (method.equals("GET") && path.equals("/api/stats")) {
            return poolStats();
        }

        User user = sessions.get(auth == null ? "" : auth);
        if (user == null) {
            throw new Reply(401, message("Unauthenticated."));
        }
        if (method.equals("GET") && path.startsWith("/api/workers/")) {
            String deviceId = path.substring("/api/workers/".length());
            for (Worker worker : workers) {
                if (worker.user == user && worker.deviceId.equals(deviceId)) {
                    return data(poolBalance(user.wallet));
                }
            }
            throw new Reply(404, message("Not found."));
        }
        if (method.equals("GET") && path.equals("/api/v1/users/me")) {
            return data(json(user));
        }
        if (method.equals("GET") && path.equals("/api/v1/users/me/workers")) {
            JsonArray list = new JsonArray();
            for (Worker worker : workers) {
                if (worker.user == user) {
                    list.add(json(worker));
                }
            }
            return data(list);
        }
        if (method.equals("GET") && path.equals("/api/v1/users/me/incomes")) {
            JsonArray list = new JsonArray();
            for (Transfer transfer : transfers) {
                if (transfer.income && user.wallet != null && transfer.to.equals(user.wallet.address)) {
                    JsonObject row = json(transfer, "Received");
                    row.addProperty("transaction_id", transfer.hash);
                    row.addProperty("timestamp", String.valueOf(transfer.time / 1000));
                    list.add(row);
                }
            }
            return data(list);
        }
        if (method.equals("GET") && path.startsWith("/api/v1/transactions/")) {
            String address = path.substring("/api/v1/transactions/".length()).toLowerCase();
            JsonArray list = new JsonArray();
            for (Transfer transfer : transfers) {
                if (transfer.to.equals(address)) {
                    list.add(json(transfer, "Received"));
                } else if (transfer.from.equals(address)) {
                    list.add(json(transfer, "Sent"));
                }
            }
            return data(list);
        }
        if (method.equals("PATCH") && path.equals("/api/v1/users/me")) {
            String email = text(in, "email");
            User owner = findByEmail(email);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || owner != null && owner != user) {
                throw new Reply(422, invalid("email", "The email has already been taken."));
            }
            user.email = email;
            return updated(user);
        }
        if (method.equals("PATCH") && path.equals("/api/v1/users/me/login-id")) {
            String loginId = text(in, "login_id");
            if (!loginId.matches("[a-zA-Z0-9]{5,10}") || usersByLogin.containsKey(loginId) && usersByLogin.get(loginId) != user) {
                throw new Reply(422, invalid("login_id", "The login id has already been taken."));
            }
            usersByLogin.remove(user.loginId);
            user.loginId = loginId;
            usersByLogin.put(loginId, user);
            return updated(user);
        }
        if (method.equals("PATCH") && path.equals("/api/v1/users/me/password")) {
            if (!user.password.equals(text(in, "current_password"))) {
                throw new Reply(422, invalid("current_password", "The current password is incorrect."));
            }
            String password = text(in, "password");
            if (password.length() < 8 || !password.equals(text(in, "password_confirmation"))) {
                throw new Reply(422, invalid("password", "The password confirmation does not match."));
            }
            user.password = password;
            return updated(user);
        }
        if (method.equals("POST") && path.equals("/api/v1/withdraw")) {
            return withdraw(user, in, text(in, "to_wallet"));
        }
        if (method.equals("POST") && path.equals("/api/v1/withdraw-with-email")) {
            String email = text(in, "to_email");
            User receiver = null;
            for (User each : usersByLogin.values()) {
                if (each.email.equalsIgnoreCase(email)) {
                    receiver = each;
                }
            }
            if (receiver == null) {
                throw new Reply(422, invalid("to_email", "User with email does not exist."));
            }
            if (receiver.wallet == null) {
                throw new Reply(422, invalid("to_email", "Email owner does not have a wallet."));
            }
            return withdraw(user, in, receiver.wallet.address);
        }
        throw new Reply(404, message("Not found."));
    }

    // Pool statistics ...........................................................................

    private JsonObject poolStats() {
        JsonObject miners = new JsonObject();
        for (Worker worker : workers) {
            JsonObject miner = new JsonObject();
            miner.addProperty("lastBeat", "0");
            miner.addProperty("hr", "0");
            miner.addProperty("offline", "true");
            miners.add(worker.user.wallet.address, miner);
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("hashrate", "0");
        stats.addProperty("minersTotal", String.valueOf(miners.size()));
        stats.addProperty("workersTotal", String.valueOf(workers.size()));
        stats.addProperty("now", String.valueOf(System.currentTimeMillis() / 1000));
        stats.add("miners", miners);
        return data(stats);
    }

    private JsonObject poolBalance(Wallet wallet) {
        JsonObject balance = new JsonObject();
        balance.addProperty("balance", wallet.poolBalance.toString());
        balance.addProperty("blocksFound", "0");
        balance.addProperty("immature", "0");
        balance.addProperty("lastShare", "0");
        balance.addProperty("paid", wallet.poolPaid.toString());
        balance.addProperty("pending", wallet.poolBalance.toString());
        return balance;
    }

    // Accounts and sessions .......................................................................

    private JsonObject signIn(JsonObject in) throws Reply {
        String loginId = text(in, "login_id");
        Long locked = lockedUntil.get(loginId);
        if (locked != null && locked > System.currentTimeMillis()) {
            throw new Reply(429, error("Too Many Attempts.", "Too Many Attempts."));
        }
        User user = usersByLogin.get(loginId);
        if (user == null || !user.password.equals(text(in, "password"))) {
            int failures = failedAttempts.containsKey(loginId) ? failedAttempts.get(loginId) + 1 : 1;
            failedAttempts.put(loginId, failures);
            if (failures >= MAX_ATTEMPTS) {
                lockedUntil.put(loginId, System.currentTimeMillis() + LOCKOUT_MILLIS);
                failedAttempts.remove(loginId);
            }
            throw new Reply(401, error("invalid_credentials", "The user credentials were incorrect."));
        }
        failedAttempts.remove(loginId);
        return session(user, text(in, "device_id"));
    }

    private JsonObject register(JsonObject in) throws Reply {
        String loginId = text(in, "login_id");
        String email = text(in, "email");
        String password = text(in, "password");
        JsonObject errors = new JsonObject();
        if (!loginId.matches("[a-zA-Z0-9]{5,10}")) {
            errors.add("login_id", list("The login id must be 5 to 10 letters or digits."));
        } else if (usersByLogin.containsKey(loginId)) {
            errors.add("login_id", list("The login id has already been taken."));
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add("email", list("The email must be a valid email address."));
        } else if (findByEmail(email) != null) {
            errors.add("email", list("The email has already been taken."));
        }
        if (password.length() < 8 || !password.equals(text(in, "password_confirmation"))) {
            errors.add("password", list("The password confirmation does not match."));
        }
        if (errors.size() > 0) {
            JsonObject body = message("The given data was invalid.");
            body.add("errors", errors);
            throw new Reply(422, body);
        }
        addAccount(loginId, email, password);
        return session(usersByLogin.get(loginId), text(in, "device_id"));
    }

    /** Google's access tokens here are those the GoogleAuthUtil stand-in hands out for an account. */
    private JsonObject socialSignIn(JsonObject in) throws Reply {
        String token = text(in, "access_token");
        if (!"google".equals(text(in, "provider")) || !token.startsWith("ya29.")) {
            throw new Reply(401, error("invalid_token", "The social access token is invalid."));
        }
        String email;
        try {
            email = new String(Base64.getUrlDecoder().decode(token.substring(5)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Reply(401, error("invalid_token", "The social access token is invalid."));
        }
        User user = findByEmail(email);
        if (user == null) {
            String loginId = email.substring(0, email.indexOf('@')).replaceAll("[^a-zA-Z0-9]", "");
            loginId = loginId.length() > 10 ? loginId.substring(0, 10) : loginId;
            while (loginId.length() < 5 || usersByLogin.containsKey(loginId)) {
                loginId = loginId + random.nextInt(10);
            }
            addAccount(loginId, email, "");
            user = usersByLogin.get(loginId);
        }
        return session(user, text(in, "device_id"));
    }

    /** Issues a token; the first sign-in opens the user's wallet, and each device becomes a worker. */
    private JsonObject session(User user, String deviceId) {
        if (user.wallet == null) {
            Wallet wallet = new Wallet();
            wallet.id = nextId++;
            wallet.address = "0x" + hex(bytes(20));
            wallet.owner = user;
            wallets.put(wallet.address, wallet);
            user.wallet = wallet;
        }
        boolean known = deviceId.isEmpty();
        int count = 0;
        for (Worker worker : workers) {
            if (worker.user == user) {
                count++;
                known |= worker.deviceId.equals(deviceId);
            }
        }
        if (!known) {
            Worker worker = new Worker();
            worker.id = nextId++;
            worker.user = user;
            worker.deviceId = deviceId;
            worker.name = user.loginId + "." + (count + 1);
            workers.add(worker);
        }
        String accessToken = hex(bytes(24));
        sessions.put("Bearer " + accessToken, user);
        JsonObject token = new JsonObject();
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 31536000);
        token.addProperty("access_token", accessToken);
        token.addProperty("refresh_token", hex(bytes(24)));
        return token;
    }

    private JsonObject updated(User user) {
        user.updated = now();
        return data(json(user));
    }

    private User findByEmail(String email) {
        for (User user : usersByLogin.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    // Transfers ...................................................................................

    private JsonObject withdraw(User user, JsonObject in, String to) throws Reply {
        String from = text(in, "from_wallet").toLowerCase();
        BigInteger amount;
        try {
            amount = new BigDecimal(text(in, "amount")).toBigIntegerExact();
        } catch (ArithmeticException | NumberFormatException e) {
            amount = BigInteger.ZERO;
        }
        if (user.wallet == null || !user.wallet.address.equals(from) || !to.matches("0x[0-9a-fA-F]{40}")
                || amount.signum() <= 0) {
            throw new Reply(422, rpcError("-32602", "invalid argument: address or amount"));
        }
        if (amount.add(GAS.multiply(GAS_PRICE)).compareTo(user.wallet.balance) > 0) {
            throw new Reply(422, rpcError("-32000", "insufficient funds for gas * price + value"));
        }
        JsonObject done = new JsonObject();
        done.addProperty("transaction_id", transfer(from, to.toLowerCase(), amount, false).hash);
        return data(done);
    }

    private Transfer transfer(String from, String to, BigInteger amount, boolean income) {
        Wallet source = wallets.get(from);
        if (source != null) {
            source.balance = source.balance.subtract(amount.add(GAS.multiply(GAS_PRICE)));
        }
        Wallet target = wallets.get(to.toLowerCase());
        if (target != null) {
            target.balance = target.balance.add(amount);
        }
        Transfer transfer = new Transfer();
        transfer.hash = "0x" + hex(bytes(32));
        transfer.from = from;
        transfer.to = to.toLowerCase();
        transfer.amount = amount;
        transfer.block = 1000000 + transfers.size();
        transfer.income = income;
        transfers.add(0, transfer);
        return transfer;
    }

    // JSON ........................................................................................

    private JsonObject json(User user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", user.id);
        row.addProperty("login_id", user.loginId);
        row.addProperty("email", user.email);
        row.addProperty("name", user.loginId);
        row.addProperty("language", user.language);
        row.addProperty("currency", "MIB");
        row.addProperty("is_enabled_pin_code", 0);
        row.addProperty("is_enabled_finger_point_login", 0);
        row.addProperty("is_confirmed", 1);
        row.addProperty("created_at", user.created);
        row.addProperty("updated_at", user.updated);
        JsonArray list = new JsonArray();
        if (user.wallet != null) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("id", user.wallet.id);
            wallet.addProperty("address", user.wallet.address);
            wallet.addProperty("created_at", user.wallet.created);
            wallet.addProperty("updated_at", user.wallet.created);
            wallet.addProperty("balance", user.wallet.balance.toString());
            wallet.addProperty("balance_from_node", user.wallet.balance.toString());
            list.add(wallet);
        }
        row.add("wallets", list);
        return row;
    }

    private JsonObject json(Worker worker) {
        JsonObject row = new JsonObject();
        row.addProperty("id", worker.id);
        row.addProperty("user_id", worker.user.id);
        row.addProperty("device_id", worker.deviceId);
        row.addProperty("name", worker.name);
        row.addProperty("wallet_id", worker.user.wallet.id);
        row.addProperty("hash_rate", "0");
        row.addProperty("status", "offline");
        row.addProperty("is_deleted", 0);
        row.addProperty("is_online", 0);
        row.addProperty("is_enabled_push", 1);
        row.addProperty("created_at", worker.created);
        row.addProperty("updated_at", worker.created);
        return row;
    }

    private JsonObject json(Transfer transfer, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("blockHash", "0x" + sha256(transfer.block + transfer.hash));
        row.addProperty("blockNumber", String.valueOf(transfer.block));
        row.addProperty("from", transfer.from);
        row.addProperty("gas", GAS.toString());
        row.addProperty("gasPrice", GAS_PRICE.toString());
        row.addProperty("hash", transfer.hash);
        row.addProperty("input", "0x");
        row.addProperty("nonce", "0");
        row.addProperty("to", transfer.to);
        row.addProperty("transactionIndex", "0");
        row.addProperty("value", transfer.amount.toString());
        row.addProperty("v", "0x1b");
        row.addProperty("r", "0x" + sha256("r" + transfer.hash));
        row.addProperty("s", "0x" + sha256("s" + transfer.hash));
        row.addProperty("status", "completed");
        row.addProperty("amount", transfer.amount.toString());
        row.addProperty("type", type);
        JsonObject created = new JsonObject();
        created.addProperty("date", format(transfer.time) + ".000000");
        created.addProperty("timezone_type", 3);
        created.addProperty("timezone", "UTC");
        row.add("created_at", created);
        return row;
    }

    private JsonObject json(Notice notice) {
        JsonObject row = new JsonObject();
        row.addProperty("id", notice.id);
        row.addProperty("title", notice.title);
        row.addProperty("content", notice.content);
        row.addProperty("language", "en");
        row.addProperty("is_notice", "1");
        row.addProperty("display_platform", "android");
        row.addProperty("is_publish", "1");
        row.addProperty("displayed_at", notice.displayed);
        row.addProperty("file1", notice.file);
        for (int i = 2; i <= 5; i++) {
            row.addProperty("file" + i, "");
        }
        return row;
    }

    private JsonObject latestApp() {
        JsonObject app = new JsonObject();
        app.addProperty("platform", "android");
        app.addProperty("app_kind", "universal");
        int number = 0;
        for (String part : latestVersion.split("\\.")) {
            number = number * 100 + Integer.parseInt(part);
        }
        app.addProperty("version_number", number);
        app.addProperty("display_version", latestVersion);
        app.addProperty("changelog", "");
        app.addProperty("download_url", latestApk == null ? "" : url() + latestApk);
        app.addProperty("created_at", now());
        app.addProperty("updated_at", now());
        return data(app);
    }

    private static JsonObject data(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }

    private static JsonObject message(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return body;
    }

    private static JsonObject error(String error, String message) {
        JsonObject body = message(message);
        body.addProperty("error", error);
        return body;
    }

    private static JsonObject rpcError(String code, String message) {
        JsonObject body = message(message);
        JsonObject errors = new JsonObject();
        errors.addProperty("code", code);
        body.add("errors", errors);
        return body;
    }

    private static JsonObject invalid(String field, String message) {
        JsonObject body = message("The given data was invalid.");
        JsonObject errors = new JsonObject();
        errors.add(field, list(message));
        body.add("errors", errors);
        return body;
    }

    private static JsonArray list(String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        return list;
    }

    private static String text(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A JSON body, or a form-encoded one as name/value pairs. */
    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        String body = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            return new JsonParser().parse(body).getAsJsonObject();
        }
        JsonObject form = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private byte[] bytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String repeat(String text, int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(text);
        }
        return out.toString();
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
