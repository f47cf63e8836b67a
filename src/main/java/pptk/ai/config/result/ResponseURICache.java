/*
 * Process-wide singleton shared by all requests; ConcurrentHashMap lets concurrent requests write
 * and read it without outside locking.
 */
package pptk.ai.config.result;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per request URI, whether its handler carries {@link ResponseResult}; filled by
 * {@link ResponseResultInterceptor}, read by {@link ResponseResultHandle}.
 */
public class ResponseURICache {

    private static final ResponseURICache INSTANCE = new ResponseURICache();

    /**
     * Gains one entry per distinct request URI and is never cleared, so URIs with path variables
     * each add their own key.
     */
    private final Map<String, Boolean> map = new ConcurrentHashMap<>();

    public static ResponseURICache getInstance() {
        return INSTANCE;
    }

    public void put(String uri, boolean responseResult) {
        map.put(uri, responseResult);
    }

    /**
     * An URI that no handler has been seen for answers false.
     */
    public boolean get(String uri) {
        return Boolean.TRUE.equals(map.get(uri));
    }
}
