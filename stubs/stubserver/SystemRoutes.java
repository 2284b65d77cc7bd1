// Stand-in for the app's server (system area), used by the tests and the start command.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Open routes system/domains and system/langs. */
public class SystemRoutes {
    void register(final StubServer server) {
        server.route("system/domains", r -> {
            Map<String, Object> domain = new LinkedHashMap<>();
            domain.put("domain", server.baseUrl());
            return StubServer.ok(Collections.singletonMap("list", Collections.singletonList(domain)));
        });
        server.route("system/langs", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : server.seed().getAsJsonArray("languages")) list.add(e.getAsJsonObject());
            return StubServer.ok(Collections.singletonMap("list", list));
        });
    }
}
