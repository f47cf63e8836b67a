/*
 * End-to-end tests of the AI chat and automation endpoints that read the echoed answer to check
 * what prompt the server assembled. Before each test the base class empties every table, then
 * settingsAndTools seeds the model settings and two tools and signs in a fresh user. Tests upload
 * text files to a new matter, wait until they are processed, post the requests and compare the
 * answer line by line, so the order of model, files, template, history, user input and prompt
 * lines is itself checked.
 */
package pptk.ai;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

/**
 * AI chat and AI automation. The OpenAI stand-in answers "model=...", "files=..." (the names
 * behind the input_file ids) and the text parts in order, one a line; the code turns the line breaks
 * into <br/>.
 */
class AiTest extends ApiTestBase {

    /** A content structure as the front end sends it: the AI elements are numbered 1 and 2, text and variables are not. */
    private static final List<Map<String, String>> STRUCTURE = List.of(part("text", "Intro"), part("variable", "client_name"),
            part("ai", "summary"), part("text", "and"), part("ai", "risk analysis"));
    /**
     * Built from STRUCTURE by the chat endpoints: each part is followed by one space, the variable
     * part does not appear, and the AI elements become anchors numbered 1 and 2, giving "Intro " +
     * "<a…>summary</a> " + "and " + "<a…>risk analysis</a> ".
     */
    private static final String CHAT_TEMPLATE = "Intro <a name='ai' id='1'>summary</a> and <a name='ai' id='2'>risk analysis</a> ";

    /**
     * The session id from signInNewUser, sent as the sessionid header; not the user id.
     */
    private String user;

    @BeforeEach
    void settingsAndTools() throws Exception {
        // The tables are empty here, so every setting the server reads must be inserted: the key,
        // the model name echoed as model=, the output format and the refresh line whose {}
        // receives refreshIndex.
        String insert = "INSERT INTO t_config (ckey, cvalue) VALUES (?, ?)";
        jdbc.update(insert, "apikey", "sk-test");
        jdbc.update(insert, "model", "gpt-test");
        jdbc.update(insert, "format", "Plain HTML");
        jdbc.update(insert, "refreshAiFormat", "Refresh element {} only");
        tool("t1", "Background", 1, "Write the background");
        // Runs before t2's prompt is inserted, so only t1 gets the regenerate prompts; the refresh
        // tests rely on t2 having none.
        jdbc.update("UPDATE t_tool_prompt SET regen_content = 'Rewrite the whole text', ele_regen_content = 'Rewrite one element'");
        tool("t2", "Summary", 2, "Write the summary");
        user = signInNewUser("uma@example.com");
    }

    @Test
    void chatGeneratesExchangesRefreshesAndCloses() throws Exception {
        // The ids come from a HashMap, so their order is arbitrary and file names are compared in
        // any order.
        Map<String, String> files = upload("claims.txt", "spec.txt");
        Map<String, Object> generate = Map.of("chatSessionId", "c1", "toolId", "t1", "fileIds", List.copyOf(files.values()),
                "problem", "Keep it short", "contentStructure", STRUCTURE);
        String answer = answer(call(CONSOLE, user, "console/ai/chat/generate", generate));
        // The lines follow a fixed order: model, sent files, template, user input, and the tool's
        // prompt last.
        assertThat(answer).startsWith("model=gpt-test<br/>files=")
                .endsWith("<br/>template：'" + CHAT_TEMPLATE + "'<br/>user input: 'Keep it short'<br/>Write the background");
        assertThat(sentFiles(answer)).containsExactlyInAnyOrder("claims.txt", "spec.txt");

        // the next question carries the remembered structure and the whole chat history, quotes and all
        Map<String, Object> exchange = Map.of("chatSessionId", "c1", "fileIds", List.of(files.get("claims.txt")), "problem", "Shorter");
        // No toolId is sent, yet t1's prompt still closes the answer; the files follow this
        // request's fileIds, so only claims.txt is listed.
        assertThat(answer(call(CONSOLE, user, "console/ai/chat/exchange", exchange))).isEqualTo("model=gpt-test<br/>files=claims.txt<br/>template：'"
                + CHAT_TEMPLATE + "'<br/>Chat history：<br/>'[{\"ai\":\"" + answer + "\",\"user\":\"Keep it short\"}]'<br/>user input: 'Shorter'<br/>Write the background");

        // A refresh lists neither history nor user input: refreshIndex 2 fills the {} of
        // refreshAiFormat and t1's ele_regen_content comes last.
        Map<String, Object> refresh = Map.of("chatSessionId", "c1", "fileIds", List.of(files.get("spec.txt")),
                "contentStructure", STRUCTURE, "refreshIndex", 2);
        assertThat(answer(call(CONSOLE, user, "console/ai/chat/refresh", refresh))).isEqualTo("model=gpt-test<br/>files=spec.txt<br/>template：'"
                + CHAT_TEMPLATE + "'<br/>Refresh element 2 only<br/>Rewrite one element");

        ok(call(CONSOLE, user, "console/ai/chat/close-exchange", Map.of("chatSessionId", "c1")));
        // Closing forgets session c1, so the same exchange that worked above now fails.
        error(call(CONSOLE, user, "console/ai/chat/exchange", exchange));
    }

