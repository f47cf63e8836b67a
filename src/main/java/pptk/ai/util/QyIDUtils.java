/*
 * Supplies primary-key strings from Hutool's fastSimpleUUID, a UUID without hyphens.
 */
package pptk.ai.util;

import cn.hutool.core.util.IdUtil;

/**
 * 主键生成
 */
public class QyIDUtils {

    /**
     * A new unique string id (32 hex characters).
     */
    public static String createID() {
        return IdUtil.fastSimpleUUID();
    }
}
