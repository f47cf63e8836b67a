/*
 * Stores, removes and addresses objects in one MinIO bucket named by FileStorageConfig, where the
 * object name is also the file's relative URL. Every operation builds a fresh client from the
 * config, so nothing is shared between calls and the config must supply endpoint, credentials,
 * region and bucket each time. Any exception from a MinIO call is rethrown as a SystemException
 * with SYS_EXP and the original as its cause, so callers see one failure type.
 */
package pptk.ai.util;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import io.minio.MinioClient;
import io.minio.RemoveObjectArgs;
import io.minio.RemoveObjectsArgs;
import io.minio.Result;
import io.minio.UploadObjectArgs;
import io.minio.messages.DeleteError;
import io.minio.messages.DeleteObject;

import pptk.ai.config.FileStorageConfig;
import pptk.ai.exception.SystemException;
import pptk.ai.exception.ExceptionDictionary;

/**
 * 对象存储工具：对象名即 file_url（如 matter/file/xxx.pdf），公开地址为 getHost + file_url
 */
public class FileStorageUtils {

    /**
     * The part of the file name after its last dot; an empty string when it has none.
     */
    public static String getSuffix(String fileName) {
        // A null name or one without a dot gives an empty suffix; otherwise the text after the
        // last dot is returned, so "a.tar.gz" gives "gz" and "notes." gives an empty string.
        if (fileName == null || fileName.lastIndexOf('.') < 0) {
            return "";
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /**
     * Public URL prefix of the stored objects: the endpoint and the bucket, ending with a slash.
     */
    public static String getHost(FileStorageConfig config) {
        // Endpoint E and bucket B give "E/B/"; the endpoint is used exactly as configured.
        return config.getEndpoint() + "/" + config.getBucket() + "/";
    }

    public static void upload(File file, String objectName, FileStorageConfig config) {
        try {
            client(config).uploadObject(UploadObjectArgs.builder()
                    .bucket(config.getBucket())
                    .object(objectName)
                    .filename(file.getAbsolutePath())
                    .build());
        } catch (Exception e) {
            throw new SystemException(ExceptionDictionary.SYS_EXP, "File storage upload failed", e);
        }
    }

    public static void delete(String objectName, FileStorageConfig config) {
        try {
            client(config).removeObject(RemoveObjectArgs.builder()
                    .bucket(config.getBucket())
                    .object(objectName)
                    .build());
        } catch (Exception e) {
            throw new SystemException(ExceptionDictionary.SYS_EXP, "File storage delete failed", e);
        }
    }

    public static void deletes(List<String> objectNames, FileStorageConfig config) {
        // A null or empty list returns before any client is built, so no request reaches the
        // server.
        if (objectNames == null || objectNames.isEmpty()) {
            return;
        }
        List<DeleteObject> objects = objectNames.stream().map(DeleteObject::new).collect(Collectors.toList());
        try {
            // the removal happens while the results are read
            for (Result<DeleteError> result : client(config).removeObjects(RemoveObjectsArgs.builder()
                    .bucket(config.getBucket())
                    .objects(objects)
                    .build())) {
                // Reading each result drives the batch forward; an exception held by a result is
                // thrown here and wrapped below.
                result.get();
            }
        } catch (Exception e) {
            throw new SystemException(ExceptionDictionary.SYS_EXP, "File storage delete failed", e);
        }
    }

    private static MinioClient client(FileStorageConfig config) {
        return MinioClient.builder()
                .endpoint(config.getEndpoint())
                .credentials(config.getAccessKey(), config.getSecretKey())
                .region(config.getRegion())
                .build();
    }
}
