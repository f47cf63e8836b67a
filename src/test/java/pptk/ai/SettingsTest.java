/*
 * Tests the settings endpoints in two layers. The back/setting endpoints save single keys, replace
 * the agent set whole and update existing config keys. The raw back/config endpoints create the
 * rows that update-config then changes, and manage the pptk0 group directly. Reads are grouped by
 * purpose: search-openai gives apikey and model, search-refreshai gives format and
 * refreshAiFormat, and search-agent gives the agent keys. Template generation is shown to need
 * apikey and model and to name the first one missing. Calls run with an admin session on BACK,
 * except the session checks.
 */
package pptk.ai;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import pptk.ai.exception.ExceptionDictionary;

/** Settings and the raw settings table. */
class SettingsTest extends ApiTestBase {

    @Test
    void settingsAreSavedReadAndGrouped() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        ok(call(BACK, admin, "back/setting/save", Map.of("ckey", "pptk0", "cvalue", "Make a template")));
        // A second save under the same key replaces the value instead of adding a row, as the info
        // read shows.
        ok(call(BACK, admin, "back/setting/save", Map.of("ckey", "pptk0", "cvalue", "Make a template of this")));
        // These rows must exist first, because update-config changes only rows that already exist.
        rows(admin, "apikey", "model", "format", "refreshAiFormat");
        ok(call(BACK, admin, "back/setting/update-config", Map.of("list", List.of(
                setting("apikey", "sk-1"), setting("model", "gpt-test"),
                setting("format", "F"), setting("refreshAiFormat", "R")))));
        ok(call(BACK, admin, "back/setting/update-agent", Map.of("list", List.of(setting("agent1", "A1"), setting("agent2", "A2")))));

