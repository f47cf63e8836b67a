/*
 * Tests matters end to end through the console API: creating, renaming, listing and deleting them,
 * uploading files into them, and reading the images and claims derived from those files. Each test
 * signs in fresh users and then checks results two ways: through the API responses, and directly
 * in the database with jdbc. Uploads finish after the request returns, so the tests call
 * awaitFiles before they inspect file state. Effects outside the application are confirmed by
 * fetching stored objects over HTTP and by scanning the document-processing service's log for the
 * calls it received. Image and claims rows are inserted straight into their tables, as that
 * service would write them.
 */
package pptk.ai;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

/** Matters, matter files and claims. */
class MatterTest extends ApiTestBase {

    /**
     * Prefix that every expected fileUrl and imagePath is built on; the assertions compare against
     * this prefix followed by the object key.
     */
    private static final String STORAGE = "http://127.0.0.1:4568/pptk-ai/";

    @Test
    void userKeepsMattersOfHisOwn() throws Exception {
        String uma = signInNewUser("uma@example.com");
        String max = signInNewUser("max@example.com");
        String matterId = addMatter(uma, "Widget patent");

        // A new matter is renamed and read back, and it has no files yet.
        ok(call(CONSOLE, uma, "console/matter/rename", Map.of("matterId", matterId, "name", "Gadget patent")));
        JsonNode info = ok(call(CONSOLE, uma, "console/matter/info", Map.of("matterId", matterId))).get("info");
        assertThat(info.get("name").asText()).isEqualTo("Gadget patent");
        assertThat(info.get("files")).isEmpty();

        // another user neither lists nor reads it
        assertThat(ok(call(CONSOLE, max, "console/matter/list", Map.of())).get("list")).isEmpty();
        // Another user's read of the id gets the same "Matter not found" error that a deleted
        // matter gets below, so ownership failures and absence look alike.
        assertThat(error(call(CONSOLE, max, "console/matter/info", Map.of("matterId", matterId)))).isEqualTo("Matter not found");

        ok(call(CONSOLE, uma, "console/matter/delete", Map.of("matterId", matterId)));
        assertThat(ok(call(CONSOLE, uma, "console/matter/list", Map.of())).get("list")).isEmpty();
        assertThat(error(call(CONSOLE, uma, "console/matter/info", Map.of("matterId", matterId)))).isEqualTo("Matter not found");
    }

