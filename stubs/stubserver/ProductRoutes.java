// Stand-in for the app's server (products area), used by the tests and the start command.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Open routes system/tradeInfos (the seed products) and system/countries; protected rankings
 * user/userStat (new accounts), user/netDepositStat (deposits less withdrawals) and
 * user/commissionReport (commission), each computed from the seed introducers' dated records for
 * the range asked (start/end as yyyy-MM-dd, else dateType 12 = the last 30 days, otherwise the
 * last 7) and cut into pages by pageCurrent.
 */
public class ProductRoutes {

    private final JsonObject seed;

    ProductRoutes() throws IOException {
        try (InputStream in = ProductRoutes.class.getResourceAsStream("/stubserver/products.json")) {
            if (in == null) throw new IOException("/stubserver/products.json not on the classpath");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    void register(final StubServer server) {
        server.route("system/tradeInfos", r -> StubServer.ok(Collections.singletonMap("list", seed.getAsJsonArray("products"))));
        server.route("system/countries", r -> StubServer.ok(Collections.singletonMap("list", seed.getAsJsonArray("countries"))));
        server.protectedRoute("user/userStat", r -> ranking(r, "users"));
        server.protectedRoute("user/netDepositStat", r -> ranking(r, "netDeposits"));
        server.protectedRoute("user/commissionReport", r -> ranking(r, "commissions"));
    }

    private Object ranking(StubServer.Request r, String stat) {
        LocalDate today = LocalDate.now(), from, to;
        try {
            if (present(r.param("start")) || present(r.param("end"))) {
                from = present(r.param("start")) ? LocalDate.parse(r.param("start")) : LocalDate.MIN;
                to = present(r.param("end")) ? LocalDate.parse(r.param("end")) : today;
            } else {
                from = today.minusDays("12".equals(r.param("dateType")) ? 30 : 7);
                to = today;
            }
        } catch (DateTimeParseException e) {
            return StubServer.fail(400, "dates are yyyy-MM-dd");
        }
        if (to.isBefore(from)) return StubServer.fail(400, "the end date is before the start date");

        List<Object[]> rows = new ArrayList<>();   // {userName, value}
        for (JsonElement e : seed.getAsJsonObject("rankings").getAsJsonArray("introducers")) {
            JsonObject who = e.getAsJsonObject();
            double value = 0;
            int records = 0;
            if (stat.equals("users")) {
                for (JsonElement d : who.getAsJsonArray("users")) {
                    if (inRange(today.minusDays(d.getAsInt()), from, to)) { value++; records++; }
                }
            } else {
                for (String part : stat.equals("commissions") ? new String[]{"commissions"} : new String[]{"deposits", "withdrawals"}) {
                    for (JsonElement d : who.getAsJsonArray(part)) {
                        JsonArray rec = d.getAsJsonArray();
                        if (inRange(today.minusDays(rec.get(0).getAsInt()), from, to)) {
                            value += part.equals("withdrawals") ? -rec.get(1).getAsDouble() : rec.get(1).getAsDouble();
                            records++;
                        }
                    }
                }
            }
            if (records > 0) rows.add(new Object[]{who.get("userName").getAsString(), value});
        }
        rows.sort(Comparator.comparing((Object[] row) -> -(double) row[1]).thenComparing(row -> (String) row[0]));

        int pageSize = seed.getAsJsonObject("rankings").get("pageSize").getAsInt();
        int page = present(r.param("pageCurrent")) ? Integer.parseInt(r.param("pageCurrent")) : 1;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i >= 0 && i < Math.min(rows.size(), page * pageSize); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userName", rows.get(i)[0]);
            double value = (double) rows.get(i)[1];
            if (stat.equals("users")) item.put("userCount", (int) value);
            else if (stat.equals("commissions")) item.put("commission", Math.round(value * 100) / 100.0);
            else item.put("display", new DecimalFormat("#,##0.00").format(value));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("pageCurrent", page);
        data.put("totalPage", (rows.size() + pageSize - 1) / pageSize);
        data.put("total", rows.size());
        return StubServer.ok(data);
    }

    private static boolean present(String s) {
        return s != null && !s.isEmpty();
    }

    private static boolean inRange(LocalDate day, LocalDate from, LocalDate to) {
        return !day.isBefore(from) && !day.isAfter(to);
    }
}
