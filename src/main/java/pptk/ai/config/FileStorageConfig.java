/*
 * Spring binds properties under file-storage, for example file-storage.access-key, onto these
 * fields by relaxed name matching; a key that is not set leaves its field null.
 */
package pptk.ai.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Object-storage (MinIO / S3) settings, from file-storage in application.yml.
 */
@Data
@Component
@ConfigurationProperties(prefix = "file-storage")
public class FileStorageConfig {

    private String endpoint;

    private String accessKey;

    private String secretKey;

    private String bucket;

    private String region;
}
