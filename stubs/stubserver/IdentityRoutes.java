// Stand-in for the app's server (identity area), used by the tests and the start command.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * user/uploadId (an ID photo),
 * user/fillIdentity2 (the two photos), user/fillIdentity (the personal details) and
 * system/fillInfoCommonList (the titles of identity.json).
 */
public class IdentityRoutes {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    /** username -> file name -> URL of the photos it uploaded. */
    private final Map<String, Map<String, String>> uploads = new ConcurrentHashMap<>();

    void register(final StubServer server) {
        final JsonObject seed;
        try (InputStream in = IdentityRoutes.class.getResourceAsStream("/stubserver/identity.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("/stubserver/identity.json", e);
        }

        server.route("system/fillInfoCommonList", r -> StubServer.ok(seed));

        server.protectedRoute("user/uploadId", r -> {
            StubServer.UploadedFile file = r.files.get("file");
            if (file == null || file.bytes.length == 0) return StubServer.fail(406, "no image received");
            String side = "true".equals(r.param("front")) ? "front" : "back";
            String name = "id-" + r.user + "-" + side + "-" + UUID.randomUUID().toString().substring(0, 8) + ".png";
            // The app appends "&token=" to the URL and takes the text after its last '=' as the
            // file name, so the URL ends with the name as a query value.
            String url = server.storeFile(name, file.bytes) + "?filename=" + name;
            uploads.computeIfAbsent(r.user, u -> new ConcurrentHashMap<>()).put(name, url);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("filename", name);
            data.put("fileUrl", url);
            return StubServer.ok(data);
        });

        server.protectedRoute("user/fillIdentity2", r -> {
            Map<String, String> mine = uploads.getOrDefault(r.user, Collections.emptyMap());
            String front = String.valueOf(r.param("idFrontImg")), back = String.valueOf(r.param("idBackImg"));
            if (!mine.containsKey(front) || !mine.containsKey(back)) {
                return StubServer.fail(406, "please take both sides of your document");
            }
            Map<String, Object> info = info(server, r.user);
            info.put("idFrontImg", front);
            info.put("idFrontImgFullName", mine.get(front));
            info.put("idBackImg", back);
            info.put("idBackImgFullName", mine.get(back));
            info.put("identityType", intOf(r.param("identityType"), 2));
            return StubServer.ok(null);
        });

        server.protectedRoute("user/fillIdentity", r -> {
            String identity = r.param("identity");
            if (identity == null || identity.isEmpty()) return StubServer.fail(400, "ID number missing");
            if (!"true".equals(r.param("skipIdCheck")) && !idNumberPasses(identity)) {
                return StubServer.fail(406, "the ID number did not pass the check");
            }
            Map<String, Object> info = info(server, r.user);
            for (String key : new String[]{"surName", "lastName", "identity", "idAddress", "birthday", "expireDate"}) {
                info.put(key, r.param(key));
            }
            info.put("title", intOf(r.param("title"), -1));
            info.put("nickName", r.param("midNameEN"));
            info.put("idUploaded", true);
            return StubServer.ok(null);
        });
    }

    /** The record user/info returns (BankRoutes keeps it), with what the identity steps sent. */
    Map<String, Object> info(StubServer server, String username) {
        return BankRoutes.userInfo(server, username);
    }

    /**
     * A mainland ID number of 18 characters must end in the check character of its first 17
     * digits (GB 11643); other numbers are not checked.
     */
    static boolean idNumberPasses(String identity) {
        if (identity.length() != 18) return true;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = identity.charAt(i);
            if (c < '0' || c > '9') return false;
            sum += (c - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(identity.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }

    private static int intOf(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
