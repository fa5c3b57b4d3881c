// Part of the stand-in API server (see StubServer): accounts, sessions, orders, invites, mails and the answers computed from them.
package stubserver;

import com.android.billingclient.api.BillingClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Pattern;

/** All state of the server; StubServer calls {@link #handle} under this object's lock. */
final class ApiState {
    static final int OK = 200;
    static final int NOT_LOGGED_IN = 1000;
    static final int BAD_CREDENTIALS = 1001;
    static final int PREMIUM_REQUIRED = 1002;
    static final int BAD_REQUEST = 1003;
    static final int NOT_FOUND = 1004;
    static final int LIMIT_REACHED = 1005;

    static final String TOKEN_NAME = "satoken";
    static final long TOKEN_TIMEOUT_SECONDS = 30L * 24 * 3600;
    static final int FREE_MINUTES_PER_AD = 15;
    static final int FREE_GRANTS_PER_DAY = 10;
    static final int INVITE_REWARD_DAYS = 3;
    static final long INVITE_WINDOW_MS = 24L * 3600 * 1000;
    static final int PAYMENT_GOOGLE_PLAY = 2;

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String[] NODE_TYPES = {"VMess", "Trojan", "Shadowsocks"};

    private static final class Account {
        final long id;
        final String clientId;
        final String nodePassword = UUID.randomUUID().toString();
        final String inviteCode;
        final Set<Long> invitees = new HashSet<>();
        String email;
        String salt;
        String passwordHash;
        long premiumUntil;
        String freeDay = "";
        int freeGrants;

        Account(long id, String clientId, String inviteCode) {
            this.id = id;
            this.clientId = clientId;
            this.inviteCode = inviteCode;
        }
    }

    private record Session(String token, long accountId, boolean email, String deviceClientId, long createdAt) {
    }

    private static final class Order {
        final long orderNo;
        final long accountId;
        final Catalog.Plan plan;
        int status;
        String purchaseToken;

        Order(long orderNo, long accountId, Catalog.Plan plan) {
            this.orderNo = orderNo;
            this.accountId = accountId;
            this.plan = plan;
        }
    }

    private record Mail(String to, String subject, String body, long sentAt) {
    }

    private record InviteVisit(String code, String address, long at) {
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> accounts = new HashMap<>();
    private final Map<String, Long> deviceAccounts = new HashMap<>();
    private final Map<String, Long> emailAccounts = new HashMap<>();
    private final Map<String, Long> inviteCodes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Long, Order> orders = new HashMap<>();
    private final Map<String, Long> usedPurchaseTokens = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final List<Mail> outbox = new ArrayList<>();
    private final List<InviteVisit> inviteVisits = new ArrayList<>();
    private long nextAccountId = 10001;
    private long nextOrderSeq = 1;

    private final Map<String, Function<StubServer.Request, StubServer.Reply>> routes = Map.ofEntries(
            Map.entry("GET /system/info", this::systemInfo),
            Map.entry("GET /system/timezone", this::serverTime),
            Map.entry("GET /subscription/list", this::subscriptions),
            Map.entry("POST /user/login", this::deviceLogin),
            Map.entry("POST /user/emailLogin", this::emailLogin),
            Map.entry("POST /user/signIn", this::register),
            Map.entry("GET /user/logout", this::logout),
            Map.entry("GET /user/info", this::userInfo),
            Map.entry("POST /user/applyReset", this::applyReset),
            Map.entry("POST /user/resetPassword", this::resetPassword),
            Map.entry("POST /user/changePassword", this::changePassword),
            Map.entry("POST /order/create", this::createOrder),
            Map.entry("POST /order/google/verify", this::verifyGoogleOrder),
            Map.entry("GET /order/getFreeTime", this::freeTime),
            Map.entry("GET /invite/info", this::inviteInfo),
            Map.entry("POST /api/login", this::biLogin),
            Map.entry("GET /v2/server/list", this::servers),
            Map.entry("GET /v2/node/list", this::nodes),
            Map.entry("GET /ip/json", this::ipLookup),
            Map.entry("GET /10mb.test", this::tenMegabytes),
            Map.entry("GET /mail/outbox", this::mails));

