// Stand-in for the SDK backend's support endpoints: the event button (EventButton.show) and the translate service that
// the boot config names.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The SDK backend's support endpoints, per game id: EventButton.show answers the event button's items (shown while
 * there are any), and /translate translates a text word by word through its glossary (words it does not know stay as
 * they are; an empty text is refused). The boot config ({@link #translateConfig}) points the SDK at /translate. Items
 * and glossary start from the settings (sdk.eventButton.&lt;n&gt;=name|link|image, sdk.translate.&lt;lang&gt;.&lt;word&gt;)
 * and change through {@link #addItem}, {@link #clearItems} and {@link #learn}.
 */
public final class SdkSupport {
    private final Properties settings;
    private final Map<String, List<Map<String, Object>>> items = new HashMap<>();
    private final Map<String, Map<String, String>> glossary = new HashMap<>();

    SdkSupport(SdkBackend backend, Properties settings) {
        this.settings = settings;
        for (String name : settings.stringPropertyNames()) {
            String[] key = name.split("\\.", 4);
            if (key.length == 4 && key[1].equals("translate")) {
                learn(key[2], key[3], settings.getProperty(name));
            }
        }
        backend.action("EventButton.show", (game, params, request) -> eventButton(game));
        backend.path("/translate", (game, params, request) -> translate(params));
    }

    /** The boot config's translate settings: the free (POST) service at /translate on the game's host. */
    static Map<String, Object> translateConfig(String gameId) {
        Map<String, Object> translate = new LinkedHashMap<>();
        translate.put("type", "1");
        translate.put("tracklog", false);
        translate.put("url", "https://login-" + gameId + ".games.example/translate?q=[text]&target=[lang]");
        translate.put("object_path", "data.translations.0");
        translate.put("result_path", "translatedText");
        return translate;
    }

    /** Adds an item to the game's event button; a timestamp of -1 makes its link the customer support page. */
    public synchronized void addItem(String gameId, String name, String link, String image, int timestamp) {
        List<Map<String, Object>> list = items(gameId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", name);
        item.put("link", link);
        item.put("image", image);
        item.put("show", true);
        item.put("index", list.size() + 1);
        item.put("timestamp", timestamp);
        list.add(item);
    }

    public synchronized void clearItems(String gameId) {
        items(gameId).clear();
    }

    public synchronized void learn(String lang, String word, String translation) {
        glossary.computeIfAbsent(lang, l -> new HashMap<>()).put(word.toLowerCase(Locale.ROOT), translation);
    }

    private List<Map<String, Object>> items(String gameId) {
        return items.computeIfAbsent(gameId, id -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int n = 1; settings.getProperty("sdk.eventButton." + n) != null; n++) {
                String[] item = (settings.getProperty("sdk.eventButton." + n) + "||").split("\\|", -1);
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("name", item[0]);
                entry.put("link", item[1]);
                entry.put("image", item[2]);
                entry.put("show", true);
                entry.put("index", n);
                list.add(entry);
            }
            return list;
        });
    }

    private synchronized MockResponse eventButton(SdkBackend.Game game) {
        List<Map<String, Object>> list = new ArrayList<>(items(game.id));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", list);
        body.put("isMove", true);
        body.put("reddot", false);
        body.put("show", !list.isEmpty());
        return StandInServer.json(200, body);
    }

    private synchronized MockResponse translate(Map<String, String> params) {
        String text = params.getOrDefault("q", "");
        if (text.trim().isEmpty()) {
            return StandInServer.json(400, Map.of("returnCode", -1, "message", "no text to translate"));
        }
        Map<String, String> words = glossary.getOrDefault(params.getOrDefault("target", ""), Map.of());
        List<String> out = new ArrayList<>();
        for (String word : text.trim().split("\\s+")) {
            out.add(words.getOrDefault(word.toLowerCase(Locale.ROOT), word));
        }
        List<Map<String, String>> translations = List.of(Map.of("translatedText", String.join(" ", out)));
        return StandInServer.json(200, Map.of("data", Map.of("translations", translations)));
    }
}