    @Test
    void uploadedFilesAreStoredSentToOpenAiAndProcessedUntilDeleted() throws Exception {
        // With an apikey setting present, the OpenAI upload succeeds and files reach state 1; the
        // next test shows the failing case without it.
        jdbc.update("INSERT INTO t_config (ckey, cvalue) VALUES ('apikey', 'sk-test')");
        String uma = signInNewUser("uma@example.com");
        String matterId = addMatter(uma, "Widget patent");

        // Two files in one request, both of fileType 3; the response's fileId values are checked
        // against the processed list below.
        JsonNode uploaded = ok(upload(uma, matterId, 3, "spec.txt", "abstract.md")).get("files");
        JsonNode files = awaitFiles(uma, matterId);
        assertThat(files).hasSize(2);
        List<String> openAiFileIds = new ArrayList<>();
        for (JsonNode file : files) {
            String fileId = file.get("fileId").asText();
            String name = file.get("fileName").asText();
            assertThat(uploaded.findValuesAsText("fileId")).contains(fileId);
            assertThat(file.get("fileType").asInt()).isEqualTo(3);
            assertThat(file.get("fileState").asInt()).as(name).isEqualTo(1);
            // The storage key is matter/file/, then the file id, then the name from its first dot.
            // For spec.txt the key is matter/file/<fileId>.txt; a name such as a.b.txt would keep
            // .b.txt.
            assertThat(file.get("fileUrl").asText()).isEqualTo(STORAGE + "matter/file/" + fileId + name.substring(name.indexOf('.')));
            assertThat(fetch(file.get("fileUrl").asText())).isEqualTo("Text of " + name);
            assertThat(file.get("openAiFileId").asText()).startsWith("file-");
            openAiFileIds.add(file.get("openAiFileId").asText());
            // The service's file-process log line is found by file id, and it must also carry the
            // file's storage URL.
            assertThat(awaitDocumentService("/matter/file-process", fileId)).contains(file.get("fileUrl").asText());
        }
        assertThat(openAiFileIds).doesNotHaveDuplicates();
        // findValuesAsText returns values in document order, so the position of "spec.txt" among
        // the names is also the position of its id. With names [abstract.md, spec.txt], index 1
        // picks the second id.
        String specId = files.findValuesAsText("fileId").get(files.findValuesAsText("fileName").indexOf("spec.txt"));

        // the images the document-processing service took out of the file, with their addresses
        jdbc.update("INSERT INTO t_matter_file_res (res_id, file_id, res_type, image_path, create_at) VALUES ('r1', ?, 1, 'matter/img/r1.png', NOW())", specId);
        // A res_type 2 row holds text and no image; the img endpoint returns only the res_type 1
        // row r1, with its image_path prefixed by the storage base.
        jdbc.update("INSERT INTO t_matter_file_res (res_id, file_id, res_type, txt, create_at) VALUES ('r2', ?, 2, 'Text only', NOW())", specId);
        JsonNode images = ok(call(CONSOLE, uma, "console/matter/file/img", Map.of("fileId", specId))).get("list");
        assertThat(images.findValuesAsText("resId")).containsExactly("r1");
        assertThat(images.get(0).get("imagePath").asText()).isEqualTo(STORAGE + "matter/img/r1.png");

        // a deleted file leaves the matter, the storage, its images and the service's index
        String specUrl = files.findValuesAsText("fileUrl").get(files.findValuesAsText("fileId").indexOf(specId));
        // After this single delete, the assertions below check the matter's file list, the storage
        // object, the resource rows and the service log.
        ok(call(CONSOLE, uma, "console/matter/file/delete", Map.of("fileId", specId)));
        JsonNode left = ok(call(CONSOLE, uma, "console/matter/info", Map.of("matterId", matterId))).at("/info/files");
        assertThat(left.findValuesAsText("fileName")).containsExactly("abstract.md");
        // fetch gives null for any status other than 200, so the stored object is gone.
        assertThat(fetch(specUrl)).isNull();
        // Both r1 and r2 are removed, not just the image row.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_matter_file_res", Integer.class)).isZero();
        awaitDocumentService("/matter/file-delete", specId);
        // An unknown id gets an error, not a silent success.
        assertThat(error(call(CONSOLE, uma, "console/matter/file/delete", Map.of("fileId", "no-such-file")))).isEqualTo("File does not exist");

        // deleting the matter takes its remaining files along
        ok(call(CONSOLE, uma, "console/matter/delete", Map.of("matterId", matterId)));
        // left holds only abstract.md, so this checks that deleting the matter removed that file's
        // storage object as well.
        assertThat(fetch(left.get(0).get("fileUrl").asText())).isNull();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_matter_file", Integer.class)).isZero();
    }

    @Test
    void uploadsNeedFilesAndTypeAndFailWithoutOpenAiKey() throws Exception {
        String uma = signInNewUser("uma@example.com");
        String matterId = addMatter(uma, "Widget patent");

        // no apikey setting: the OpenAI upload fails, and so does the file
        ok(upload(uma, matterId, 4, "claims.txt"));
        JsonNode file = awaitFiles(uma, matterId).get(0);
        assertThat(file.get("fileState").asInt()).isEqualTo(2);
        assertThat(file.get("openAiFileId").isNull()).isTrue();

        // The part is named "files", the part name the upload endpoint reads; it is used for the
        // missing-fileType case.
        MockMultipartFile part = new MockMultipartFile("files", "more.txt", "text/plain", "More".getBytes(StandardCharsets.UTF_8));
        // Spring refuses a missing part or parameter before the service's own checks are reached
        assertThat(error(send(multipart("/console/matter/file/upload").param("matterId", matterId).param("fileType", "4"), CONSOLE, uma)))
                .contains("'files'");
        // With the file present but fileType absent, the error names 'fileType'.
        assertThat(error(send(multipart("/console/matter/file/upload").file(part).param("matterId", matterId), CONSOLE, uma)))
                .contains("'fileType'");
        // Only the first upload left a row; neither rejected request stored anything.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM t_matter_file", Integer.class)).isEqualTo(1);
    }

