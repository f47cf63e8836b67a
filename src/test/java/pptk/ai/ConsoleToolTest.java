/*
 * Tests the console endpoints that users call for tools. These cover the tool list, info with
 * defaults filled in, and loading, adding, deleting and defaulting parts next to the back office's
 * shared ones. signInAll sets up one admin and two users, uma and bob, and keeps their sessions in
 * fields so each test can compare what one user sees with what the other sees. The add, load,
 * setDefault and info helpers build their paths from Part, and new ids are read back through SQL
 * by content.
 */
package pptk.ai;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static pptk.ai.BackToolTest.addTool;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import pptk.ai.BackToolTest.Part;

/** The tools as users see them, and users' own parts of a tool. */
class ConsoleToolTest extends ApiTestBase {

    private String admin;
    private String uma;
    private String bob;

    /**
     * Must run first in each test, because the three session fields are null until it does.
     */
    private void signInAll() throws Exception {
        admin = signInNewAdmin("ada@example.com");
        uma = signInNewUser("uma@example.com");
        bob = signInNewUser("bob@example.com");
    }

    /** Adds a part through the back office, or through the console for a user; answers its id. */
    private String add(String client, String session, Part part, String tool, String name) throws Exception {
        // The client string also serves as the first path segment, so the same helper adds shared
        // parts and a user's own parts.
        ok(call(client, session, client + "/tool/" + part.path + "/add", part.body(tool, name)));
        return part.idOf(jdbc, name);
    }

    private JsonNode load(String session, Part part, String tool) throws Exception {
        return ok(call(CONSOLE, session, "console/tool/" + part.path + "/load", Map.of("toolId", tool))).get("list");
    }

    private void setDefault(String session, Part part, String tool, String id, String flag) throws Exception {
        // flag Y marks the part as the user's default for that kind, and N clears the mark.
        ok(call(CONSOLE, session, "console/tool/" + part.path + "/set_default", Map.of("toolId", tool, part.id, id, "defaultFlag", flag)));
    }

    private JsonNode info(String session, Map<String, String> body) throws Exception {
        return ok(call(CONSOLE, session, "console/tool/info", body)).get("info");
    }

    @Test
    void userListsToolsAndGetsAToolsDefaultsAndElements() throws Exception {
        signInAll();
        String claims = addTool(this, admin, 1, "Claims");
        addTool(this, admin, 1, "Spec");
        // Both tools are type 1, so they are numbered 1 and 2 and listed in that order.
        assertThat(ok(call(CONSOLE, uma, "console/tool/list", Map.of())).get("list"))
                .extracting(t -> t.get("toolName").asText(), t -> t.get("toolType").asInt(), t -> t.get("agentType").asInt(), t -> t.get("sort").asInt())
                .containsExactly(tuple("Claims", 1, 1, 1), tuple("Spec", 1, 1, 2));

        String shared = add(BACK, admin, Part.ELEMENT, claims, "Shared element");
        String own = add(CONSOLE, uma, Part.ELEMENT, claims, "Own element");
        add(CONSOLE, bob, Part.ELEMENT, claims, "Bob's element");
        String template = add(BACK, admin, Part.TEMPLATE, claims, "Template");
        String example = add(CONSOLE, uma, Part.EXAMPLE, claims, "Example");
        String instruction = add(BACK, admin, Part.INSTRUCTION, claims, "Instruction");
        // Uma sets one default of each kind, and the info call below fills templateId, exampleId
        // and instructionId from them.
        setDefault(uma, Part.TEMPLATE, claims, template, "Y");
        setDefault(uma, Part.EXAMPLE, claims, example, "Y");
        setDefault(uma, Part.INSTRUCTION, claims, instruction, "Y");

        JsonNode info = info(uma, Map.of("toolId", claims));
        assertThat(info.get("templateId").asText()).isEqualTo(template);
        assertThat(info.get("content").asText()).isEqualTo("Template text");
        assertThat(info.get("exampleId").asText()).isEqualTo(example);
        assertThat(info.get("exampleContent").asText()).isEqualTo("Example text");
        assertThat(info.get("instructionId").asText()).isEqualTo(instruction);
        assertThat(info.get("instructionContent").asText()).isEqualTo("Instruction text");
        // the back office's elements and the user's own, not another user's
        assertThat(info.get("elements")).extracting(e -> e.get("elementId").asText(), e -> e.get("content").asText(), e -> e.get("userId").asText())
                .containsExactly(tuple(shared, "Shared element text", "null"), tuple(own, "Own element text", "uma@example.com"));
    }

