/*
 * Result codes, each paired with a message; SUCCESS, with code 0, is the only constant, and code()
 * and message() expose the pair.
 */
package pptk.ai.config.result;

/**
 * 响应结果码
 */
public enum ResultCode {

    /**
     * 成功
     **/
    SUCCESS(0, "Success"),
    ;

    private long code;
    private String message;

    private ResultCode(long code, String message) {
        this.code = code;
        this.message = message;
    }

    public long code() {
        return code;
    }

    public String message() {
        return message;
    }

    @Override
    public String toString() {
        return "ResultCode [code=" + code + ", message=" + message + "]";
    }
}
