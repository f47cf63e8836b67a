/*
 * Tests signing in and out for admins on the back client and users on the console client, through
 * both OAuth types, and the refusals that guard every request. Each test seeds its admin or user
 * row with jdbc, signs in through render and callback, and compares answer error codes with
 * ExceptionDictionary. In these tests a dead or wrong session shows as LOGIN_TIMEOUT, a wrong
 * client or missing sessionid as INVALID_ACCESS.
 */
package pptk.ai;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import pptk.ai.exception.ExceptionDictionary;

/** Signing in and out, and the checks on every request. */
class AuthTest extends ApiTestBase {

    /**
     * Runs once per provider, the value becoming the type segment of the render and callback
     * paths.
     */
    @ParameterizedTest
    @ValueSource(strings = {"google", "microsoft"})
    void adminSignsInUsesGuardedEndpointAndSignsOut(String type) throws Exception {
        jdbc.update("INSERT INTO t_admin (admin_id, cname, email, create_at) VALUES ('a1', 'Ada', 'ada@example.com', NOW())");
        // The seeded email is matched to the admin row; the callback's data holds the new session
        // id.
        String session = ok(callback(BACK, type, "ada@example.com")).get("sessionId").asText();

        // login_info returns the seeded email and name for the session.
        JsonNode info = ok(call(BACK, session, "back/admin/login_info", Map.of("sessionId", session))).get("info");
        assertThat(info.get("email").asText()).isEqualTo("ada@example.com");
        assertThat(info.get("cname").asText()).isEqualTo("Ada");
        // A guarded endpoint the admin session may call.
        ok(call(BACK, session, "back/admin/info", Map.of("adminId", "a1")));

        ok(call(BACK, session, "back/oauth/logout", Map.of("sessionId", session)));
        // The same session after logout gets LOGIN_TIMEOUT, the code for any dead session.
        assertThat(call(BACK, session, "back/admin/info", Map.of("adminId", "a1")).at("/error/code").asLong())
                .isEqualTo(ExceptionDictionary.LOGIN_TIMEOUT.code());
    }

    @ParameterizedTest
    @ValueSource(strings = {"google", "microsoft"})
    void userSignsInUsesGuardedEndpointAndSignsOut(String type) throws Exception {
        jdbc.update("INSERT INTO t_user (user_id, email, create_at) VALUES ('u1', 'uma@example.com', NOW())");
        // Same flow on the console client, with a user row instead of an admin.
        String session = ok(callback(CONSOLE, type, "uma@example.com")).get("sessionId").asText();

        JsonNode info = ok(call(CONSOLE, session, "console/user/login_info", Map.of("sessionId", session))).get("info");
        assertThat(info.get("email").asText()).isEqualTo("uma@example.com");
        ok(call(CONSOLE, session, "console/matter/list", Map.of()));

        ok(call(CONSOLE, session, "console/oauth/logout", Map.of("sessionId", session)));
        // After logout the user's session is refused like the admin's.
        assertThat(call(CONSOLE, session, "console/matter/list", Map.of()).at("/error/code").asLong())
                .isEqualTo(ExceptionDictionary.LOGIN_TIMEOUT.code());
    }

    @Test
    void unknownEmailsAreNotSignedIn() throws Exception {
        // Each client looks in its own table and has its own message.
        assertThat(error(callback(BACK, "google", "stranger@example.com"))).isEqualTo("Admin not found");
        assertThat(error(callback(CONSOLE, "microsoft", "stranger@example.com"))).isEqualTo("User not found");
        // an account with no email (Microsoft's without a mailbox) is nobody, even beside a single admin and user
        jdbc.update("INSERT INTO t_admin (admin_id, cname, email, create_at) VALUES ('a1', 'Ada', 'ada@example.com', NOW())");
        jdbc.update("INSERT INTO t_user (user_id, email, create_at) VALUES ('u1', 'uma@example.com', NOW())");
        assertThat(error(callback(BACK, "microsoft", "nomail"))).isEqualTo("Admin not found");
        assertThat(error(callback(CONSOLE, "microsoft", "nomail"))).isEqualTo("User not found");
    }

    @Test
    void requestsWithoutLiveSessionOrRightClientAreRefused() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        String user = signInNewUser("uma@example.com");

        // An unknown session id and no sessionid header both give LOGIN_TIMEOUT on a guarded
        // endpoint.
        assertThat(call(BACK, "no-such-session", "back/admin/search", Map.of()).at("/error/code").asLong())
                .isEqualTo(ExceptionDictionary.LOGIN_TIMEOUT.code());
        assertThat(call(BACK, null, "back/admin/search", Map.of()).at("/error/code").asLong())
                .isEqualTo(ExceptionDictionary.LOGIN_TIMEOUT.code());
        // a user's session is no admin session, and an admin's is none for the console
        assertThat(call(BACK, user, "back/admin/search", Map.of()).at("/error/code").asLong())
                .isEqualTo(ExceptionDictionary.LOGIN_TIMEOUT.code());
        assertThat(call(CONSOLE, admin, "console/matter/list", Map.of()).at("/error/code").asLong())
                .isEqualTo(ExceptionDictionary.LOGIN_TIMEOUT.code());
        // where no session is needed, the client header and a sessionid are still required
        Map<String, String> contact = Map.of("name", "Ann", "email", "ann@example.com", "content", "Hello");
        // A console path called with the back client is refused even with some sessionid.
        assertThat(call(BACK, "any", "console/contact/add", contact).at("/error/code").asLong())
                .isEqualTo(ExceptionDictionary.INVALID_ACCESS.code());
        // The right client without a sessionid header is refused as well.
        assertThat(call(CONSOLE, null, "console/contact/add", contact).at("/error/code").asLong())
                .isEqualTo(ExceptionDictionary.INVALID_ACCESS.code());
    }

    @Test
    void secondCallWithinASecondIsBusy() throws Exception {
        String user = signInNewUser("uma@example.com");
        // The first call goes through call, which could retry; the second uses sendOnce so the
        // BUSY answer is not retried away, and it must follow within a second.
        ok(call(CONSOLE, user, "console/matter/list", Map.of()));
        JsonNode second = sendOnce(json("console/matter/list", Map.of()), CONSOLE, user);
        assertThat(second.at("/error/code").asLong()).isEqualTo(ExceptionDictionary.BUSY.code());
    }
}