    /**
     * With no default, all ids are null and elements is empty. A templateId in the body overrides
     * the default when the template is shared or uma's own, but bob's template comes back as null.
     */
    @Test
    void infoGivesThePickedPartElseTheUsersDefaultAndNoOtherUsersPart() throws Exception {
        signInAll();
        String tool = addTool(this, admin, 1, "Claims");
        String first = add(BACK, admin, Part.TEMPLATE, tool, "First");
        String second = add(BACK, admin, Part.TEMPLATE, tool, "Second");
        String umas = add(CONSOLE, uma, Part.TEMPLATE, tool, "Uma's");
        String bobs = add(CONSOLE, bob, Part.TEMPLATE, tool, "Bob's");

        JsonNode info = info(uma, Map.of("toolId", tool));
        assertThat(info.get("templateId").isNull()).isTrue();
        assertThat(info.get("exampleId").isNull()).isTrue();
        assertThat(info.get("instructionId").isNull()).isTrue();
        assertThat(info.get("elements")).isEmpty();

        setDefault(uma, Part.TEMPLATE, tool, first, "Y");
        assertThat(info(uma, Map.of("toolId", tool)).get("templateId").asText()).isEqualTo(first);
        // An explicitly picked shared template overrides the default, and info returns that
        // template's content.
        assertThat(info(uma, Map.of("toolId", tool, "templateId", second)).get("content").asText()).isEqualTo("Second text");
        assertThat(info(uma, Map.of("toolId", tool, "templateId", umas)).get("templateId").asText()).isEqualTo(umas);
        // Picking bob's template does not fail; uma simply gets a null templateId.
        assertThat(info(uma, Map.of("toolId", tool, "templateId", bobs)).get("templateId").isNull()).isTrue();
        // Uma's default is not Bob's, and a user id in the body is ignored
        assertThat(info(bob, Map.of("toolId", tool, "userId", "uma@example.com")).get("templateId").isNull()).isTrue();
    }

    @ParameterizedTest(name = "{0}")
    @EnumSource(value = Part.class, names = {"TEMPLATE", "EXAMPLE", "INSTRUCTION"})
    void userAddsLoadsAndDeletesOwnParts(Part part) throws Exception {
        signInAll();
        String tool = addTool(this, admin, 1, "Claims");
        String shared = add(BACK, admin, part, tool, "Shared");
        String first = add(CONSOLE, uma, part, tool, "First");
        String second = add(CONSOLE, uma, part, tool, "Second");
        add(CONSOLE, bob, part, tool, "Bob's");

        // the back office's first, then the user's own by creation; no other user's
        JsonNode list = load(uma, part, tool);
        assertThat(list).extracting(p -> p.get(part.id).asText(), p -> p.get("cname").asText(), p -> p.get("userId").asText(),
                p -> p.get("isDefalut").asText()).containsExactly(tuple(shared, "Shared", "null", "N"),
                tuple(first, "First", "uma@example.com", "N"), tuple(second, "Second", "uma@example.com", "N"));
        // createAt is formatted down to the minute, with no seconds.
        assertThat(list.get(1).get("createAt").asText()).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d");

        ok(call(CONSOLE, uma, "console/tool/" + part.path + "/delete", Map.of(part.id, first)));
        // The deleted part is gone, and the shared part and uma's second part keep their order.
        assertThat(load(uma, part, tool)).extracting(p -> p.get(part.id).asText()).containsExactly(shared, second);
    }

    @ParameterizedTest(name = "{0}")
    @EnumSource(value = Part.class, names = {"TEMPLATE", "EXAMPLE", "INSTRUCTION"})
    void setDefaultYMarksOnePartPerUserAndNOrDeletingClearsIt(Part part) throws Exception {
        signInAll();
        String tool = addTool(this, admin, 1, "Claims");
        String shared = add(BACK, admin, part, tool, "Shared");
        String own = add(CONSOLE, uma, part, tool, "Own");

        setDefault(uma, part, tool, shared, "Y");
        // Y on the shared part marks it, and a later Y on uma's own part moves the mark, so only
        // one part per user is marked.
        assertThat(load(uma, part, tool)).extracting(p -> p.get("isDefalut").asText()).containsExactly("Y", "N");
        setDefault(uma, part, tool, own, "Y");
        assertThat(load(uma, part, tool)).extracting(p -> p.get("isDefalut").asText()).containsExactly("N", "Y");
        // Uma's default does not show for bob, who sees only the shared part, unmarked.
        assertThat(load(bob, part, tool)).extracting(p -> p.get("isDefalut").asText()).containsExactly("N");

        setDefault(uma, part, tool, own, "N");
        // N clears the mark without choosing another part.
        assertThat(load(uma, part, tool)).extracting(p -> p.get("isDefalut").asText()).containsExactly("N", "N");

        setDefault(uma, part, tool, own, "Y");
        ok(call(CONSOLE, uma, "console/tool/" + part.path + "/delete", Map.of(part.id, own)));
        // Deleting the part that was the default also removes its row from the _default table.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM " + part.table + "_default", Integer.class)).isZero();
    }

    @Test
    void usersCannotDeleteTheBackOfficesOrAnotherUsersParts() throws Exception {
        signInAll();
        String tool = addTool(this, admin, 1, "Claims");
        for (Part part : Part.values()) {
            String delete = "console/tool/" + part.path + "/delete";
            // Putting the kind in the name keeps every content distinct across iterations.
            String shared = add(BACK, admin, part, tool, part + " shared");
            String own = add(CONSOLE, uma, part, tool, part + " own");
            // Deleting a shared part, or another user's part, is refused with the same generic
            // request error.
            assertThat(error(call(CONSOLE, uma, delete, Map.of(part.id, shared)))).as(part.path).isEqualTo("Invalid Request Param");
            assertThat(error(call(CONSOLE, bob, delete, Map.of(part.id, own)))).as(part.path).isEqualTo("Invalid Request Param");
            // Both rows survive the two refused deletes.
            assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM " + part.table, Integer.class)).as(part.path).isEqualTo(2);
            ok(call(CONSOLE, uma, delete, Map.of(part.id, own)));
            // The owner can delete their own part, which leaves only the shared row.
            assertThat(jdbc.queryForList("SELECT " + part.column + " FROM " + part.table, String.class)).containsExactly(shared);
        }
    }
}