    StubServer.Reply handle(StubServer.Request r) {
        if (r.method.equals("GET") && r.path.startsWith("/api/v3/breachedaccount/")) {
            return breaches(r, URLDecoder.decode(r.path.substring(24), StandardCharsets.UTF_8));
        }
        if (r.method.equals("GET") && r.path.startsWith("/invite/") && !r.path.equals("/invite/info")) {
            return acceptInvite(r, r.path.substring(8));
        }
        Function<StubServer.Request, StubServer.Reply> route = routes.get(r.method + " " + r.path);
        if (route != null) {
            return route.apply(r);
        }
        boolean otherMethod = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + r.path));
        return StubServer.Reply.json(otherMethod ? 405 : 404,
                envelope(otherMethod ? 405 : 404, (otherMethod ? "method not allowed: " : "no such endpoint: ") + r.path, null));
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data);
        return out;
    }

    private static StubServer.Reply ok(Object data) {
        return StubServer.Reply.json(200, envelope(OK, "success", data));
    }

    private static StubServer.Reply fail(int code, String msg) {
        return StubServer.Reply.json(200, envelope(code, msg, null));
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String utc(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    // ---- sessions and accounts

    private Session session(StubServer.Request r) {
        String token = r.cookie(TOKEN_NAME);
        if (token == null) {
            token = r.headers.getFirst(TOKEN_NAME);
        }
        Session s = token == null ? null : sessions.get(token);
        if (s != null && s.createdAt() + TOKEN_TIMEOUT_SECONDS * 1000 < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return s;
    }

    private Session openSession(Account account, boolean email, String deviceClientId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        Session s = new Session(HexFormat.of().formatHex(bytes), account.id, email, deviceClientId, System.currentTimeMillis());
        sessions.put(s.token(), s);
        return s;
    }

    private void closeSessions(long accountId) {
        sessions.values().removeIf(s -> s.accountId() == accountId);
    }

    private static String sessionCookie(Session s) {
        return TOKEN_NAME + "=" + s.token() + "; Path=/; Max-Age=" + TOKEN_TIMEOUT_SECONDS + "; HttpOnly";
    }

    private static Map<String, Object> loginInfo(Session s, String device) {
        Map<String, Object> out = new LinkedHashMap<>();
        boolean in = s != null;
        long left = in ? TOKEN_TIMEOUT_SECONDS - (System.currentTimeMillis() - s.createdAt()) / 1000 : -2;
        out.put("isLogin", in);
        out.put("loginDevice", device == null ? "" : device);
        out.put("loginId", in ? String.valueOf(s.accountId()) : "");
        out.put("loginType", "login");
        out.put("sessionTimeout", in ? TOKEN_TIMEOUT_SECONDS : -2);
        out.put("tokenActivityTimeout", -1);
        out.put("tokenName", TOKEN_NAME);
        out.put("tokenSessionTimeout", in ? TOKEN_TIMEOUT_SECONDS : -2);
        out.put("tokenTimeout", left);
        out.put("tokenValue", in ? s.token() : "");
        return out;
    }

    private Account newAccount(String clientId) {
        String code;
        do {
            code = Long.toString(Math.abs(random.nextLong()) % 2_821_109_907_456L, 36).toUpperCase(Locale.ROOT);
        } while (inviteCodes.containsKey(code));
        Account a = new Account(nextAccountId++, clientId, code);
        accounts.put(a.id, a);
        inviteCodes.put(code, a.id);
        return a;
    }

    private String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(Account a, String password) {
        a.salt = UUID.randomUUID().toString();
        a.passwordHash = hash(a.salt, password);
    }

    private boolean premium(Account a) {
        return a.premiumUntil > System.currentTimeMillis();
    }

    private void send(String to, String subject, String body) {
        outbox.add(new Mail(to, subject, body, System.currentTimeMillis()));
    }

    // ---- system

    private StubServer.Reply systemInfo(StubServer.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cloudflareIPLIST", Map.of("ALL", Catalog.BYPASS_LIST));
        data.put("androidConfig", Map.of("excludedLocation", Catalog.EXCLUDED_LOCATIONS));
        return ok(data);
    }

    private StubServer.Reply serverTime(StubServer.Request r) {
        return ok(utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", System.currentTimeMillis()));
    }

    private StubServer.Reply subscriptions(StubServer.Request r) {
        boolean onlyRecommended = "1".equals(r.param("recommend"));
        List<Object> list = new ArrayList<>();
        for (Catalog.Plan plan : Catalog.PLANS) {
            if (onlyRecommended && !plan.recommend()) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("duration", plan.duration());
            item.put("googleProductId", plan.googleProductId());
            item.put("id", plan.id());
            item.put("name", plan.name());
            item.put("price", String.format(Locale.US, "%.2f", plan.price()));
            item.put("productId", plan.googleProductId());
            item.put("remark", plan.recommend() ? "Best value" : null);
            item.put("type", plan.recommend() ? 1 : 0);
            list.add(item);
        }
        return ok(list);
    }

    // ---- users

    private StubServer.Reply deviceLogin(StubServer.Request r) {
        String clientId = r.field("clientId");
        if (blank(clientId)) {
            return fail(BAD_REQUEST, "clientId is required");
        }
        Long id = deviceAccounts.get(clientId);
        Account account;
        if (id == null) {
            account = newAccount(clientId);
            deviceAccounts.put(clientId, account.id);
            creditInvite(account, r.remoteAddress);
        } else {
            account = accounts.get(id);
        }
        Session s = openSession(account, false, clientId);
        return ok(loginInfo(s, r.field("clientType"))).withCookie(sessionCookie(s));
    }

    private StubServer.Reply emailLogin(StubServer.Request r) {
        String email = r.field("email");
        String password = r.field("password");
        Long id = email == null ? null : emailAccounts.get(email.trim().toLowerCase(Locale.ROOT));
        Account account = id == null ? null : accounts.get(id);
        if (account == null || password == null || !account.passwordHash.equals(hash(account.salt, password))) {
            return fail(BAD_CREDENTIALS, "email or password is incorrect");
        }
        Session current = session(r);
        String device = current == null ? null : current.deviceClientId();
        Session s = openSession(account, true, device);
        return ok(loginInfo(s, r.field("clientType"))).withCookie(sessionCookie(s));
    }

    private StubServer.Reply register(StubServer.Request r) {
        String email = r.field("email") == null ? "" : r.field("email").trim().toLowerCase(Locale.ROOT);
        String password = r.field("password");
        if (!EMAIL.matcher(email).matches()) {
            return fail(BAD_REQUEST, "invalid email address");
        }
        if (password == null || password.length() < 6) {
            return fail(BAD_REQUEST, "password must have at least 6 characters");
        }
        if (emailAccounts.containsKey(email)) {
            return fail(BAD_REQUEST, "this email is already registered");
        }
        Account account = newAccount(r.field("clientId") == null ? "" : r.field("clientId"));
        account.email = email;
        setPassword(account, password);
        emailAccounts.put(email, account.id);
        send(email, "Welcome", "Your account " + email + " is ready. Sign in with this email and your password.");
        return ok(email);
    }

    private StubServer.Reply logout(StubServer.Request r) {
        Session s = session(r);
        if (s == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        sessions.remove(s.token());
        Long deviceAccount = s.deviceClientId() == null ? null : deviceAccounts.get(s.deviceClientId());
        if (s.email() && deviceAccount != null) {
            Session device = openSession(accounts.get(deviceAccount), false, s.deviceClientId());
            return ok(loginInfo(device, "android")).withCookie(sessionCookie(device));
        }
        return ok(loginInfo(null, "")).withCookie(TOKEN_NAME + "=; Path=/; Max-Age=0");
    }

    private StubServer.Reply userInfo(StubServer.Request r) {
        Session s = session(r);
        if (s == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        Account a = accounts.get(s.accountId());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("clientId", a.clientId);
        data.put("email", a.email);
        data.put("expiresTime", a.premiumUntil > 0 ? utc("yyyy-MM-dd HH:mm:ss", a.premiumUntil) : null);
        data.put("nodePassword", a.nodePassword);
        data.put("type", premium(a) ? 2 : a.email != null ? 1 : 0);
        data.put("overseas", 1);
        return ok(data);
    }

    private StubServer.Reply applyReset(StubServer.Request r) {
        String email = r.field("email") == null ? "" : r.field("email").trim().toLowerCase(Locale.ROOT);
        if (!emailAccounts.containsKey(email)) {
            return fail(NOT_FOUND, "this email is not registered");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        resetCodes.put(email, code);
        send(email, "Reset your password", "Your password reset code is " + code + ".");
        return ok(email);
    }

    private StubServer.Reply resetPassword(StubServer.Request r) {
        String email = r.field("email") == null ? "" : r.field("email").trim().toLowerCase(Locale.ROOT);
        String code = resetCodes.get(email);
        String password = r.field("password");
        if (code == null || !code.equals(r.field("code"))) {
            return fail(BAD_CREDENTIALS, "the reset code is not valid");
        }
        if (password == null || password.length() < 6) {
            return fail(BAD_REQUEST, "password must have at least 6 characters");
        }
        Account a = accounts.get(emailAccounts.get(email));
        setPassword(a, password);
        resetCodes.remove(email);
        closeSessions(a.id);
        return ok(email);
    }

    private StubServer.Reply changePassword(StubServer.Request r) {
        Session s = session(r);
        if (s == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        Account a = accounts.get(s.accountId());
        if (!s.email() || a.passwordHash == null) {
            return fail(BAD_REQUEST, "sign in with your email first");
        }
        String oldPassword = r.field("oldPassword");
        String newPassword = r.field("newPassword");
        if (oldPassword == null || !a.passwordHash.equals(hash(a.salt, oldPassword))) {
            return fail(BAD_CREDENTIALS, "the current password is incorrect");
        }
        if (newPassword == null || newPassword.length() < 6) {
            return fail(BAD_REQUEST, "password must have at least 6 characters");
        }
        setPassword(a, newPassword);
        closeSessions(a.id);
        return ok(a.email);
    }

    // ---- orders and rewards

    private StubServer.Reply createOrder(StubServer.Request r) {
        Session s = session(r);
        if (s == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        if (!String.valueOf(PAYMENT_GOOGLE_PLAY).equals(r.field("payment"))) {
            return fail(BAD_REQUEST, "unsupported payment method");
        }
        Catalog.Plan plan = null;
        try {
            plan = Catalog.findPlan(Integer.parseInt(String.valueOf(r.field("subscriptionId"))));
        } catch (NumberFormatException ignored) {
        }
        if (plan == null) {
            return fail(NOT_FOUND, "no such subscription");
        }
        long orderNo = Long.parseLong(utc("yyyyMMdd", System.currentTimeMillis())) * 1_000_000 + nextOrderSeq++;
        Order order = new Order(orderNo, s.accountId(), plan);
        orders.put(orderNo, order);
        return ok(orderJson(order));
    }

    private static Map<String, Object> orderJson(Order o) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("discountPrice", 0.0);
        out.put("orderNo", o.orderNo);
        out.put("payment", PAYMENT_GOOGLE_PLAY);
        out.put("realPrice", o.plan.price());
        out.put("status", o.status);
        out.put("totalPrice", o.plan.price());
        return out;
    }

    private StubServer.Reply verifyGoogleOrder(StubServer.Request r) {
        Session s = session(r);
        if (s == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        Order order = null;
        try {
            order = orders.get(Long.parseLong(String.valueOf(r.field("orderNo"))));
        } catch (NumberFormatException ignored) {
        }
        if (order == null || order.accountId != s.accountId()) {
            return fail(NOT_FOUND, "no such order");
        }
        String token = r.field("purchaseToken");
        if (!order.plan.googleProductId().equals(r.field("productId")) || blank(r.field("packageName")) || blank(token)) {
            return fail(BAD_REQUEST, "the purchase does not match the order");
        }
        if (!BillingClient.holds(order.plan.googleProductId(), token)) {
            return fail(BAD_REQUEST, "Google Play holds no such purchase");
        }
        Long usedBy = usedPurchaseTokens.get(token);
        if (usedBy != null) {
            return usedBy == order.orderNo ? ok(String.valueOf(order.orderNo)) : fail(BAD_REQUEST, "purchase token already used");
        }
        if (order.status == 1) {
            return fail(BAD_REQUEST, "order already paid");
        }
        order.status = 1;
        order.purchaseToken = token;
        usedPurchaseTokens.put(token, order.orderNo);
        Account a = accounts.get(order.accountId);
        a.premiumUntil = Math.max(System.currentTimeMillis(), a.premiumUntil) + order.plan.duration() * 24L * 3600 * 1000;
        return ok(String.valueOf(order.orderNo));
    }

    private StubServer.Reply freeTime(StubServer.Request r) {
        Session s = session(r);
        if (s == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        Account a = accounts.get(s.accountId());
        String today = utc("yyyy-MM-dd", System.currentTimeMillis());
        if (!today.equals(a.freeDay)) {
            a.freeDay = today;
            a.freeGrants = 0;
        }
        if (a.freeGrants >= FREE_GRANTS_PER_DAY) {
            return fail(LIMIT_REACHED, "no more free time today");
        }
        a.freeGrants++;
        a.premiumUntil = Math.max(System.currentTimeMillis(), a.premiumUntil) + FREE_MINUTES_PER_AD * 60_000L;
        return ok(String.valueOf(a.freeGrants * FREE_MINUTES_PER_AD));
    }

    // ---- invites

    private StubServer.Reply inviteInfo(StubServer.Request r) {
        Session s = session(r);
        if (s == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        Account a = accounts.get(s.accountId());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("duration", INVITE_REWARD_DAYS);
        data.put("days", a.invitees.size() * INVITE_REWARD_DAYS);
        data.put("inviteNum", a.invitees.size());
        data.put("url", "http://" + r.host + "/invite/" + a.inviteCode);
        return ok(data);
    }

    /** The invite link, opened by a friend: the next new device from that address counts for the inviter. */
    private StubServer.Reply acceptInvite(StubServer.Request r, String code) {
        if (!inviteCodes.containsKey(code)) {
            return new StubServer.Reply(404, "text/plain; charset=utf-8", "Unknown invitation.", List.of());
        }
        inviteVisits.add(new InviteVisit(code, r.remoteAddress, System.currentTimeMillis()));
        return new StubServer.Reply(200, "text/plain; charset=utf-8",
                "Invitation accepted. Install the app on this device to join.", List.of());
    }

    private void creditInvite(Account newcomer, String address) {
        long now = System.currentTimeMillis();
        for (int i = inviteVisits.size() - 1; i >= 0; i--) {
            InviteVisit visit = inviteVisits.get(i);
            if (visit.address().equals(address) && now - visit.at() < INVITE_WINDOW_MS) {
                inviteVisits.remove(i);
                accounts.get(inviteCodes.get(visit.code())).invitees.add(newcomer.id);
                return;
            }
        }
    }

    // ---- BI

    private StubServer.Reply biLogin(StubServer.Request r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : new String[]{"user_id", "bundle_id", "timestamp"}) {
            if (blank(r.field(field))) {
                out.put("status", 0);
                out.put("info", field + " is required");
                return StubServer.Reply.json(200, out);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        out.put("status", 1);
        out.put("info", "success");
        out.put("data", Map.of("user_id", r.field("user_id"), "token", token));
        return StubServer.Reply.json(200, out);
    }

    // ---- locations and nodes

    private StubServer.Reply servers(StubServer.Request r) {
        List<Object> list = new ArrayList<>();
        for (Catalog.Location location : Catalog.LOCATIONS) {
            list.add(Catalog.locationJson(location));
        }
        return ok(list);
    }

    private StubServer.Reply nodes(StubServer.Request r) {
        Session s = session(r);
        if (s == null) {
            return fail(NOT_LOGGED_IN, "not logged in");
        }
        Account a = accounts.get(s.accountId());
        String type = blank(r.param("type")) ? "VMess" : r.param("type");
        if (!List.of(NODE_TYPES).contains(type)) {
            return fail(BAD_REQUEST, "unknown node type " + type);
        }
        Catalog.Location location;
        if (!blank(r.param("id"))) {
            try {
                location = Catalog.findLocation(Integer.parseInt(r.param("id")));
            } catch (NumberFormatException e) {
                location = null;
            }
            if (location == null) {
                return fail(NOT_FOUND, "no such server");
            }
        } else {
            location = smartLocation(r.param("country"), premium(a));
        }
        if (location.type() == 2 && !premium(a)) {
            return fail(PREMIUM_REQUIRED, "this server is for premium users");
        }
        List<Object> config = new ArrayList<>();
        for (Catalog.Location city : Catalog.cities(location)) {
            List<Object> proxies = new ArrayList<>();
            for (int n = 0; n < 2; n++) {
                proxies.add(node(type, city, n, a.nodePassword));
            }
            Map<String, Object> serverNode = new LinkedHashMap<>();
            serverNode.put("id", city.id());
            serverNode.put("type", type);
            serverNode.put("nodeId", city.id());
            serverNode.put("config", StubServer.JSON.toJson(Map.of("proxies", proxies)));
            config.add(serverNode);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", location.id());
        data.put("ip", Catalog.nodeAddress(Catalog.cities(location).get(0), 0));
        data.put("config", config);
        return ok(data);
    }

    /** The recommended location the user may use, outside the user's own country. */
    private static Catalog.Location smartLocation(String country, boolean premium) {
        Catalog.Location best = null;
        for (Catalog.Location location : Catalog.LOCATIONS) {
            if ((location.type() == 2 && !premium) || location.countryCode().equalsIgnoreCase(String.valueOf(country))) {
                continue;
            }
            if (best == null || (location.recommend() && !best.recommend())) {
                best = location;
            }
        }
        return best;
    }

    private static Map<String, Object> node(String type, Catalog.Location city, int n, String secret) {
        String address = Catalog.nodeAddress(city, n);
        String name = city.name() + " " + (n + 1);
        Map<String, Object> node = new LinkedHashMap<>();
        switch (type) {
            case "VMess" -> {
                node.put("v", "2");
                node.put("id", secret);
                node.put("ps", name);
                node.put("add", address);
                node.put("aid", "0");
                node.put("net", n == 0 ? "ws" : "tcp");
                node.put("scy", "auto");
                node.put("sni", "");
                node.put("tls", n == 0 ? "tls" : "");
                node.put("alpn", "");
                node.put("host", "");
                node.put("path", n == 0 ? "/ws" : "");
                node.put("port", n == 0 ? "443" : "10086");
                node.put("type", "none");
            }
            case "Trojan" -> {
                node.put("sni", "");
                node.put("tls", "tls");
                node.put("alpn", "");
                node.put("flow", "");
                node.put("host", "");
                node.put("path", "");
                node.put("port", "443");
                node.put("type", "");
                node.put("address", address);
                node.put("network", "tcp");
                node.put("remarks", name);
                node.put("password", secret);
                node.put("allowInsecure", "0");
            }
            default -> {
                node.put("port", "8388");
                node.put("address", address);
                node.put("remarks", name);
                node.put("password", secret);
                node.put("encryptmethod", "aes-256-gcm");
            }
        }
        return node;
    }

    // ---- IP lookup (ip-api JSON shape) and the bandwidth test download

    /** Where the caller's address is, from the ranges file (setting "stubserver.ip.ranges"). */
    private StubServer.Reply ipLookup(StubServer.Request r) {
        Map<String, Object> out = new LinkedHashMap<>();
        String file = System.getProperty("stubserver.ip.ranges", "stubs/stubserver/ip-ranges.csv");
        try {
            byte[] address = InetAddress.getByName(r.remoteAddress).getAddress();
            for (String line : Files.readAllLines(Path.of(file))) {
                String[] f = line.split(",");
                if (line.isBlank() || line.startsWith("#") || f.length < 7 || !inRange(address, f[0].trim())) {
                    continue;
                }
                // Only these fields are filled; ip-api's default answer also carries region, zip,
                // lat, lon, org and as.
                out.put("status", "success");
                out.put("country", f[2].trim());
                out.put("countryCode", f[1].trim());
                out.put("regionName", f[3].trim());
                out.put("city", f[4].trim());
                out.put("timezone", f[5].trim());
                out.put("isp", f[6].trim());
                out.put("query", r.remoteAddress);
                return StubServer.Reply.json(200, out);
            }
        } catch (IOException e) {
            out.put("message", "no ranges: " + e.getMessage());
        }
        // Any address missing from the ranges file fails here, whereas ip-api locates public
        // addresses and names private or reserved ones in its failure message.
        out.put("status", "fail");
        out.putIfAbsent("message", "unknown range");
        out.put("query", r.remoteAddress);
        return StubServer.Reply.json(200, out);
    }

    /** Whether the address lies in the range given as address/prefix length. */
    private static boolean inRange(byte[] address, String cidr) throws IOException {
        String[] parts = cidr.split("/");
        byte[] base = InetAddress.getByName(parts[0]).getAddress();
        int bits = parts.length > 1 ? Integer.parseInt(parts[1]) : base.length * 8;
        if (base.length != address.length) {
            return false;
        }
        for (int i = 0; i < bits; i++) {
            int mask = 0x80 >> (i % 8);
            if ((base[i / 8] & mask) != (address[i / 8] & mask)) {
                return false;
            }
        }
        return true;
    }

    /** About 10 MB of generated bytes for the app's bandwidth test. */
    private StubServer.Reply tenMegabytes(StubServer.Request r) {
        char[] data = new char[10 * 1024 * 1024];
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) ('a' + (i * 31 + i / 26) % 26);
        }
        return new StubServer.Reply(200, "application/octet-stream", new String(data), List.of());
    }

    // ---- mails

    private StubServer.Reply mails(StubServer.Request r) {
        String email = r.param("email") == null ? "" : r.param("email").trim().toLowerCase(Locale.ROOT);
        if (email.isEmpty()) {
            return fail(BAD_REQUEST, "email is required");
        }
        List<Object> list = new ArrayList<>();
        for (Mail mail : outbox) {
            if (mail.to().equals(email)) {
                list.add(Map.of("to", mail.to(), "subject", mail.subject(), "body", mail.body(),
                        "sentAt", utc("yyyy-MM-dd HH:mm:ss", mail.sentAt())));
            }
        }
        return ok(list);
    }

    // ---- breaches (HIBP v3 shape)

    private StubServer.Reply breaches(StubServer.Request r, String account) {
        // Any non-blank key is accepted here, whereas HIBP also answers 401 for a key it does not
        // recognise.
        if (blank(r.headers.getFirst("hibp-api-key"))) {
            return StubServer.Reply.json(401, Map.of("statusCode", 401, "message", "Access denied due to missing hibp-api-key."));
        }
        String email = account.trim().toLowerCase(Locale.ROOT);
        if (!EMAIL.matcher(email).matches()) {
            return StubServer.Reply.json(400, Map.of("statusCode", 400, "message", "The account does not comply with an acceptable format."));
        }
        String domain = email.substring(email.indexOf('@') + 1);
        // Only truncateResponse is read; HIBP's domain and includeUnverified parameters are
        // ignored by this stub.
        boolean truncate = !"false".equalsIgnoreCase(r.param("truncateResponse"));
        List<Object> found = new ArrayList<>();
        for (Catalog.Breach b : Catalog.BREACHES) {
            // A breach matches when the address itself is listed or its domain is one of the
            // breach's domains, so every address on such a domain is reported; HIBP reports only
            // breaches that hold the address itself.
            if (!b.domains().contains(domain) && !b.accounts().contains(email)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Name", b.name());
            if (!truncate) {
                item.put("Title", b.title());
                item.put("Domain", b.domain());
                item.put("BreachDate", b.breachDate());
                item.put("AddedDate", b.addedDate());
                // ModifiedDate always repeats AddedDate here, unlike HIBP, where it records the
                // breach's own last change.
                item.put("ModifiedDate", b.addedDate());
                item.put("PwnCount", b.pwnCount());
                item.put("Description", b.description());
                item.put("DataClasses", b.dataClasses());
                // These flags are fixed for every breach in this stub, while HIBP sets them per
                // breach and also returns a LogoPath, which is left out here.
                item.put("IsVerified", true);
                item.put("IsFabricated", false);
                item.put("IsSensitive", b.sensitive());
                item.put("IsRetired", false);
                item.put("IsSpamList", false);
            }
            found.add(item);
        }
        if (found.isEmpty()) {
            return new StubServer.Reply(404, "application/json; charset=utf-8", "", List.of());
        }
        return StubServer.Reply.json(200, found);
    }
}
