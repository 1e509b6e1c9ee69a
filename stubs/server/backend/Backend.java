/*
 * Stand-in for the app's backend, which can't be had here: a small working server for exactly the endpoints that
 * Interfaces/Appservice calls, keeping its state in memory. Only the JDK is needed:
 *     java stubs/server/backend/Backend.java [port]        (port 8080 by default, on 127.0.0.1)
 * Users register with an optional referral: the mobile number of the user they join under. Each finished work pays
 * WORK_PAY and each user who joins under someone pays them REFERRAL_PAY; withdrawals come out of that. The notices
 * are the lines of stubs/server/notifications.txt, read on each request, so an operator can add one.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend implements HttpHandler {

    static final int WORK_PAY = 5, REFERRAL_PAY = 10, WORKS_PER_TASK = 3, MAX_CLICK = 10;
    static final Path NOTICES = Path.of("stubs/server/notifications.txt");

    static class User {
        String uid, name, mobile, password, referral, gcmId, task = "";
        final Map<String, Integer> worksDone = new HashMap<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>(), questions = new ArrayList<>();
    }

    private final Map<String, User> byUid = new HashMap<>(), byMobile = new HashMap<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new Backend());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> reply = answer(exchange.getRequestURI().getPath(), form);
        byte[] body = (reply == null ? "{}" : json(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    Map<String, Object> answer(String path, Map<String, String> form) throws IOException {
        String mobile = form.getOrDefault("mobile_no", "");
        switch (path) {
            case "/Android/register": {
                String referral = form.getOrDefault("referral", "");
                if (form.getOrDefault("user_name", "").isEmpty() || form.getOrDefault("user_password", "").isEmpty()) {
                    return reply(false, "User name and password are required");
                } else if (mobile.length() < 10 || byMobile.containsKey(mobile)) {
                    return reply(false, "Mobile number " + mobile + " can't be registered");
                } else if (!referral.isEmpty() && !byMobile.containsKey(referral)) {
                    return reply(false, "No user has the referral " + referral);
                }
                User user = new User();
                user.uid = "U" + (1001 + byUid.size());
                user.name = form.get("user_name");
                user.mobile = mobile;
                user.password = form.get("user_password");
                user.referral = referral;
                user.gcmId = form.getOrDefault("gcm_id", "");
                byUid.put(user.uid, user);
                byMobile.put(mobile, user);
                return reply(true, "Registered, please log in");
            }
            case "/Android/authentication": {
                User user = byMobile.get(mobile);
                if (user == null || !user.password.equals(form.get("user_password"))) {
                    return reply(false, "Wrong mobile number or password");
                }
                if (!form.getOrDefault("gcm_id", "").isEmpty()) {
                    user.gcmId = form.get("gcm_id");
                }
                Map<String, Object> reply = reply(true, "Welcome " + user.name);
                reply.put("data", Map.of("unique_id", user.uid));
                reply.put("applicationgmail", user.uid.toLowerCase() + "@example.com");
                reply.put("block_status", "0");
                reply.put("max_click", String.valueOf(MAX_CLICK));
                reply.put("gcm_id", user.gcmId);
                return reply;
            }
            case "/Android/userNotification": {
                List<Object> notices = new ArrayList<>();
                for (String line : Files.exists(NOTICES) ? Files.readAllLines(NOTICES) : List.<String>of()) {
                    if (!line.isBlank()) {
                        notices.add(Map.of("notification", line.trim()));
                    }
                }
                return list(reply(true, ""), "getNotificationList", notices);
            }
        }
        User user = byUid.get(form.getOrDefault("user_unique_id", ""));
        if (user == null) {
            return path.matches("/(Android|Help_Support|Weekly)/.*") ? reply(false, "Unknown user") : null;
        }
        switch (path) {
            case "/Android/getUserBalance": {
                int earning = 0, withdrawn = 0, referralEarning = REFERRAL_PAY * joinedUnder(user).size();
                for (int works : user.worksDone.values()) {
                    earning += WORK_PAY * works;
                }
                for (Map<String, Object> withdrawal : user.withdrawals) {
                    withdrawn += Integer.parseInt((String) withdrawal.get("amount"));
                }
                Map<String, Object> reply = reply(true, "");
                reply.put("main_balance", String.valueOf(earning + referralEarning));
                reply.put("earning", String.valueOf(earning));
                reply.put("wallet", String.valueOf(earning + referralEarning - withdrawn));
                reply.put("referral_earning", String.valueOf(referralEarning));
                reply.put("block_status", "0");
                reply.put("max_click", MAX_CLICK);
                return reply;
            }
            case "/Android/WalletWithdrawal": {
                Map<String, Object> balance = answer("/Android/getUserBalance", form);
                int amount;
                try {
                    amount = Integer.parseInt(form.getOrDefault("amount", ""));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0 || amount > Integer.parseInt((String) balance.get("wallet"))) {
                    return reply(false, "You can withdraw from 1 to " + balance.get("wallet"));
                }
                Map<String, Object> withdrawal = new LinkedHashMap<>();
                withdrawal.put("mobile_no", mobile);
                withdrawal.put("amount", String.valueOf(amount));
                withdrawal.put("date", LocalDate.now().toString());
                withdrawal.put("status", "Pending");
                user.withdrawals.add(withdrawal);
                return reply(true, "Withdrawal of " + amount + " requested");
            }
            case "/Android/withdrawalData":
                return list(reply(true, ""), "getWithdrawalHistory", new ArrayList<>(user.withdrawals));
            case "/Help_Support/add":
                if (form.getOrDefault("description", "").isEmpty()) {
                    return reply(false, "Please enter your question");
                }
                user.questions.add(Map.of("q", form.get("description"), "a", ""));
                return reply(true, "Your question has been sent");
            case "/Help_Support/report":
                return list(reply(true, ""), "getHelpHistory", new ArrayList<>(user.questions));
            case "/Android/UnderJoining": {
                List<Object> group = new ArrayList<>();
                for (User joined : joinedUnder(user)) {
                    group.add(Map.of("user_name", joined.name, "user_count", String.valueOf(joinedUnder(joined).size())));
                }
                return list(reply(true, ""), "getGroupList", group);
            }
            case "/Weekly/PendingWorkTask": {
                user.task = form.getOrDefault("task_name", "");
                Map<String, Object> reply = reply(true, "Task " + user.task + " is yours");
                reply.put("pending_work", String.valueOf(WORKS_PER_TASK - user.worksDone.getOrDefault(user.task, 0)));
                return reply;
            }
            case "/Weekly/NiceWork": {
                int done = user.worksDone.getOrDefault(user.task, 0);
                if (user.task.isEmpty() || done >= WORKS_PER_TASK) {
                    return reply(false, "No pending work to credit");
                }
                user.worksDone.put(user.task, done + 1);
                return reply(true, "Nice work! " + WORK_PAY + " credited for task " + user.task);
            }
        }
        return null;
    }

    private List<User> joinedUnder(User user) {
        List<User> joined = new ArrayList<>();
        for (User other : byUid.values()) {
            if (user.mobile.equals(other.referral)) {
                joined.add(other);
            }
        }
        return joined;
    }

    private static Map<String, Object> reply(boolean flag, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("flag", String.valueOf(flag));
        reply.put("message", message);
        return reply;
    }

    private static Map<String, Object> list(Map<String, Object> reply, String name, List<Object> rows) {
        reply.put(name, rows);
        return reply;
    }

    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() == 0 ? "{" : ",").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return out.length() == 0 ? "{}" : out.append('}').toString();
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                out.append(out.length() == 0 ? "[" : ",").append(json(item));
            }
            return out.length() == 0 ? "[]" : out.append(']').toString();
        } else if (value instanceof Number) {
            return value.toString();
        }
        for (char c : String.valueOf(value).toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return "\"" + out + "\"";
    }
}
