/*
 * Route prefixes for back-office and console paths, each ending in a slash.
 */
package pptk.ai.constant;

/**
 * @Description：访问路径前缀常量
 */

public class UriConstant {
    public static final String URI_BACK = "back/";

    public static final String URI_CONSOLE = "console/";
}
