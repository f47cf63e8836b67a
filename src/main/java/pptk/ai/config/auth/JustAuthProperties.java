/*
 * Binds each child of justauth.type into an OAuthType keyed by its name; the map starts empty, so
 * looking up a source name that is not configured gives null.
 */
package pptk.ai.config.auth;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * OAuth client settings per source name (google, microsoft), from justauth.type in application.yml.
 */
@Data
@Component
@ConfigurationProperties(prefix = "justauth")
public class JustAuthProperties {

    private Map<String, OAuthType> type = new HashMap<>();

    @Data
    public static class OAuthType {
        private String clientId;
        private String clientSecret;
        /**
         * Separate callback URIs for the back-office sign-in flow and the console sign-in flow.
         */
        private String redirectUri4Back;
        private String redirectUri4Console;
    }
}
