/*
 * Exercises the back-office endpoints for admin accounts and for customers with their users. Each
 * case is driven through HTTP calls made with the session string of a freshly signed-in admin.
 * Results are checked both in the JSON answers and directly in the tables through jdbc. Later
 * calls depend on ids read back from earlier search or info answers or from SQL, so the steps in
 * each test must run in order. Sign-ins and google callbacks on the BACK and CONSOLE clients show
 * whether email changes and deletions reach sign-in. The customer helper builds the body shared by
 * customer add and update.
 */
package pptk.ai;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Admin accounts and customers with their users. */
class BackOfficeTest extends ApiTestBase {

    /**
     * Walks one admin through the whole lifecycle of another. Bob is added, found by email in
     * search to get his adminId, and given a new name and email. He can then sign in under the new
     * address, and after he is deleted the google callback no longer accepts it.
     */
    @Test
    void adminsAreAddedFoundUpdatedAndDeleted() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        // Add takes only a name and an email. The signed-in admin is already a row, so the search
        // below returns three.
        ok(call(BACK, admin, "back/admin/add", Map.of("cname", "Bob", "email", "bob@example.com")));
        ok(call(BACK, admin, "back/admin/add", Map.of("cname", "Cy", "email", "cy@example.com")));

        JsonNode list = ok(call(BACK, admin, "back/admin/search", Map.of())).get("list");
        assertThat(texts(list, "email")).containsExactlyInAnyOrder("ada@example.com", "bob@example.com", "cy@example.com");
        // The new admin's id is not known from the add call, so it is picked out of the search
        // list by email.
        String bob = find(list, "email", "bob@example.com").get("adminId").asText();

        ok(call(BACK, admin, "back/admin/update", Map.of("adminId", bob, "cname", "Robert", "email", "rob@example.com")));
        JsonNode info = ok(call(BACK, admin, "back/admin/info", Map.of("adminId", bob))).get("info");
        assertThat(info.get("cname").asText()).isEqualTo("Robert");
        assertThat(info.get("email").asText()).isEqualTo("rob@example.com");
        // Signing in with the new address shows that the update changed the sign-in email as well
        // as the displayed one.
        signIn(BACK, "rob@example.com");

