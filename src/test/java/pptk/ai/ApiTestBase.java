/*
 * Base of the endpoint tests: it boots the whole Spring context with MockMvc and a JdbcTemplate,
 * and the database name can be changed through the test.db property. Before each test every table
 * is emptied, so a test seeds its own rows with jdbc, signs in to get a session id, then chains
 * call or send with ok or error to unwrap the answer's error and data parts. JUnit runs superclass
 * @BeforeEach methods before a subclass's, so subclasses seed after the tables are cleared.
 */
package pptk.ai;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

import pptk.ai.exception.ExceptionDictionary;

/**
 * Calls the endpoints as the front end does, on the real context, MariaDB and the stand-ins
 * (stubs/start.sh), signed in through the OAuth render and callback. The tests empty the tables of
 * their own database, pptk_ai_test.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/${test.db:pptk_ai_test}")
@AutoConfigureMockMvc
public abstract class ApiTestBase {

    /**
     * Values of the client header, also the first path segment of the OAuth and endpoint URLs:
     * back for admins, console for users.
     */
    protected static final String BACK = "back";
    protected static final String CONSOLE = "console";
    /**
     * Writes request bodies and reads every answer.
     */
    protected static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @BeforeEach
    void emptyTables() {
        // SHOW TABLES lists every table of the current database, the config table included, so no
        // setting outlives a test.
        List<String> tables = jdbc.queryForList("SHOW TABLES", String.class);
        tables.forEach(table -> jdbc.execute("DELETE FROM " + table));
    }

    /** Signs in through render and callback (the stand-in takes the email as the code); answers the callback's body. */
    protected JsonNode callback(String client, String type, String email) throws Exception {
        String location = mvc.perform(get("/" + client + "/oauth/render/" + type))
                .andReturn().getResponse().getRedirectedUrl();
        // Pulls the state query parameter out of the redirect, so "…?a=1&state=xyz&b=2" gives xyz;
        // without a state parameter the whole URL is left as it is.
        String state = location.replaceAll(".*[?&]state=([^&]+).*", "$1");
        // The state from render goes back with the callback, as a provider redirect would carry
        // it.
        return read(mvc.perform(get("/" + client + "/oauth/callback/" + type)
                .param("code", email).param("state", state)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    protected String signIn(String client, String email) throws Exception {
        // Always the google type; the provider only varies in AuthTest.
        JsonNode answer = callback(client, "google", email);
        assertThat(answer.at("/error/code").asLong()).as(answer.toString()).isZero();
        return answer.at("/data/sessionId").asText();
    }

    protected String signInNewAdmin(String email) throws Exception {
        // The email doubles as the admin id, and the name is "Admin " plus the email.
        jdbc.update("INSERT INTO t_admin (admin_id, cname, email, create_at) VALUES (?, ?, ?, NOW())", email, "Admin " + email, email);
        return signIn(BACK, email);
    }

    protected String signInNewUser(String email) throws Exception {
        // The email doubles as the user id.
        jdbc.update("INSERT INTO t_user (user_id, email, create_at) VALUES (?, ?, NOW())", email, email);
        return signIn(CONSOLE, email);
    }

    protected JsonNode call(String client, String session, String path, Object body) throws Exception {
        return send(json(path, body), client, session);
    }

    protected MockHttpServletRequestBuilder json(String path, Object body) throws Exception {
        // A String body is sent as is, so tests can post raw JSON; anything else is serialised by
        // JSON.
        return post("/" + path).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.writeValueAsString(body));
    }

    /** Sends with the client and sessionid headers; a BUSY answer (one call a second per endpoint and session) is sent again after a second. */
    protected JsonNode send(MockHttpServletRequestBuilder request, String client, String session) throws Exception {
        JsonNode answer = sendOnce(request, client, session);
        // Only one retry: a second BUSY answer is returned to the caller; the 1100 ms wait passes
        // the one-second window.
        if (answer.at("/error/code").asLong() == ExceptionDictionary.BUSY.code()) {
            Thread.sleep(1100);
            answer = sendOnce(request, client, session);
        }
        return answer;
    }

    protected JsonNode sendOnce(MockHttpServletRequestBuilder request, String client, String session) throws Exception {
        // A null client or session leaves that header out, which the refused-request tests use.
        if (client != null) {
            request.header("client", client);
        }
        if (session != null) {
            request.header("sessionid", session);
        }
        // The body is parsed as UTF-8 JSON whatever the HTTP status; the outcome is read from its
        // error code.
        return read(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** The answer's data, after checking that it is a success. */
    protected JsonNode ok(JsonNode answer) {
        // Code 0 is success; on failure the message shows the whole answer.
        assertThat(answer.at("/error/code").asLong()).as(answer.toString()).isZero();
        // Null when the answer has no data part.
        return answer.get("data");
    }

    protected String error(JsonNode answer) {
        assertThat(answer.at("/error/code").asLong()).as(answer.toString()).isNotZero();
        return answer.at("/error/msg").asText();
    }

    /** Adds a matter for the signed-in user; answers its id. */
    protected String addMatter(String session, String name) throws Exception {
        ok(call(CONSOLE, session, "console/matter/add", Map.of("name", name)));
        // The new matter is found by name in the list, so with duplicate names the first one
        // listed is returned.
        for (JsonNode matter : ok(call(CONSOLE, session, "console/matter/list", Map.of())).get("list")) {
            if (matter.get("name").asText().equals(name)) {
                return matter.get("matterId").asText();
            }
        }
        throw new AssertionError("Matter " + name + " not listed");
    }

    /** Uploads files of one type to a matter as the front end does; each file holds "Text of " + its name. */
    protected JsonNode upload(String session, String matterId, int fileType, String... names) throws Exception {
        MockMultipartHttpServletRequestBuilder request = multipart("/console/matter/file/upload");
        for (String name : names) {
            // Every file goes in the multipart part named files; matterId and fileType go as form
            // parameters.
            request.file(new MockMultipartFile("files", name, "text/plain", ("Text of " + name).getBytes(StandardCharsets.UTF_8)));
        }
        return send(request.param("matterId", matterId).param("fileType", String.valueOf(fileType)), CONSOLE, session);
    }

    /** The matter's files (console/matter/info) once none is UPLOADING any more: the upload runs in the background; waits 20 seconds at most. */
    protected JsonNode awaitFiles(String session, String matterId) throws Exception {
        // Polls every 500 ms until no file has state 0 or the deadline passes.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            JsonNode files = ok(call(CONSOLE, session, "console/matter/info", Map.of("matterId", matterId))).at("/info/files");
            boolean uploading = false;
            for (JsonNode file : files) {
                uploading |= file.get("fileState").asInt() == 0;
            }
            if (!uploading || System.currentTimeMillis() > end) {
                // On timeout the files are returned as they are rather than failing, leaving the
                // check to the caller.
                return files;
            }
            Thread.sleep(500);
        }
    }

    /** The item of a list whose field has this value. */
    protected static JsonNode find(JsonNode list, String field, String value) {
        // The first matching item is returned.
        for (JsonNode item : list) {
            if (value.equals(item.get(field).asText())) {
                return item;
            }
        }
        throw new AssertionError(value + " not in " + list);
    }

    /** A field of every item of a list, in order. */
    protected static List<String> texts(JsonNode list, String field) {
        List<String> texts = new ArrayList<>();
        list.forEach(item -> texts.add(item.get(field).asText()));
        return texts;
    }

    private static JsonNode read(String body) throws Exception {
        return JSON.readTree(body);
    }
}