    @Test
    void claimsFilesOfAMatterAndTheirClaimsInNumberOrder() throws Exception {
        jdbc.update("INSERT INTO t_config (ckey, cvalue) VALUES ('apikey', 'sk-test')");
        String uma = signInNewUser("uma@example.com");
        String matterId = addMatter(uma, "Widget patent");
        // Two separate requests, so the matter holds one fileType 4 file and one fileType 3 file.
        ok(upload(uma, matterId, 4, "claims.txt"));
        ok(upload(uma, matterId, 3, "spec.txt"));
        JsonNode files = awaitFiles(uma, matterId);
        String claimsId = files.findValuesAsText("fileId").get(files.findValuesAsText("fileName").indexOf("claims.txt"));

        // the claims the document-processing service found in the file
        String insert = "INSERT INTO t_matter_file_claims (claims_id, claim_number, file_id, txt, create_at) VALUES (?, ?, ?, ?, NOW())";
        // Claim numbers are strings inserted out of order, 10, 2, 1, so the order that comes back
        // cannot come from insertion.
        jdbc.update(insert, "c10", "10", claimsId, "Claim ten");
        jdbc.update(insert, "c2", "2", claimsId, "Claim two");
        jdbc.update(insert, "c1", "1", claimsId, "A widget");

        JsonNode list = ok(call(CONSOLE, uma, "console/tool/claims/list", Map.of("matterId", matterId))).get("list");
        // Only the claims file is listed; spec.txt, of fileType 3 with no claims rows, is not.
        assertThat(list.findValuesAsText("fileId")).containsExactly(claimsId);
        assertThat(list.findValuesAsText("fileName")).containsExactly("claims.txt");
        JsonNode claims = ok(call(CONSOLE, uma, "console/tool/claims/info-list", Map.of("fileId", claimsId))).get("list");
        // The claims come back in numeric order 1, 2, 10, not string order, which would give 1,
        // 10, 2.
        assertThat(claims.findValuesAsText("claimNumber")).containsExactly("1", "2", "10");
        assertThat(claims.findValuesAsText("txt")).containsExactly("A widget", "Claim two", "Claim ten");

        // deleting the claims file drops its claims
        ok(call(CONSOLE, uma, "console/matter/file/delete", Map.of("fileId", claimsId)));
        // The claims rows go with their file, and the matter then has no claims file to list.
        assertThat(ok(call(CONSOLE, uma, "console/tool/claims/info-list", Map.of("fileId", claimsId))).get("list")).isEmpty();
        assertThat(ok(call(CONSOLE, uma, "console/tool/claims/list", Map.of("matterId", matterId))).get("list")).isEmpty();
    }

    /** The stored object's text, or null when storage has none. */
    private static String fetch(String url) throws Exception {
        // getResponseCode sends the request. Any status other than 200, such as 404 after a
        // delete, yields null, and the body is read only on success.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The document-processing stand-in's log line of a call to path about the file (waits 10 seconds at most). */
    private static String awaitDocumentService(String path, String fileId) throws Exception {
        // Deadline of 10 seconds from now. The do-while scans the log at least once even when the
        // deadline has already passed.
        long end = System.currentTimeMillis() + 10_000;
        do {
            // The whole log is read again on every round, so lines written since the last scan are
            // seen.
            for (String line : Files.readAllLines(Path.of("stubs/run/stand_in.log"))) {
                // The space after the path keeps a longer path with the same start from matching;
                // the file id may appear anywhere in the line.
                if (line.startsWith("doc POST " + path + " ") && line.contains(fileId)) {
                    return line;
                }
            }
            // Sleeping 300 ms between scans gives about 33 scans before the deadline.
            Thread.sleep(300);
        } while (System.currentTimeMillis() < end);
        // Throwing AssertionError fails the calling test, naming the path and the file it waited
        // for.
        throw new AssertionError("The document-processing service got no " + path + " for " + fileId);
    }
}
