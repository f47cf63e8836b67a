/*
 * Lists the numeric error codes and English messages used to build BusinessException and
 * SystemException. getCode and getMsg look entries up in either direction by scanning values() in
 * declaration order. Both fall back to SYS_EXP when nothing matches.
 */
package pptk.ai.exception;

public enum ExceptionDictionary {

    /**
     * 成功
     **/
    SUCCESS(0,"Success"),
    /**
     * 系统繁忙
     **/
    BUSY(10000000000L,"System Busy"),
    /**
     * 系统异常
     **/
    SYS_EXP(10000000001L,"System Exception"),
    /**
     * 配置错误
     **/
    CONFIG(10000000002L,"Config Error"),
    /**
     * 登录超时
     **/
    LOGIN_TIMEOUT(10000000003L,"Login Timeout"),
    /**
     * 非法访问
     **/
    INVALID_ACCESS(10000000004L,"Invalid access"),
    /**
     * 参数异常
     **/
    PARAM_EXP(10000000005L,"Param Exception"),
    /**
     * 自定义异常
     **/
    ERR_UDF(10000000006L,""),
    ;

    private long code;
    private String msg;

    private ExceptionDictionary(long code,String msg)
    {
        this.code = code;
        this.msg  = msg;
    }

    /**
     * Returns the code of the first entry whose msg equals the argument exactly, ignoring nothing.
     * For example, "Param Exception" gives 10000000005, while "param exception" or null gives
     * SYS_EXP's 10000000001.
     */
    public static long getCode(String msg) {
        for (ExceptionDictionary exceptionDictionary : values()) {
            if (exceptionDictionary.msg().equals(msg)) {
                return exceptionDictionary.code();
            }
        }
        return SYS_EXP.code();
    }
    /**
     * Returns the msg of the entry with this code. For example, 10000000003 gives "Login Timeout",
     * and an unknown code such as 42 gives "System Exception".
     */
    public static String getMsg(long code) {
        for (ExceptionDictionary exceptionDictionary : values()) {
            if (exceptionDictionary.code() == code) {
                return exceptionDictionary.msg();
            }
        }
        return SYS_EXP.msg();
    }
    public long code() {
        return code;
    }
    public String msg() {
        return msg;
    }
    @Override
    public String toString() {
        return "ExceptionDictionary [code=" + code + ", desc=" + msg + "]";
    }

}
