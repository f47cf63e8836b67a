/*
 * Client names; only "back" selects the back-office OAuth redirect.
 */
package pptk.ai.constant;

/**
 * @Description：前台访问类型常量
 */

public class ClientConstant {
    public static final String CLIENT_BACK = "back";

    public static final String CLIENT_CONSOLE = "console";
}