        assertThat(ok(call(BACK, admin, "back/setting/info", Map.of("ckey", "pptk0"))).at("/info/cvalue").asText())
                .isEqualTo("Make a template of this");
        // The list is ordered by ckey ascending, across all groups.
        assertThat(texts(ok(call(BACK, admin, "back/setting/list", Map.of())).get("list"), "ckey"))
                .containsExactly("agent1", "agent2", "apikey", "format", "model", "pptk0", "refreshAiFormat");
        assertThat(pairs(ok(call(BACK, admin, "back/setting/search-openai", Map.of())).get("list")))
                .containsExactlyInAnyOrder("apikey=sk-1", "model=gpt-test");
        assertThat(pairs(ok(call(BACK, admin, "back/setting/search-refreshai", Map.of())).get("list")))
                .containsExactlyInAnyOrder("format=F", "refreshAiFormat=R");
        assertThat(pairs(ok(call(BACK, admin, "back/setting/search-agent", Map.of())).get("list")))
                .containsExactlyInAnyOrder("agent1=A1", "agent2=A2");
    }

    @Test
    void agentsAreReplacedWholeAndOtherSettingsChangedOnlyWhenGivenOrMatchedExactly() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        // apikey-old is there to show that search-openai matches keys exactly, since it never
        // appears in those results.
        rows(admin, "apikey", "model", "apikey-old");
        ok(call(BACK, admin, "back/setting/update-agent", Map.of("list", List.of(setting("agent1", "A1"), setting("agent2", "A2")))));

        // This update keeps only agent3; agent1 and agent2 are removed because the list replaces
        // the whole agent set.
        ok(call(BACK, admin, "back/setting/update-agent", Map.of("list", List.of(setting("agent3", "A3")))));
        assertThat(pairs(ok(call(BACK, admin, "back/setting/search-agent", Map.of())).get("list"))).containsExactly("agent3=A3");
        // an insert that fails (the key apikey exists) rolls the deletion of the agents back
        error(call(BACK, admin, "back/setting/update-agent", Map.of("list", List.of(setting("agent4", "A4"), setting("apikey", "x")))));
        // agent3 survives the failed replacement.
        assertThat(pairs(ok(call(BACK, admin, "back/setting/search-agent", Map.of())).get("list"))).containsExactly("agent3=A3");
        // An empty list is rejected, not taken as "remove every agent".
        assertThat(error(call(BACK, admin, "back/setting/update-agent", Map.of("list", List.of())))).isEqualTo("agentList is required");

        // update-config changes only the keys it is given; search-openai matches keys exactly
        ok(call(BACK, admin, "back/setting/update-config", Map.of("list", List.of(setting("model", "m2")))));
        // apikey keeps the raw value written by rows because update-config left it alone, and
        // apikey-old is not matched.
        assertThat(pairs(ok(call(BACK, admin, "back/setting/search-openai", Map.of())).get("list")))
                .containsExactlyInAnyOrder("apikey=apikey value", "model=m2");
        // No format or refreshAiFormat rows exist, so this group is empty.
        assertThat(ok(call(BACK, admin, "back/setting/search-refreshai", Map.of())).get("list")).isEmpty();
    }

    /** The settings are what the AI calls use: the prompt under project.belongto, the apikey and model, each required. */
    @Test
    void templateGenerationUsesTheSettingsAndNamesAMissingOne() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        String user = signInNewUser("uma@example.com");
        ok(call(BACK, admin, "back/setting/save", Map.of("ckey", "pptk0", "cvalue", "Make a template of this")));

        // The apikey is checked before the model.
        assertThat(error(generateTemplate(user))).isEqualTo("The apikey is missing");
        // The row existing, with any value, is enough to pass the apikey check and reach the model
        // check.
        rows(admin, "apikey");
        assertThat(error(generateTemplate(user))).isEqualTo("The model is missing");
        rows(admin, "model");
        ok(call(BACK, admin, "back/setting/update-config", Map.of("list", List.of(setting("apikey", "sk-1"), setting("model", "gpt-test")))));

        String template = ok(generateTemplate(user)).at("/info/template").asText();
        // The template carries the model name, the uploaded file's text and the pptk0 prompt,
        // showing that all three reach the generation call.
        assertThat(template).contains("model=gpt-test", "Claim 1: a widget", "Make a template of this");
    }

    @Test
    void rawSettingsTableListsGroupPptk0ForAdminsOnly() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        // without an admin session nothing is written or read
        assertThat(call(null, null, "back/config/insert", config("k0", "v0", "pptk0")).at("/error/code").asLong())
                .isEqualTo(ExceptionDictionary.LOGIN_TIMEOUT.code());
        // Reads need an admin session just as writes do.
        assertThat(call(null, null, "back/config/getAll", Map.of()).at("/error/code").asLong())
                .isEqualTo(ExceptionDictionary.LOGIN_TIMEOUT.code());
        // Insert answers with the number of rows written.
        assertThat(ok(call(BACK, admin, "back/config/insert", config("k1", "v1", "pptk0"))).asInt()).isEqualTo(1);
        ok(call(BACK, admin, "back/config/insert", config("k2", "v2", "pptk0")));
        // This row is in the "other" group, so getAll leaves it out.
        ok(call(BACK, admin, "back/config/insert", config("k3", "v3", "other")));
        assertThat(pairs(ok(call(BACK, admin, "back/config/getAll", Map.of())))).containsExactly("k1=v1", "k2=v2");

        assertThat(ok(call(BACK, admin, "back/config/update", config("k1", "v1b", null))).asInt()).isEqualTo(1);
        assertThat(ok(call(BACK, admin, "back/config/delete", Map.of("ckey", "k2"))).asInt()).isEqualTo(1);
        JsonNode all = ok(call(BACK, admin, "back/config/getAll", Map.of()));
        assertThat(pairs(all)).containsExactly("k1=v1b");
        assertThat(all.get(0).get("belongto").asText()).isEqualTo("pptk0");
    }

    @Test
    void rawSettingsUpdateMovesGroupOnlyWhenGivenAndCountsRows() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        ok(call(BACK, admin, "back/config/insert", config("k3", "v3", "other")));
        // A given belongto moves the row, here from "other" into pptk0, so getAll now lists it.
        assertThat(ok(call(BACK, admin, "back/config/update", config("k3", "v3b", "pptk0"))).asInt()).isEqualTo(1);
        assertThat(pairs(ok(call(BACK, admin, "back/config/getAll", Map.of())))).containsExactly("k3=v3b");
        // An unknown key is not an error; update and delete report zero rows.
        assertThat(ok(call(BACK, admin, "back/config/update", config("none", "x", null))).asInt()).isZero();
        assertThat(ok(call(BACK, admin, "back/config/delete", Map.of("ckey", "none"))).asInt()).isZero();
    }

    private JsonNode generateTemplate(String user) throws Exception {
        // The part is named "file" and carries the claims text that the template must contain.
        MockMultipartFile file = new MockMultipartFile("file", "claims.txt", "text/plain",
                "Claim 1: a widget".getBytes(StandardCharsets.UTF_8));
        return send(multipart("/console/ai/chat/generate-template").file(file), CONSOLE, user);
    }

    /** Adds settings rows (key and "key value") through the raw table, as update-config changes only rows that exist. */
    private void rows(String admin, String... ckeys) throws Exception {
        for (String ckey : ckeys) {
            // Every row gets the value ckey + " value" and a null group, so tests can predict it,
            // as in "apikey=apikey value".
            ok(call(BACK, admin, "back/config/insert", config(ckey, ckey + " value", null)));
        }
    }

    private static Map<String, String> setting(String ckey, String cvalue) {
        return Map.of("ckey", ckey, "cvalue", cvalue);
    }

    private static Map<String, String> config(String ckey, String cvalue, String belongto) {
        // Map.of rejects null values, so a HashMap holds belongto, which callers often pass as
        // null.
        Map<String, String> config = new HashMap<>(Map.of("ckey", ckey, "cvalue", cvalue));
        config.put("belongto", belongto);
        return config;
    }

    private static List<String> pairs(JsonNode configs) {
        List<String> pairs = new ArrayList<>();
        // Each item must have ckey and cvalue; the pairs keep the response order for
        // containsExactly checks.
        configs.forEach(item -> pairs.add(item.get("ckey").asText() + "=" + item.get("cvalue").asText()));
        return pairs;
    }
}
