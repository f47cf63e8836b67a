/*
 * Serializable holder pairing a numeric error code with its message, with accessors generated by
 * Lombok.
 */
package pptk.ai.config.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 错误信息
 */
@Data
public class ErrorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 错误码
     */
    private long code;

    /**
     * 错误信息
     */
    private String msg;
}