        ok(call(BACK, admin, "back/admin/delete", Map.of("adminId", bob)));
        assertThat(texts(ok(call(BACK, admin, "back/admin/search", Map.of())).get("list"), "email"))
                .containsExactlyInAnyOrder("ada@example.com", "cy@example.com");
        // After the delete, a google sign-in callback with the updated address is refused with
        // Admin not found.
        assertThat(error(callback(BACK, "google", "rob@example.com"))).isEqualTo("Admin not found");
    }

    /**
     * Covers the guards. The only admin cannot be deleted, a repeated email or an empty name is
     * refused on add, and search pages newest first.
     */
    @Test
    void lastAdminStaysEmailIsUniqueAndSearchIsPaged() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        // Only the signed-in admin exists at this point, so this single-row query yields Ada's id.
        String ada = jdbc.queryForObject("SELECT admin_id FROM t_admin", String.class);
        assertThat(error(call(BACK, admin, "back/admin/delete", Map.of("adminId", ada)))).isEqualTo("at least one admin");
        // The refused delete leaves the row in place, so the count stays at one.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_admin", Integer.class)).isEqualTo(1);

        // The signed-in admin's own address already exists, so adding it again is refused.
        assertThat(error(call(BACK, admin, "back/admin/add", Map.of("cname", "Ada", "email", "ada@example.com"))))
                .isEqualTo("email is exist");
        assertThat(error(call(BACK, admin, "back/admin/add", Map.of("cname", "", "email", "eve@example.com"))))
                .isEqualTo("Please enter Name");

        // newest first: ada was created now, these two earlier
        jdbc.update("INSERT INTO t_admin (admin_id, cname, email, create_at) VALUES"
                + " ('b', 'B', 'b@example.com', NOW() - INTERVAL 1 DAY), ('c', 'C', 'c@example.com', NOW() - INTERVAL 2 DAY)");
        // Three admins with a page size of 2 give two pages. Page 1 holds the two newest, Ada
        // (created now) and then b (a day earlier), and total still reports all three.
        JsonNode first = ok(call(BACK, admin, "back/admin/search", Map.of("pageIndex", 1, "pageSize", 2)));
        assertThat(first.get("total").asLong()).isEqualTo(3);
        assertThat(first.get("pageSize").asInt()).isEqualTo(2);
        assertThat(texts(first.get("list"), "email")).containsExactly("ada@example.com", "b@example.com");
        // Page 2 holds the one row left, c, which is the oldest, and the answer echoes the
        // requested pageIndex.
        JsonNode second = ok(call(BACK, admin, "back/admin/search", Map.of("pageIndex", 2, "pageSize", 2)));
        assertThat(second.get("pageIndex").asInt()).isEqualTo(2);
        assertThat(texts(second.get("list"), "email")).containsExactly("c@example.com");
    }

    /**
     * Customer lifecycle. A type 1 customer gets a linked user on add and a type 2 customer gets
     * none. Users can be added, edited and removed on a customer, and deleting a customer removes
     * its users.
     */
    @Test
    void customersAndTheirUsersAreManaged() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        // Type 1 is the person and type 2 the company in the comment below. Both take expire
        // 2030-01-31 and userCount 5 from the customer helper.
        ok(call(BACK, admin, "back/customer/add", customer(null, "Pat", "1", "pat@example.com")));
        ok(call(BACK, admin, "back/customer/add", customer(null, "Acme", "2", "acme@example.com")));
        JsonNode list = ok(call(BACK, admin, "back/customer/search", Map.of("pageIndex", 1, "pageSize", 10))).get("list");
        assertThat(texts(list, "customerName")).containsExactlyInAnyOrder("Pat", "Acme");
        String pat = find(list, "customerName", "Pat").get("customerId").asText();
        String acme = find(list, "customerName", "Acme").get("customerId").asText();

        // a person gets a linked user, who can then sign in on the console; a company gets none
        JsonNode patInfo = ok(call(BACK, admin, "back/customer/info", Map.of("customerId", pat))).get("info");
        // expire comes back as the same plain date string that the helper sent.
        assertThat(patInfo.get("expire").asText()).isEqualTo("2030-01-31");
        assertThat(patInfo.get("userCount").asInt()).isEqualTo(5);
        assertThat(texts(patInfo.get("users"), "email")).containsExactly("pat@example.com");
        signIn(CONSOLE, "pat@example.com");
        // The path /info/users reaches the users array inside info, and for the type 2 customer it
        // is empty.
        assertThat(ok(call(BACK, admin, "back/customer/info", Map.of("customerId", acme))).at("/info/users")).isEmpty();

        ok(call(BACK, admin, "back/customer/user/add", Map.of("customerId", acme, "email", "joe@example.com")));
        ok(call(BACK, admin, "back/customer/update", customer(acme, "Acme Ltd", "2", "acme@example.com")));
        JsonNode acmeInfo = ok(call(BACK, admin, "back/customer/info", Map.of("customerId", acme))).get("info");
        assertThat(acmeInfo.get("customerName").asText()).isEqualTo("Acme Ltd");
        // Joe is the company's only user, so he sits at index 0 of users.
        String joe = acmeInfo.at("/users/0/userId").asText();
        ok(call(BACK, admin, "back/customer/user/update", Map.of("userId", joe, "email", "jo@example.com")));
        JsonNode joInfo = ok(call(BACK, admin, "back/customer/user/info", Map.of("userId", joe))).get("info");
        assertThat(joInfo.get("email").asText()).isEqualTo("jo@example.com");
        // user/info also reports which customer the user belongs to, here the renamed Acme.
        assertThat(joInfo.get("customerId").asText()).isEqualTo(acme);
        // The changed address is accepted at console sign-in.
        signIn(CONSOLE, "jo@example.com");
        ok(call(BACK, admin, "back/customer/user/delete", Map.of("userId", joe)));
        // The info call for a deleted user still succeeds and returns a null info rather than an
        // error.
        assertThat(ok(call(BACK, admin, "back/customer/user/info", Map.of("userId", joe))).get("info").isNull()).isTrue();

        // deleting a customer deletes its users
        ok(call(BACK, admin, "back/customer/delete", Map.of("customerId", pat)));
        // search without paging arguments still answers, here with only the renamed company left.
        assertThat(texts(ok(call(BACK, admin, "back/customer/search", Map.of())).get("list"), "customerName"))
                .containsExactly("Acme Ltd");
        // Pat's linked user went with Pat, so the console callback no longer finds that address.
        assertThat(error(callback(CONSOLE, "google", "pat@example.com"))).isEqualTo("User not found");
    }

    /**
     * Pat's address is refused for a new customer, for Acme's update, for a new user and for a
     * user's update. Each refusal gives Email repeat and leaves no row behind.
     */
    @Test
    void customerAndUserEmailsAreUnique() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        ok(call(BACK, admin, "back/customer/add", customer(null, "Pat", "1", "pat@example.com")));
        ok(call(BACK, admin, "back/customer/add", customer(null, "Acme", "2", "acme@example.com")));
        // Acme's id is read straight from t_customer by name.
        String acme = jdbc.queryForObject("SELECT customer_id FROM t_customer WHERE customer_name = 'Acme'", String.class);

        assertThat(error(call(BACK, admin, "back/customer/add", customer(null, "Other", "2", "pat@example.com")))).isEqualTo("Email repeat");
        assertThat(error(call(BACK, admin, "back/customer/update", customer(acme, "Acme", "2", "pat@example.com")))).isEqualTo("Email repeat");
        // Saving Acme with its own unchanged email is accepted, so the repeat check does not count
        // the row being saved.
        ok(call(BACK, admin, "back/customer/update", customer(acme, "Acme", "2", "acme@example.com")));
        assertThat(error(call(BACK, admin, "back/customer/user/add", Map.of("customerId", acme, "email", "pat@example.com"))))
                .isEqualTo("Email repeat");
        ok(call(BACK, admin, "back/customer/user/add", Map.of("customerId", acme, "email", "al@example.com")));
        String al = jdbc.queryForObject("SELECT user_id FROM t_user WHERE email = 'al@example.com'", String.class);
        assertThat(error(call(BACK, admin, "back/customer/user/update", Map.of("userId", al, "email", "pat@example.com"))))
                .isEqualTo("Email repeat");
        // The same holds for a user who keeps an unchanged email.
        ok(call(BACK, admin, "back/customer/user/update", Map.of("userId", al, "email", "al@example.com")));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_customer", Integer.class)).isEqualTo(2);
        // The refused calls left no rows: there are still two customers and one user with Pat's
        // address.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_user WHERE email = 'pat@example.com'", Integer.class)).isEqualTo(1);
    }

    /**
     * For a type 1 customer, the customer row and its user change together. When the user side
     * refuses, the customer change is undone as well.
     */
    @Test
    void personCustomersKeepTheirLinkedUserInStep() throws Exception {
        String admin = signInNewAdmin("ada@example.com");
        // a person needs an email; the customer row is rolled back with the refusal
        assertThat(error(call(BACK, admin, "back/customer/add", customer(null, "Pat", "1", null)))).isEqualTo("Please enter Email");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_customer", Integer.class)).isZero();

        ok(call(BACK, admin, "back/customer/add", customer(null, "Pat", "1", "pat@example.com")));
        ok(call(BACK, admin, "back/customer/add", customer(null, "Acme", "2", "acme@example.com")));
        String pat = jdbc.queryForObject("SELECT customer_id FROM t_customer WHERE customer_name = 'Pat'", String.class);
        String acme = jdbc.queryForObject("SELECT customer_id FROM t_customer WHERE customer_name = 'Acme'", String.class);

        // a person's new email moves to its user, who signs in with it
        ok(call(BACK, admin, "back/customer/update", customer(pat, "Pat", "1", "patty@example.com")));
        // The new address signs in at the console, and the old one is no longer found.
        signIn(CONSOLE, "patty@example.com");
        assertThat(error(callback(CONSOLE, "google", "pat@example.com"))).isEqualTo("User not found");

        // a company made a person has no user to update: refused and rolled back
        assertThat(error(call(BACK, admin, "back/customer/update", customer(acme, "Acme Person", "1", "acme@example.com"))))
                .isEqualTo("User not exist");
        // Info still shows the name and type from before the refused update, so none of that
        // update was kept.
        JsonNode acmeInfo = ok(call(BACK, admin, "back/customer/info", Map.of("customerId", acme))).get("info");
        assertThat(acmeInfo.get("customerName").asText()).isEqualTo("Acme");
        assertThat(acmeInfo.get("customerType").asText()).isEqualTo("2");
    }

    /**
     * Builds an add or update body, with a null customerId for add. The Map.of values are copied
     * into a HashMap because Map.of rejects nulls, while customerId and email may be null here.
     */
    private static Map<String, Object> customer(String customerId, String name, String type, String email) {
        Map<String, Object> customer = new HashMap<>(Map.of("customerName", name, "customerType", type,
                "expire", "2030-01-31", "userCount", 5));
        customer.put("customerId", customerId);
        customer.put("email", email);
        return customer;
    }
}