    @Test
    void chatTurnsAnUploadedTextOrPdfIntoATemplate() throws Exception {
        // The template prompt comes from config key pptk0 and closes the answer.
        jdbc.update("INSERT INTO t_config (ckey, cvalue) VALUES ('pptk0', 'Make it a template')");
        MockMultipartFile text = new MockMultipartFile("file", "letter.txt", "text/plain", "Dear client, granted.".getBytes(StandardCharsets.UTF_8));
        // This endpoint keeps plain line breaks instead of <br/>, lists no files and sends the
        // upload's text as a text part.
        assertThat(ok(send(multipart("/console/ai/chat/generate-template").file(text), CONSOLE, user)).at("/info/template").asText())
                .isEqualTo("model=gpt-test\nfiles=\nDear client, granted.\nMake it a template");

        // A one-page PDF with one line of Helvetica text, built in memory; its extracted text may
        // carry extra whitespace, so only the start and end of the answer are checked.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.beginText();
                content.setFont(PDType1Font.HELVETICA, 12);
                content.newLineAtOffset(50, 700);
                content.showText("Office action of May");
                content.endText();
            }
            document.save(pdf);
        }
        MockMultipartFile file = new MockMultipartFile("file", "action.pdf", "application/pdf", pdf.toByteArray());
        assertThat(ok(send(multipart("/console/ai/chat/generate-template").file(file), CONSOLE, user)).at("/info/template").asText())
                .startsWith("model=gpt-test\nfiles=\nOffice action of May").endsWith("\nMake it a template");
    }

    @Test
    void drawingsChatRunsTheAgentSettingsInTheirOrder() throws Exception {
        Map<String, Object> generate = Map.of("chatSessionId", "d1", "toolId", "t1", "fileIds", List.copyOf(upload("claims.txt").values()),
                "problem", "Mind figure 2", "contentStructure", STRUCTURE);
        // without agent settings there is no answer
        assertThat(ok(call(CONSOLE, user, "console/ai/chat/generate-include-drawings", generate)).get("info").hasNonNull("answer")).isFalse();

        // Two agent settings, run as agent1 then agent2 after the tool's own prompt.
        jdbc.update("INSERT INTO t_config (ckey, cvalue) VALUES ('agent1', 'Check the drawings'), ('agent2', 'Polish the wording')");
        String answer = answer(call(CONSOLE, user, "console/ai/chat/generate-include-drawings", generate));
        // three steps: the tool's prompt, then each agent on the result before; only the last one sees the template
        assertThat(answer).startsWith("model=gpt-test<br/>files=claims.txt<br/>Template：'" + CHAT_TEMPLATE
                + "'<br/>The result of the last processing: 'model=gpt-test").endsWith("<br/>Polish the wording");
        // Each of the three model calls gets the files, and each step's answer is embedded in the
        // next, so the files line appears three times.
        assertThat(StringUtils.countMatches(answer, "files=claims.txt")).isEqualTo(3);
        // countMatches is case-sensitive and counts only the capitalised label this endpoint uses.
        assertThat(StringUtils.countMatches(answer, "Template")).isEqualTo(1);
        assertInOrder(answer, "Mind figure 2", "Write the background", "Check the drawings", "Polish the wording");

        Map<String, Object> exchange = Map.of("chatSessionId", "d1", "problem", "Add figure 3");
        // Without fileIds the final step lists no files, and the chat history precedes the new
        // user input.
        answer = answer(call(CONSOLE, user, "console/ai/chat/exchange-include-drawings", exchange));
        assertThat(answer).startsWith("model=gpt-test<br/>files=<br/>Template：'" + CHAT_TEMPLATE + "'").endsWith("<br/>Polish the wording");
        assertInOrder(answer, "Chat history", "user input: 'Add figure 3'", "Write the background", "Check the drawings", "Polish the wording");
    }

    @Test
    void chatRefusesWithoutPromptOrApiKeyAndReportsOpenAiErrors() throws Exception {
        // A mutable copy, so toolId can be swapped for the next case.
        Map<String, Object> generate = new HashMap<>(Map.of("chatSessionId", "e1", "toolId", "t3", "problem", "Go"));
        tool("t3", "Claims", 1, null);
        // t3 has a tool row but no t_tool_prompt row.
        assertThat(error(call(CONSOLE, user, "console/ai/chat/generate", generate))).isEqualTo("No generate content prompt set");

        generate.put("toolId", "t1");
        jdbc.update("UPDATE t_config SET cvalue = '' WHERE ckey = 'apikey'");
        // An empty key still goes out to the model service, whose own error comes back behind the
        // parsing prefix; with the key row deleted the server answers with its own message
        // instead.
        assertThat(error(call(CONSOLE, user, "console/ai/chat/generate", generate)))
                .startsWith("The parsing response of the large language model failed: Error message: You didn't provide an API key.");
        jdbc.update("DELETE FROM t_config WHERE ckey = 'apikey'");
        assertThat(error(call(CONSOLE, user, "console/ai/chat/generate", generate))).isEqualTo("The apikey is missing");
    }

    @Test
    void automationWritesEveryToolOverEveryFile() throws Exception {
        // The template marks a variable and two AI elements in brackets; setting it as default
        // makes automation use it.
        ok(call(CONSOLE, user, "console/tool/template/add", Map.of("toolId", "t1", "cname", "Mine",
                "content", "Intro [variable:client_name] then [ai:summary] and [ai:risk analysis]")));
        String templateId = ok(call(CONSOLE, user, "console/tool/template/load", Map.of("toolId", "t1"))).at("/list/0/templateId").asText();
        ok(call(CONSOLE, user, "console/tool/template/set_default", Map.of("toolId", "t1", "templateId", templateId, "defaultFlag", "Y")));
        jdbc.update("INSERT INTO t_config (ckey, cvalue) VALUES ('agent1', 'Check the facts')");
        Map<String, String> files = upload("claims.txt", "spec.txt");

        JsonNode generated = ok(call(CONSOLE, user, "console/ai/automation/generate",
                Map.of("fileIds", List.copyOf(files.values()), "toolIds", List.of("t1", "t2"))));
        assertThat(generated.get("fileList").findValuesAsText("fileName")).containsExactlyInAnyOrder("claims.txt", "spec.txt");
        JsonNode contents = generated.get("generateContentList");
        // containsExactly also checks that the contents follow the order of toolIds.
        assertThat(contents.findValuesAsText("toolName")).containsExactly("Background", "Summary");
        // single model: the user's default template with its variables and AI elements marked
        String single = contents.get(0).get("content").asText();
        assertThat(sentFiles(single)).containsExactlyInAnyOrder("claims.txt", "spec.txt");
        // Each bracket marker is kept and wrapped in an anchor: the variable without id, the AI
        // elements numbered 1 and 2 in order.
        assertThat(single).endsWith("<br/>template：'Intro <a name='variable'>[variable:client_name]</a> then <a name='ai' id='1'>[ai:summary]</a>"
                + " and <a name='ai' id='2'>[ai:risk analysis]</a>'<br/>Write the background");
        // multi-agent: the tool's prompt, then the agent on its result, both over the files
        String agents = contents.get(1).get("content").asText();
        // "emplate" catches both the lowercase and the capitalised label, so no template is sent;
        // "\\n" is a backslash and n, so no escaped line break survives.
        assertThat(agents).startsWith("model=gpt-test<br/>files=").endsWith("<br/>Check the facts").doesNotContain("emplate").doesNotContain("\\n");
        // spec.txt appears once per model call, the tool step and the agent step, the first answer
        // being embedded in the second.
        assertThat(StringUtils.countMatches(agents, "spec.txt")).isEqualTo(2);
        assertInOrder(agents, "The result of the last processing: 'model=gpt-test", "Write the summary", "Check the facts");

        tool("t3", "Claims", 1, null);
        // One tool without a prompt fails the whole request.
        assertThat(error(call(CONSOLE, user, "console/ai/automation/generate",
                Map.of("fileIds", List.copyOf(files.values()), "toolIds", List.of("t1", "t3"))))).contains("No generate content prompt set");
    }

    @Test
    void automationRefreshesTheTextOrOneAiElement() throws Exception {
        List<String> fileIds = List.copyOf(upload("spec.txt").values());
        // Automation keeps the variable part as an anchor without id, unlike the chat template.
        String template = "template：'Intro <a name='variable'>client_name</a> <a name='ai' id='1'>summary</a> and <a name='ai' id='2'>risk analysis</a> '";
        Map<String, Object> message = Map.of("toolId", "t1", "fileIds", fileIds, "contentStructure", STRUCTURE);
        // Refreshing the whole text adds the format setting as output requirements and ends with
        // regen_content.
        assertThat(answer(call(CONSOLE, user, "console/ai/automation/refresh-message", message)))
                .isEqualTo("model=gpt-test<br/>files=spec.txt<br/>" + template + "<br/>Output requirements: 'Plain HTML'<br/>Rewrite the whole text");
        Map<String, Object> element = Map.of("toolId", "t1", "fileIds", fileIds, "contentStructure", STRUCTURE, "refreshIndex", 2);
        // Refreshing one element has no output requirements line and uses refreshAiFormat with 2
        // and ele_regen_content.
        assertThat(answer(call(CONSOLE, user, "console/ai/automation/refresh-ai", element)))
                .isEqualTo("model=gpt-test<br/>files=spec.txt<br/>" + template + "<br/>Refresh element 2 only<br/>Rewrite one element");

        // a tool with only its generate prompt cannot refresh
        assertThat(error(call(CONSOLE, user, "console/ai/automation/refresh-message", Map.of("toolId", "t2", "fileIds", fileIds,
                "contentStructure", STRUCTURE)))).isEqualTo("No regenerate content prompt set");
        assertThat(error(call(CONSOLE, user, "console/ai/automation/refresh-ai", Map.of("toolId", "t2", "fileIds", fileIds,
                "contentStructure", STRUCTURE, "refreshIndex", 1)))).isEqualTo("No regenerate [AI Element] prompt set");
    }

    /**
     * Inserts a tool of type 1 at sort 1; in these tests agentType 1 gives the single-model answer
     * and 2 the multi-agent one, and a null prompt leaves the tool without a prompt row.
     */
    private void tool(String toolId, String name, int agentType, String prompt) {
        jdbc.update("INSERT INTO t_tool (tool_id, tool_type, tool_name, agent_type, sort) VALUES (?, 1, ?, ?, 1)", toolId, name, agentType);
        if (prompt != null) {
            jdbc.update("INSERT INTO t_tool_prompt (tool_id, content) VALUES (?, ?)", toolId, prompt);
        }
    }

    /** Uploads the files to a new matter; answers name -> file id once OpenAI has them. */
    private Map<String, String> upload(String... names) throws Exception {
        // Every call makes a new matter, so files of separate calls never share one.
        String matterId = addMatter(user, "Widget patent");
        ok(upload(user, matterId, 3, names));
        Map<String, String> ids = new HashMap<>();
        // awaitFiles returns after its deadline even with files still uploading; the state check
        // here then fails.
        for (JsonNode file : awaitFiles(user, matterId)) {
            assertThat(file.get("fileState").asInt()).isEqualTo(1);
            ids.put(file.get("fileName").asText(), file.get("fileId").asText());
        }
        return ids;
    }

    private String answer(JsonNode answer) {
        // Fails on an error answer; a missing answer field reads as an empty string.
        return ok(answer).at("/info/answer").asText();
    }

    /** The file names the stand-in saw, from the "files=" line of an answer. */
    private static List<String> sentFiles(String answer) {
        // Takes the text from the first "files=" to the next "<br/>" and splits it on commas:
        // "files=a.txt,b.txt<br/>" gives a.txt and b.txt, while an empty line gives one empty
        // name.
        return List.of(StringUtils.substringBetween(answer, "files=", "<br/>").split(","));
    }

    private static void assertInOrder(String answer, String... parts) {
        // Each search starts after the end of the previous match, so the parts must appear in this
        // order without overlapping; a missing one fails with the position and the whole answer.
        int from = 0;
        for (String part : parts) {
            int at = answer.indexOf(part, from);
            assertThat(at).as(part + " after position " + from + " in " + answer).isNotNegative();
            from = at + part.length();
        }
    }

    private static Map<String, String> part(String type, String content) {
        return Map.of("type", type, "content", content);
    }
}
