/*
 * Tests the contact and schedule forms that visitors submit, and feedback from signed-in users,
 * against the back office that lists and deletes them. Submissions go through CONSOLE and are read
 * back through BACK with an admin session. Rows are compared as "|"-joined field strings, so each
 * assertion checks a whole row. Separate tests cover required fields, the session rule for
 * feedback, and paging with newest first.
 */
package pptk.ai;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import pptk.ai.exception.ExceptionDictionary;

/** Contact and schedule requests, feedback, and the back office that lists and deletes them. */
class RequestsTest extends ApiTestBase {

    /** Contact and schedule requests come from visitors: the headers are needed, a live session is not. */
    @Test
    void contactAndScheduleRequestsReachTheBackOffice() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        // "visitor" stands in place of a session token, and the add still succeeds.
        ok(call(CONSOLE, "visitor", "console/contact/add", Map.of("name", "Ann", "email", "ann@example.com", "content", "Call me")));
        ok(call(CONSOLE, "visitor", "console/contact/add", Map.of("name", "Ben", "email", "ben@example.com", "content", "Mail me")));
        ok(call(CONSOLE, "visitor", "console/schedule/add", Map.of("firstName", "Cat", "lastName", "Lee", "email", "cat@example.com",
                "mobile", "555-1", "firmName", "Lee IP", "hearType", "Web")));
        // The optional mobile, firmName and hearType fields are left out here.
        ok(call(CONSOLE, "visitor", "console/schedule/add", Map.of("firstName", "Dan", "lastName", "Roe", "email", "dan@example.com")));

        JsonNode contacts = ok(call(BACK, admin, "back/contact/list", Map.of()));
        // total counts every row, independent of the list size.
        assertThat(contacts.get("total").asLong()).isEqualTo(2);
        assertThat(fields(contacts.get("list"), "name", "email", "content"))
                .containsExactlyInAnyOrder("Ann|ann@example.com|Call me", "Ben|ben@example.com|Mail me");
        JsonNode schedules = ok(call(BACK, admin, "back/schedule/list", Map.of())).get("list");
        // Omitted optional fields come back as JSON null, which asText renders as "null", hence
        // the "null|null|null" row.
        assertThat(fields(schedules, "firstName", "lastName", "email", "mobile", "firmName", "hearType"))
                .containsExactlyInAnyOrder("Cat|Lee|cat@example.com|555-1|Lee IP|Web", "Dan|Roe|dan@example.com|null|null|null");

        // Rows are picked by a field value because list order is not fixed here; ids come from the
        // list itself.
        ok(call(BACK, admin, "back/contact/delete", Map.of("contactId", find(contacts.get("list"), "name", "Ann").get("contactId").asText())));
        ok(call(BACK, admin, "back/schedule/delete", Map.of("scheduleId", find(schedules, "firstName", "Cat").get("scheduleId").asText())));
        // Each list keeps only the row that was not deleted.
        assertThat(fields(ok(call(BACK, admin, "back/contact/list", Map.of())).get("list"), "name")).containsExactly("Ben");
        assertThat(fields(ok(call(BACK, admin, "back/schedule/list", Map.of())).get("list"), "firstName")).containsExactly("Dan");
    }

    @Test
    void feedbackFromSignedInUsersReachesTheBackOffice() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        String uma = signInNewUser("uma@example.com");
        String vic = signInNewUser("vic@example.com");
        ok(call(CONSOLE, uma, "console/feedback/add", Map.of("content", "Great tool")));
        ok(call(CONSOLE, vic, "console/feedback/add", Map.of("content", "Needs work")));

        JsonNode list = ok(call(BACK, admin, "back/feedback/list", Map.of())).get("list");
        // Each row carries the sender's userId and email; for these users both equal the sign-in
        // address.
        assertThat(fields(list, "userId", "email", "content"))
                .containsExactlyInAnyOrder("uma@example.com|uma@example.com|Great tool", "vic@example.com|vic@example.com|Needs work");
        ok(call(BACK, admin, "back/feedback/delete", Map.of("feedbackId", find(list, "content", "Great tool").get("feedbackId").asText())));
        assertThat(fields(ok(call(BACK, admin, "back/feedback/list", Map.of())).get("list"), "content")).containsExactly("Needs work");
    }

    @Test
    void requestsNeedTheirFieldsAndFeedbackNeedsASession() throws Exception {
        // The missing email is named in the error message.
        assertThat(error(call(CONSOLE, "visitor", "console/contact/add", Map.of("name", "Ann", "content", "Call me"))))
                .isEqualTo("Please enter Email");
        assertThat(error(call(CONSOLE, "visitor", "console/schedule/add", Map.of("firstName", "Cat", "email", "cat@example.com"))))
                .isEqualTo("Please enter Last Name");
        // Feedback without a session fails with the LOGIN_TIMEOUT code, unlike the contact and
        // schedule adds.
        assertThat(call(CONSOLE, "visitor", "console/feedback/add", Map.of("content", "Hi")).at("/error/code").asLong())
                .isEqualTo(ExceptionDictionary.LOGIN_TIMEOUT.code());
        String uma = signInNewUser("uma@example.com");
        // Content of only a space counts as missing.
        assertThat(error(call(CONSOLE, uma, "console/feedback/add", Map.of("content", " ")))).isEqualTo("Please enter Content");
        // One sum over the three tables proves none of the rejected calls stored a row.
        assertThat(jdbc.queryForObject("SELECT (SELECT COUNT(*) FROM t_contact) + (SELECT COUNT(*) FROM t_schedule)"
                + " + (SELECT COUNT(*) FROM t_feedback)", Integer.class)).isZero();
    }

    @Test
    void listsArePagedNewestFirst() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        // The three rows are added within moments of each other, so create_at is rewritten below
        // to fix their order.
        for (String name : List.of("Old", "Mid", "New")) {
            ok(call(CONSOLE, "visitor", "console/contact/add", Map.of("name", name, "email", "x@example.com", "content", name)));
        }
        // Old gets two days ago, Mid one day ago, and New now.
        jdbc.update("UPDATE t_contact SET create_at = CASE name WHEN 'Old' THEN NOW() - INTERVAL 2 DAY"
                + " WHEN 'Mid' THEN NOW() - INTERVAL 1 DAY ELSE NOW() END");

        // pageIndex starts at 1. Three rows with pageSize 2 give New and Mid on page 1 and Old
        // alone on page 2.
        JsonNode first = ok(call(BACK, admin, "back/contact/list", Map.of("pageIndex", 1, "pageSize", 2)));
        assertThat(first.get("total").asLong()).isEqualTo(3);
        // The response echoes the paging parameters next to total and list.
        assertThat(first.get("pageSize").asInt()).isEqualTo(2);
        assertThat(fields(first.get("list"), "name")).containsExactly("New", "Mid");
        JsonNode second = ok(call(BACK, admin, "back/contact/list", Map.of("pageIndex", 2, "pageSize", 2)));
        assertThat(second.get("pageIndex").asInt()).isEqualTo(2);
        assertThat(fields(second.get("list"), "name")).containsExactly("Old");
    }

    /** Each item's fields joined with "|". */
    private static List<String> fields(JsonNode list, String... names) {
        List<String> rows = new ArrayList<>();
        for (JsonNode item : list) {
            List<String> values = new ArrayList<>();
            for (String name : names) {
                // Every named field must exist on the item, or get returns null and asText throws.
                values.add(item.get(name).asText());
            }
            rows.add(String.join("|", values));
        }
        return rows;
    }
}
