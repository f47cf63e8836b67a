/*
 * Background jobs for matter files, run on Spring's async executor. fileUploadTask takes the files
 * in order. Each one is stored under its fileUrl, uploaded to OpenAI's files endpoint for an
 * openAiFileId, and then announced to the document-processing service at python-api.url, and its
 * state becomes SUCCESS or FAILURE. Every temporary file is then deleted, and all states are
 * written back in one batch update. deleteMilvusFileTask asks the same service to drop a file's
 * index. Both tasks use postPythonApi and readResponse, so any non-2xx answer becomes an
 * IOException.
 */
package pptk.ai.task;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

import pptk.ai.config.FileStorageConfig;
import pptk.ai.constant.FileStateEnum;
import pptk.ai.constant.ai.PythonApiConstant;
import pptk.ai.entity.MatterFile;
import pptk.ai.mapper.MatterFileMapper;
import pptk.ai.service.IConfigService;
import pptk.ai.util.FileStorageUtils;

/**
 * 后台任务：案件文件上传（对象存储、OpenAI、文档处理服务）与文档索引删除
 */
@Slf4j
@Component
@RequiredArgsConstructor
public class ServiceTask {

    /**
     * This one mapper is shared by all async calls. ObjectMapper can be shared once configured,
     * and it is never reconfigured here.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private final FileStorageConfig fileStorageConfig;
    private final MatterFileMapper matterFileMapper;
    private final IConfigService configService;

    /**
     * Paths from PythonApiConstant are appended by plain concatenation, so the slash between base
     * and path must come from one of them.
     */
    @Value("${python-api.url}")
    private String pythonApiUrl;

    /**
     * For each file: stores it at its fileUrl, uploads it to OpenAI for its openAiFileId, hands it
     * to the document-processing service and marks it SUCCESS; a failing step marks it FAILURE.
     * The temp files are removed in the end.
     */
    @Async
    public void fileUploadTask(Map<String, MatterFile> matterFileMap, Map<String, File> fileMap) {
        // Every file is collected whichever way it ended, so the single batch update at the end
        // writes all the states together.
        List<MatterFile> matterFiles = new ArrayList<>();
        for (MatterFile matterFile : matterFileMap.values()) {
            // fileMap and matterFileMap must share fileId keys.
            File file = fileMap.get(matterFile.getFileId());
            try {
                // Storage comes first, so fileUrl points at stored content before the processing
                // service is given it.
                FileStorageUtils.upload(file, matterFile.getFileUrl(), fileStorageConfig);
                // The OpenAI id is kept on the entity even if the next step fails, so a FAILURE
                // row can still carry an openAiFileId.
                matterFile.setOpenAiFileId(uploadOpenAiFile(file, matterFile.getFileName()));
                Map<String, Object> body = new HashMap<>();
                body.put("fileId", matterFile.getFileId());
                body.put("fileType", matterFile.getFileType());
                // The storage host H and path P become H+P with no separator added.
                body.put("fileUrl", FileStorageUtils.getHost(fileStorageConfig) + matterFile.getFileUrl());
                postPythonApi(PythonApiConstant.MATTER_FILE_PROCESS, body);
                // The state is set to SUCCESS only after all three steps return without throwing.
                matterFile.setFileState(FileStateEnum.SUCCESS.key());
            } catch (Exception e) {
                log.error("File processing failed: " + matterFile.getFileId(), e);
                matterFile.setFileState(FileStateEnum.FAILURE.key());
            } finally {
                // Deleting in finally removes the temp file whether processing succeeded or
                // failed. The boolean result is ignored, so a file that cannot be deleted stays on
                // disk.
                file.delete();
            }
            matterFiles.add(matterFile);
        }
        // States are written once, after the loop. If the loop is left by an escaping exception,
        // none of this call's states reach the table.
        matterFileMapper.updateFileStateBatch(matterFiles);
    }

    /**
     * Asks the document-processing service to drop the index of a file.
     */
    @Async
    public void deleteMilvusFileTask(Integer fileType, String fileId) {
        Map<String, Object> body = new HashMap<>();
        body.put("fileId", fileId);
        body.put("fileType", fileType);
        try {
            // The task returns void and is async, so a failure is only logged and the caller never
            // learns of it.
            postPythonApi(PythonApiConstant.MATTER_FILE_DELETE, body);
        } catch (IOException e) {
            log.error("File index delete failed: " + fileId, e);
        }
    }

    private String uploadOpenAiFile(File file, String fileName) throws IOException {
        // The boundary is built from nanoTime, so each upload uses a different one, and it must
        // not occur inside the file's bytes.
        String boundary = "----pptk" + System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.openai.com/v1/files").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The key is read from configuration on every upload, so a changed apikey value applies to
        // the next file.
        connection.setRequestProperty("Authorization", "Bearer " + configService.getConfigurationValue("apikey"));
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream os = connection.getOutputStream()) {
            // The purpose field comes first and then the header of the file part. fileName goes
            // into the header as it is.
            os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"purpose\"\r\n\r\nuser_data\r\n"
                    + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // File bytes are streamed straight into the request body instead of being read into
            // memory.
            Files.copy(file.toPath(), os);
            // The closing boundary needs its trailing double dash to end the multipart body.
            os.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        JsonNode response = readResponse(connection);
        // An answer without an id raises IOException, which fileUploadTask turns into FAILURE for
        // that file.
        if (!response.hasNonNull("id")) {
            throw new IOException("OpenAI file upload failed: " + response);
        }
        return response.get("id").asText();
    }

    private void postPythonApi(String path, Map<String, Object> body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(pythonApiUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = connection.getOutputStream()) {
            os.write(OBJECT_MAPPER.writeValueAsBytes(body));
        }
        // The parsed JSON is discarded, and the call only makes a non-2xx answer or an unparsable
        // body throw.
        readResponse(connection);
    }

    /**
     * The answer's JSON; an answer status other than 2xx is an IOException.
     */
    private JsonNode readResponse(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request if it has not already gone, and it blocks until the
        // status arrives.
        int responseCode = connection.getResponseCode();
        // Codes below 300 read the normal stream and other codes read the error stream, which can
        // be null, so an empty string stands in.
        try (InputStream in = responseCode < 300 ? connection.getInputStream() : connection.getErrorStream()) {
            String response = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (responseCode >= 300) {
                // Example: a 404 with the body nf throws HTTP 404 from, followed by the request
                // URL and nf.
                throw new IOException("HTTP " + responseCode + " from " + connection.getURL() + ": " + response);
            }
            return OBJECT_MAPPER.readTree(response);
        }
    }
}
