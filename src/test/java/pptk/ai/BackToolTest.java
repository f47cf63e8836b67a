/*
 * Tests the back-office endpoints for tools, each tool's single prompt and its four kinds of
 * parts. The Part enum holds the per-kind names, so parameterized tests run the same add, list,
 * update, delete and sort steps on each kind. The enum also builds the request bodies and finds
 * new ids through SQL by content. addTool and toolId are static so ConsoleToolTest can reuse them
 * with its own session and jdbc. Deleting a tool is checked across all of its tables, including
 * the per-user default tables written from the console.
 */
package pptk.ai;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;
import org.springframework.jdbc.core.JdbcTemplate;

/** Tools, their prompts and their parts in the back office. */
class BackToolTest extends ApiTestBase {

    /** The four kinds of a tool's parts: path under back/tool and console/tool, id field, table and id column. */
    enum Part {
        /**
         * Each constant gives the URL segment, the JSON id key, the table and that table's id
         * column. Appending _default to the table name gives the table that holds users' default
         * picks.
         */
        ELEMENT("element", "elementId", "t_tool_element", "element_id"),
        TEMPLATE("template", "templateId", "t_tool_template", "template_id"),
        EXAMPLE("example_template", "exampleId", "t_tool_example_template", "example_id"),
        INSTRUCTION("addition_instruction", "instructionId", "t_tool_addition_instruction", "instruction_id");

        final String path;
        final String id;
        final String table;
        final String column;

        Part(String path, String id, String table, String column) {
            this.path = path;
            this.id = id;
            this.table = table;
            this.column = column;
        }

        /** An add body (elements have no name) with content "{name} text"; extra pairs (id, ...) make an update body. */
        Map<String, Object> body(String toolId, String name, String... extra) {
            // content is the name plus " text", which is exactly what idOf searches for. A name
            // must therefore be used only once per table within a test.
            Map<String, Object> body = new HashMap<>(Map.of("content", name + " text"));
            // Update bodies pass null here, which leaves toolId out so the part is named only by
            // its own id.
            if (toolId != null) {
                body.put("toolId", toolId);
            }
            // Elements are the only kind sent without a cname.
            if (this != ELEMENT) {
                body.put("cname", name);
            }
            // extra is read as key, value pairs and needs an even count. For example, extra
            // (elementId, e1) adds elementId=e1.
            for (int i = 0; i < extra.length; i += 2) {
                body.put(extra[i], extra[i + 1]);
            }
            return body;
        }

        /** The id of the row added with this name. */
        String idOf(JdbcTemplate jdbc, String name) {
            // Looks the row up by content rather than cname, because elements have no cname.
            // queryForObject fails unless exactly one row matches.
            return jdbc.queryForObject("SELECT " + column + " FROM " + table + " WHERE content = ?", String.class, name + " text");
        }
    }

    /** Adds a tool through the back office; answers its id. */
    static String addTool(ApiTestBase test, String admin, int type, String name) throws Exception {
        // agentType is always 1 here. The id is then read back by name, so tool names must be
        // unique within a test.
        test.ok(test.call(BACK, admin, "back/tool/add", Map.of("toolType", type, "toolName", name, "agentType", 1)));
        return toolId(test.jdbc, name);
    }

    static String toolId(JdbcTemplate jdbc, String name) {
        return jdbc.queryForObject("SELECT tool_id FROM t_tool WHERE tool_name = ?", String.class, name);
    }

    /**
     * Add stores the type, name, agent type and model settings, and update changes the fields it
     * is sent. prompt/save keeps one prompt per tool and requires regenContent.
     */
    @Test
    void adminAddsListsReadsAndUpdatesToolsAndTheirPrompts() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        ok(call(BACK, admin, "back/tool/add", Map.of("toolType", 1, "toolName", "Claims", "agentType", 1,
                "temperature", 0.5, "topP", 0.9, "maxTokens", 4096)));
        ok(call(BACK, admin, "back/tool/add", Map.of("toolType", 2, "toolName", "Spec", "agentType", 2)));

        JsonNode list = ok(call(BACK, admin, "back/tool/list", Map.of())).get("list");
        // Both tools have sort 1, because numbering counts within each toolType.
        assertThat(list).extracting(t -> t.get("toolName").asText(), t -> t.get("toolType").asInt(), t -> t.get("sort").asInt())
                .containsExactlyInAnyOrder(tuple("Claims", 1, 1), tuple("Spec", 2, 1));
        String claims = toolId(jdbc, "Claims");
        String spec = toolId(jdbc, "Spec");

