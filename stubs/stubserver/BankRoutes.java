// Stand-in for the app's server (bank card area), used by the tests and the start command.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Open route system/banks; protected routes user/info and
 * bankAccount/list|add|delete, per logged-in user.
 */
public class BankRoutes {

    static final int PAGE_SIZE = 10;

    /** Per server: username -> the info object user/info answers. */
    private static final Map<StubServer, Map<String, Map<String, Object>>> INFOS =
            Collections.synchronizedMap(new WeakHashMap<StubServer, Map<String, Map<String, Object>>>());

    private final Map<String, List<Map<String, Object>>> cards = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * The user's info as user/info answers it (id, userName, displayName, country), made from the
     * seed user on first use and kept in the server's state: other areas may put more fields in it.
     */
    public static Map<String, Object> userInfo(StubServer server, String username) {
        Map<String, Map<String, Object>> infos;
        synchronized (INFOS) {
            infos = INFOS.get(server);
            if (infos == null) {
                infos = new ConcurrentHashMap<>();
                INFOS.put(server, infos);
            }
        }
        return infos.computeIfAbsent(username, name -> {
            JsonObject u = server.seedUser(name);
            Map<String, Object> info = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
            info.put("id", u.get("id").getAsInt());
            info.put("userName", name);
            info.put("displayName", u.get("displayName").getAsString());
            info.put("country", u.get("country").getAsString());
            info.put("title", -1);
            info.put("idUploaded", false);
            info.put("infoFilled", false);
            return info;
        });
    }

    void register(final StubServer server) {
        JsonObject seed = load();
        final List<String> banks = new Gson().fromJson(seed.get("banks"), new TypeToken<List<String>>() {}.getType());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("cards").entrySet()) {
            List<Map<String, Object>> seeded = new Gson().fromJson(e.getValue(), new TypeToken<List<Map<String, Object>>>() {}.getType());
            for (Map<String, Object> card : seeded) {
                card.put("id", nextId.getAndIncrement());
                cardsOf(e.getKey()).add(card);
            }
        }

        server.route("system/banks", r -> StubServer.ok(Collections.singletonMap("list", banks)));
        server.protectedRoute("user/info", r -> StubServer.ok(Collections.singletonMap("info", userInfo(server, r.user))));

        server.protectedRoute("bankAccount/list", r -> {
            List<Map<String, Object>> mine = cardsOf(r.user);
            synchronized (mine) {
                int page = r.param("pageCurrent") == null ? 1 : Integer.parseInt(r.param("pageCurrent"));
                int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, mine.size());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", new ArrayList<>(mine.subList(from, Math.min(from + PAGE_SIZE, mine.size()))));
                data.put("pageCurrent", page);
                data.put("totalPage", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                data.put("total", mine.size());
                return StubServer.ok(data);
            }
        });

        server.protectedRoute("bankAccount/add", r -> {
            String number = r.param("cardNumber") == null ? "" : r.param("cardNumber").replace(" ", "");
            if (isEmpty(r.param("bankName")) || number.isEmpty()) {
                return StubServer.fail(400, "bank name and card number are required");
            }
            if (!"true".equals(r.param("skipCardCheck")) && !luhn(number)) {
                return StubServer.fail(406, "the card number did not pass the check");
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("id", nextId.getAndIncrement());
            card.put("country", isEmpty(r.param("country")) ? userInfo(server, r.user).get("country") : r.param("country"));
            card.put("bankName", r.param("bankName"));
            card.put("bankNumber", number);
            card.put("branch", r.param("branchName"));
            card.put("state", r.param("state"));
            card.put("city", r.param("city"));
            card.put("swift", r.param("swiftCode"));
            cardsOf(r.user).add(card);
            return StubServer.ok(card);
        });

        server.protectedRoute("bankAccount/delete", r -> {
            List<Map<String, Object>> mine = cardsOf(r.user);
            synchronized (mine) {
                for (Map<String, Object> card : mine) {
                    if (String.valueOf(card.get("id")).equals(r.param("id"))) {
                        mine.remove(card);
                        return StubServer.ok(null);
                    }
                }
            }
            return StubServer.fail(406, "no such card");
        });
    }

    private List<Map<String, Object>> cardsOf(String user) {
        return cards.computeIfAbsent(user, u -> Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
    }

    /** The Luhn check digit test bank card numbers pass; anything but digits fails it. */
    static boolean luhn(String number) {
        if (!number.matches("[0-9]+")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject load() {
        try (InputStream in = BankRoutes.class.getResourceAsStream("/stubserver/bank.json")) {
            if (in == null) throw new IOException("/stubserver/bank.json not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
