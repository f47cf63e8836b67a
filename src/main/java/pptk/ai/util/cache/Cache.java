/*
 * Keeps an in-process, JVM-wide key-value store in a static concurrent map, with optional
 * per-entry expiry driven by one shared scheduler thread. Each put first removes any old entry and
 * cancels its timer, then stores a new Entity whose timer later deletes that same entity. Reads
 * treat an entry whose timer has finished as absent and remove it. The admin, user and chat
 * helpers only prepend a fixed prefix, so one raw key lives separately in each namespace.
 */
package pptk.ai.util.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Cache {
    private static final Map<String, Entity> map = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static final String BACK_PREFIX = "back:";
    public static final String CONSOLE_PREFIX = "console:";
    public static final String OPENAI = "openai:";

    /**
     * 24*60*60*1000 = 86,400,000 ms, which is one day; the product stays within int range before
     * it is widened to long.
     */
    public static final long DEFAULT_EXPIRE_MILLIS = 1 * 24 * 60 * 60 * 1000;

    // 删除指定key，并取消其过期任务
    public static void remove(String key) {
        Entity entity = map.remove(key);
        if (entity != null && entity.expireFuture != null) {
            // Passing false lets a timer that is already running finish rather than interrupting
            // it.
            entity.expireFuture.cancel(false);
        }
    }

    public static void removeAdmin(String key) { remove(BACK_PREFIX + key);     }

    public static void removeUser(String key) { remove(CONSOLE_PREFIX + key); }

    public static void removeChatAi(String key) { remove(OPENAI + key); }

    // 添加键值对，支持设置过期时间（单位：毫秒）
    public static String put(String key, Object value, long expireMillis) {
        // 如果已有相同key的过期任务，先取消它
        remove(key);

        // A zero or negative expireMillis stores the value with no timer, so it stays until it is
        // removed.
        if (expireMillis > 0) {
            // 提交定时任务，在过期时间后删除数据; the timer removes only its own entry, never a newer one
            Entity entity = new Entity(value, null);
            // If a very short timer fires before the map.put below, it removes nothing, but get
            // still drops the entry because isExpired sees the finished future.
            entity.expireFuture = executor.schedule(() -> map.remove(key, entity), expireMillis, TimeUnit.MILLISECONDS);
            map.put(key, entity);
        } else {
            map.put(key, new Entity(value, null));
        }

        return key;
    }

    public static String putAdmin(String key, Object value, long expireMillis) { return put(BACK_PREFIX + key, value, expireMillis); }

    public static String putUser(String key, Object value, long expireMillis) { return put(CONSOLE_PREFIX + key, value, expireMillis); }

    public static String putChatAi(String key, Object value, long expireMillis) { return put(OPENAI + key, value, expireMillis); }

    // 获取值
    public static <T> T get(String key) {
        Entity entity = map.get(key);
        if (entity != null && entity.isExpired()) {
            remove(key);
            return null;
        }
        return entity != null ? (T) entity.value : null;
    }

    public static <T> T getAdmin(String key) { return get(BACK_PREFIX + key); }

    public static <T> T getUser(String key) { return get(CONSOLE_PREFIX + key); }

    public static <T> T getChatAi(String key) { return get(OPENAI + key); }

    // 内部类，存储值和过期任务
    private static class Entity {
        Object value;
        Future expireFuture;

        Entity(Object value, Future expireFuture) {
            this.value = value;
            this.expireFuture = expireFuture;
        }

        boolean isExpired() {
            return expireFuture != null && expireFuture.isDone();
        }
    }
}