        JsonNode info = ok(call(BACK, admin, "back/tool/info", Map.of("toolId", claims))).get("info");
        // info is compared as exact JSON text, so field order and the absence of other fields are
        // part of the check.
        assertThat(info.toString()).isEqualTo("{\"toolType\":1,\"toolName\":\"Claims\",\"agentType\":1,"
                + "\"temperature\":0.5,\"topP\":0.9,\"maxTokens\":4096}");
        ok(call(BACK, admin, "back/tool/update", Map.of("toolId", claims, "toolName", "Claims 2", "agentType", 2, "temperature", 0.7)));
        info = ok(call(BACK, admin, "back/tool/info", Map.of("toolId", claims))).get("info");
        // the type is not in the update body and stays
        assertThat(info.get("toolType").asInt()).isEqualTo(1);
        assertThat(info.get("toolName").asText()).isEqualTo("Claims 2");
        assertThat(info.get("agentType").asInt()).isEqualTo(2);
        assertThat(info.get("temperature").asDouble()).isEqualTo(0.7);

        // one prompt per tool: a second save replaces it
        ok(call(BACK, admin, "back/tool/prompt/save", Map.of("toolId", claims, "content", "Write", "regenContent", "Rewrite")));
        ok(call(BACK, admin, "back/tool/prompt/save", Map.of("toolId", spec, "content", "Draft", "regenContent", "Redraft")));
        ok(call(BACK, admin, "back/tool/prompt/save", Map.of("toolId", claims, "content", "Write 2", "regenContent", "Rewrite 2",
                "eleRegenContent", "Rewrite element")));
        assertThat(ok(call(BACK, admin, "back/tool/prompt/info", Map.of("toolId", claims))).get("info").toString())
                .isEqualTo("{\"content\":\"Write 2\",\"regenContent\":\"Rewrite 2\",\"eleRegenContent\":\"Rewrite element\"}");
        // eleRegenContent was never saved for Spec, so it comes back as an explicit null.
        assertThat(ok(call(BACK, admin, "back/tool/prompt/info", Map.of("toolId", spec))).get("info").toString())
                .isEqualTo("{\"content\":\"Draft\",\"regenContent\":\"Redraft\",\"eleRegenContent\":null}");
        // A save without regenContent is refused with this message.
        assertThat(error(call(BACK, admin, "back/tool/prompt/save", Map.of("toolId", spec, "content", "Draft"))))
                .isEqualTo("Please enter Regenerate Content prompt");
    }

    @Test
    void toolsAreNumberedWithinTheirTypeAndSortSetsTheListOrder() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        String a = addTool(this, admin, 1, "A");
        String b = addTool(this, admin, 1, "B");
        String c = addTool(this, admin, 2, "C");
        // Ordered by name, A and B are numbered 1 and 2 within type 1, and C starts again at 1 in
        // type 2.
        assertThat(jdbc.queryForList("SELECT sort FROM t_tool ORDER BY tool_name", Integer.class)).containsExactly(1, 2, 1);

        // sort takes the full order of ids and renumbers them from 1 regardless of type, and list
        // then follows that order: c, b and a become 1, 2 and 3.
        ok(call(BACK, admin, "back/tool/sort", Map.of("toolIds", List.of(c, b, a))));
        JsonNode list = ok(call(BACK, admin, "back/tool/list", Map.of())).get("list");
        assertThat(list).extracting(t -> t.get("toolId").asText(), t -> t.get("sort").asInt())
                .containsExactly(tuple(c, 1), tuple(b, 2), tuple(a, 3));

        // An empty id list is refused before anything is renumbered.
        assertThat(error(call(BACK, admin, "back/tool/sort", Map.of("toolIds", List.of())))).isEqualTo("toolIds is required");
        // 32768 is the largest accepted maxTokens, so one more is refused with this message.
        assertThat(error(call(BACK, admin, "back/tool/add", Map.of("toolType", 1, "toolName", "D", "agentType", 1, "maxTokens", 32769))))
                .isEqualTo("maxTokens must be less than or equal to 32768");
    }

    @Test
    void deletingAToolRemovesItsPromptPartsAndEveryUsersDefaults() throws Exception {
        // two sessions each, one per tool, so that no endpoint is called twice a second from one session
        String[] admins = {signInNewAdmin("ada@example.com"), signIn(BACK, "ada@example.com")};
        String[] users = {signInNewUser("uma@example.com"), signIn(CONSOLE, "uma@example.com")};
        // Each tool is added with a different admin session, and each later step for tool i uses
        // session i.
        String[] tools = {addTool(this, admins[0], 1, "Claims"), addTool(this, admins[1], 1, "Spec")};
        for (int i = 0; i < 2; i++) {
            ok(call(BACK, admins[i], "back/tool/prompt/save", Map.of("toolId", tools[i], "content", "Write", "regenContent", "Again")));
            for (Part part : Part.values()) {
                String name = part.path + " " + i;
                ok(call(BACK, admins[i], "back/tool/" + part.path + "/add", part.body(tools[i], name)));
                if (part != Part.ELEMENT) {
                    // Defaults are set only for the three kinds other than elements, each by user
                    // session i on tool i. The part's id is found by content through idOf.
                    ok(call(CONSOLE, users[i], "console/tool/" + part.path + "/set_default",
                            Map.of("toolId", tools[i], part.id, part.idOf(jdbc, name), "defaultFlag", "Y")));
                }
            }
        }

        // Only the first tool is deleted, and the second tool's rows serve as the control.
        ok(call(BACK, admins[0], "back/tool/delete", Map.of("toolId", tools[0])));
        for (String table : List.of("t_tool", "t_tool_prompt", "t_tool_element", "t_tool_template", "t_tool_template_default",
                "t_tool_example_template", "t_tool_example_template_default", "t_tool_addition_instruction",
                "t_tool_addition_instruction_default")) {
            // Every listed table, the _default ones included, must hold exactly one row, and that
            // row must belong to the surviving tool.
            assertThat(jdbc.queryForList("SELECT tool_id FROM " + table, String.class)).as(table).containsExactly(tools[1]);
        }
    }

    /**
     * For each kind, two parts are added and listed with sort 1 and 2. The first is then updated
     * and the second deleted.
     */
    @ParameterizedTest(name = "{0}")
    @EnumSource(Part.class)
    void adminAddsListsUpdatesAndDeletesAToolsParts(Part part) throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        String tool = addTool(this, admin, 1, "Claims");
        String prefix = "back/tool/" + part.path + "/";
        ok(call(BACK, admin, prefix + "add", part.body(tool, "First")));
        ok(call(BACK, admin, prefix + "add", part.body(tool, "Second")));
        String first = part.idOf(jdbc, "First");
        String second = part.idOf(jdbc, "Second");

        JsonNode list = ok(call(BACK, admin, prefix + "list", Map.of("toolId", tool))).get("list");
        assertThat(list).extracting(p -> p.get(part.id).asText(), p -> p.get("content").asText(), p -> p.get("sort").asInt())
                .containsExactly(tuple(first, "First text", 1), tuple(second, "Second text", 2));
        if (part != Part.ELEMENT) {
            // Only the kinds that carry a cname are checked for it.
            assertThat(list).extracting(p -> p.get("cname").asText()).containsExactly("First", "Second");
        }

        // The update body has no toolId and names the part by its id key. Its content becomes
        // Renamed text.
        ok(call(BACK, admin, prefix + "update", part.body(null, "Renamed", part.id, first)));
        ok(call(BACK, admin, prefix + "delete", Map.of(part.id, second)));
        list = ok(call(BACK, admin, prefix + "list", Map.of("toolId", tool))).get("list");
        assertThat(list).extracting(p -> p.get(part.id).asText(), p -> p.get("content").asText())
                .containsExactly(tuple(first, "Renamed text"));
        // The one row left still points at the tool, so the update, sent without a toolId, left
        // the row's tool_id unchanged.
        assertThat(jdbc.queryForObject("SELECT tool_id FROM " + part.table, String.class)).isEqualTo(tool);
    }

    /**
     * A user's own part and another tool's part must not appear in the admin list for a tool.
     * Numbering starts at 1 for each tool, and sort reorders the parts.
     */
    @ParameterizedTest(name = "{0}")
    @EnumSource(Part.class)
    void partsAreNumberedPerToolListedWithoutUsersRowsAndSorted(Part part) throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        String user = signInNewUser("uma@example.com");
        String claims = addTool(this, admin, 1, "Claims");
        String spec = addTool(this, admin, 1, "Spec");
        String prefix = "back/tool/" + part.path + "/";
        // This part is added through the console, so it belongs to the user and is left out of the
        // admin list below.
        ok(call(CONSOLE, user, "console/tool/" + part.path + "/add", part.body(claims, "Own")));
        ok(call(BACK, admin, prefix + "add", part.body(spec, "Other tool's")));
        ok(call(BACK, admin, prefix + "add", part.body(claims, "First")));
        ok(call(BACK, admin, prefix + "add", part.body(claims, "Second")));
        String first = part.idOf(jdbc, "First");
        String second = part.idOf(jdbc, "Second");
        assertThat(ok(call(BACK, admin, prefix + "list", Map.of("toolId", spec))).get("list"))
                .extracting(p -> p.get("content").asText(), p -> p.get("sort").asInt()).containsExactly(tuple("Other tool's text", 1));
        assertThat(ok(call(BACK, admin, prefix + "list", Map.of("toolId", claims))).get("list"))
                .extracting(p -> p.get(part.id).asText()).containsExactly(first, second);

        // The sort body key is the id key plus s, for example templateIds, and it holds the ids in
        // their new order.
        ok(call(BACK, admin, prefix + "sort", Map.of(part.id + "s", List.of(second, first))));
        assertThat(ok(call(BACK, admin, prefix + "list", Map.of("toolId", claims))).get("list"))
                .extracting(p -> p.get(part.id).asText(), p -> p.get("sort").asInt()).containsExactly(tuple(second, 1), tuple(first, 2));
    }
}
