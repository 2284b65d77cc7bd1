// Stand-in for the app's server (records area), used by the tests and the start command.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The trades, open positions, deposits and withdrawals of the seed users' trading accounts
 * (records.json; days are counted back from today), filtered by the request and paged, and the
 * trade statistics summed from the same closed trades. Protected, but system/tradeTypes.
 */
public class RecordRoutes {

    static final int PAGE_SIZE = 10;
    /** The trade type of credit given or taken back; the others move the balance. */
    static final int CREDIT = 4;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    private final JsonObject seed;

    RecordRoutes() {
        try (InputStream in = RecordRoutes.class.getResourceAsStream("/stubserver/records.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(final StubServer server) {
        server.protectedRoute("pay/mt5TradeLogs", r -> StubServer.ok(page(r, trades(r, true), true)));
        server.protectedRoute("pay/positionRecords", r -> StubServer.ok(page(r, trades(r, false), true)));
        server.protectedRoute("pay/transLogs", r -> StubServer.ok(page(r, transLogs(server, r), false)));
        server.protectedRoute("pay/mt5TradeStat", r -> StubServer.ok(single("list", stat(trades(r, true), r.param("type")))));
        server.route("system/tradeTypes", r -> StubServer.ok(single("list", seed.getAsJsonArray("tradeTypes"))));
    }

    /** The user's closed trades (history) or open positions that pass the request's filters, newest first. */
    List<Map<String, Object>> trades(StubServer.Request r, boolean closed) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject account = account(t.get("login").getAsInt());
            if (t.has("closeDaysAgo") != closed || !ownedAndChosen(account, r)) continue;
            LocalDateTime time = at(closed ? t.get("closeDaysAgo").getAsInt() : t.get("openDaysAgo").getAsInt(), t);
            if (!inRange(time.toLocalDate(), r.param("dateType"), r.param("startDate"), r.param("endDate"), LocalDate.now())) continue;
            if (!matches(r.param("searchKey"), t.get("symbol").getAsString(), t.get("login").getAsString(), t.get("ticket").getAsString())) continue;
            rows.add(tradeRow(t, account, closed, time));
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("sortTime")).reversed());
        return rows;
    }

    /** An MT5 deal or position, or an MT4 ticket, as the account's platform writes it. */
    private Map<String, Object> tradeRow(JsonObject t, JsonObject account, boolean closed, LocalDateTime time) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean mt5 = account.get("platform").getAsInt() == 5;
        int side = t.get("side").getAsInt();
        String openTime = at(t.get("openDaysAgo").getAsInt(), t).format(TIME);
        m.put("login", t.get("login").getAsInt());
        m.put("symbol", t.get("symbol").getAsString());
        m.put("digits", t.get("digits").getAsInt());
        m.put("profit", t.get("profit").getAsDouble());
        m.put("pricesl", t.get("sl").getAsDouble());
        m.put("pricetp", t.get("tp").getAsDouble());
        m.put("level", account.get("level").getAsInt());
        m.put("parentDisplayName", account.get("parentDisplayName").getAsString());
        m.put("mgrDisplayName", account.get("mgrDisplayName").getAsString());
        if (mt5) {
            m.put("volume", t.get("lots").getAsBigDecimal().multiply(BigDecimal.valueOf(10000)));
            m.put("storage", t.get("swap").getAsDouble());
            m.put("position", t.get("ticket").getAsLong());
            if (closed) {
                // The closing deal goes the other way from the position it closes.
                m.put("deal", t.get("ticket").getAsInt());
                m.put("action", 1 - side);
                m.put("entry", 1);
                m.put("time", time.format(TIME));
                m.put("priceposition", t.get("openPrice").getAsDouble());
                m.put("price", t.get("closePrice").getAsDouble());
            } else {
                m.put("action", side);
                m.put("timecreate", openTime);
                m.put("priceopen", t.get("openPrice").getAsDouble());
                m.put("pricecurrent", t.get("closePrice").getAsDouble());
            }
        } else {
            m.put("volume", t.get("lots").getAsBigDecimal().multiply(BigDecimal.valueOf(100)));
            m.put("ticket", t.get("ticket").getAsInt());
            m.put("cmd", side);
            m.put("openTime", openTime);
            if (closed) m.put("closeTime", time.format(TIME));
            m.put("openPrice", t.get("openPrice").getAsDouble());
            m.put("closePrice", t.get("closePrice").getAsDouble());
            m.put("swaps", t.get("swap").getAsDouble());
        }
        m.put("sortTime", time.format(TIME));
        return m;
    }

    /** The user's deposits, withdrawals and transfers that pass the request's filters, newest first. */
    List<Map<String, Object>> transLogs(StubServer server, StubServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String userName = server.seedUser(r.user).get("displayName").getAsString();
        for (JsonElement e : seed.getAsJsonArray("transLogs")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject account = account(t.get("login").getAsInt());
            LocalDateTime time = at(t.get("daysAgo").getAsInt(), t);
            String type = t.get("tradeType").getAsString();
            if (!ownedAndChosen(account, r)) continue;
            if (r.param("tradeType") != null && !r.param("tradeType").equals(type)) continue;
            if (!inRange(time.toLocalDate(), r.param("dateType"), r.param("startDate"), r.param("endDate"), LocalDate.now())) continue;
            if (!matches(r.param("searchKey"), userName, t.get("login").getAsString(), t.get("ticket").getAsString())) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.get("ticket").getAsInt());
            m.put("ticket", t.get("ticket").getAsInt());
            m.put("tradeLoginId", t.get("login").getAsInt());
            m.put("userName", userName);
            m.put("amount", t.get("amount").getAsDouble());
            m.put("platform", account.get("platform").getAsInt());
            m.put("tradeType", t.get("tradeType").getAsInt());
            m.put("tradeTypeDisplay", typeName(type));
            m.put("frontTradeTypeDisplay", typeName(type));
            m.put("status", t.get("status").getAsInt());
            m.put("statusDisplay", seed.getAsJsonObject("statuses").get(t.get("status").getAsString()).getAsString());
            m.put("createTime", time.format(TIME));
            m.put("updateTime", time.format(TIME));
            m.put("bankName", t.get("bankName").getAsString());
            m.put("bankNumber", t.get("bankNumber").getAsString());
            m.put("sortTime", time.format(TIME));
            rows.add(m);
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("sortTime")).reversed());
        return rows;
    }

    /** Volume (lots) and profit summed per account (type 1) or per symbol (type 2). */
    static List<Map<String, Object>> stat(List<Map<String, Object>> trades, String type) {
        boolean byAccount = "1".equals(type);
        Map<String, Map<String, Object>> groups = new TreeMap<>();
        for (Map<String, Object> t : trades) {
            Object key = byAccount ? t.get("login") : t.get("symbol");
            Map<String, Object> g = groups.computeIfAbsent(String.valueOf(key), k -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put(byAccount ? "login" : "symbol", key);
                m.put("volume", BigDecimal.ZERO);
                m.put("profit", BigDecimal.ZERO);
                return m;
            });
            BigDecimal lots = ((BigDecimal) t.get("volume")).divide(BigDecimal.valueOf(t.containsKey("cmd") ? 100 : 10000));
            g.put("volume", ((BigDecimal) g.get("volume")).add(lots));
            g.put("profit", ((BigDecimal) g.get("profit")).add(BigDecimal.valueOf((Double) t.get("profit"))));
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * A page of rows with its counters; trade pages also carry the summed profit and swap, deposit
     * pages the summed balance and credit amounts.
     */
    static Map<String, Object> page(StubServer.Request r, List<Map<String, Object>> rows, boolean trades) {
        int page = r.param("pageCurrent") == null ? 1 : Integer.parseInt(r.param("pageCurrent"));
        int totalPage = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        Map<String, Object> data = new LinkedHashMap<>();
        BigDecimal sum = BigDecimal.ZERO, storage = BigDecimal.ZERO, credit = BigDecimal.ZERO;
        for (Map<String, Object> m : rows) {
            BigDecimal value = BigDecimal.valueOf((Double) m.get(trades ? "profit" : "amount"));
            if (!trades && m.get("tradeType").equals(CREDIT)) credit = credit.add(value);
            else sum = sum.add(value);
            if (trades) storage = storage.add(BigDecimal.valueOf((Double) m.getOrDefault("storage", m.get("swaps"))));
        }
        data.put("list", rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE)));
        data.put("pageCurrent", page);
        data.put("pageSize", PAGE_SIZE);
        data.put("totalPage", totalPage);
        data.put("totalCount", rows.size());
        if (trades) {
            data.put("profit", sum);
            data.put("storage", storage);
        } else {
            data.put("balanceSumAmount", sum);
            data.put("creditSumAmount", credit);
        }
        return data;
    }

    /**
     * dateType 11, 12 and 13: the last 7, 30 and 90 days, today included; 9: from startDate to
     * endDate, both included, either one open; 15 or none: any date.
     */
    static boolean inRange(LocalDate day, String dateType, String startDate, String endDate, LocalDate today) {
        if ("9".equals(dateType)) {
            return (empty(startDate) || !day.isBefore(LocalDate.parse(startDate, DAY)))
                    && (empty(endDate) || !day.isAfter(LocalDate.parse(endDate, DAY)));
        }
        int days = "11".equals(dateType) ? 7 : "12".equals(dateType) ? 30 : "13".equals(dateType) ? 90 : -1;
        return days < 0 || day.isAfter(today.minusDays(days));
    }

    /** The search key, ignoring case, found in any of the fields; no key matches everything. */
    static boolean matches(String key, String... fields) {
        if (empty(key)) return true;
        for (String f : fields) {
            if (f.toLowerCase().contains(key.trim().toLowerCase())) return true;
        }
        return false;
    }

    /** The user's own account, and the one asked for by searchTradeLoginId (-1: any) and platform (4 or 5; others: any). */
    private static boolean ownedAndChosen(JsonObject account, StubServer.Request r) {
        String login = r.param("searchTradeLoginId"), platform = r.param("platform");
        return account.get("user").getAsString().equals(r.user)
                && (empty(login) || "-1".equals(login) || account.get("login").getAsString().equals(login))
                && (!"4".equals(platform) && !"5".equals(platform) || account.get("platform").getAsString().equals(platform));
    }

    private JsonObject account(int login) {
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("login").getAsInt() == login) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no account " + login);
    }

    private String typeName(String code) {
        for (JsonElement e : seed.getAsJsonArray("tradeTypes")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject().get("displayName").getAsString();
        }
        return code;
    }

    private static LocalDateTime at(int daysAgo, JsonObject record) {
        return LocalDate.now().minusDays(daysAgo).atTime(LocalTime.parse(record.get("time").getAsString()));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
