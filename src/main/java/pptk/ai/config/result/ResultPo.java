/*
 * A uniform response envelope holding an ErrorInfo with a code and message plus an optional data
 * payload. The error field is set even on success, filled from ResultCode.SUCCESS, so clients tell
 * outcomes apart by its code. Constructors build results from exceptions or a result code. The
 * static success and failure factories start from the success state and then replace error and
 * data.
 */
package pptk.ai.config.result;

import java.io.Serializable;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pptk.ai.exception.BusinessException;
import pptk.ai.exception.SystemException;

public class ResultPo<T> implements Serializable {
	private static final Logger log = LoggerFactory.getLogger(ResultPo.class);
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts each result as a success. The exception constructors chain here and then overwrite
	 * error.
	 */
	public ResultPo() {
		setResultCode(ResultCode.SUCCESS);
	}
	
	public ResultPo(SystemException se) {
		this();
		ErrorInfo errorInfo = new ErrorInfo();
		errorInfo.setCode(se.getCode());
		// Message priority is the original exception's message, then the wrapper's own message,
		// then its description. For example, a wrapper around an exception whose message is
		// timeout reports timeout, and one with no messages at all reports getDesc.
		errorInfo.setMsg(
				Optional.ofNullable( Optional.ofNullable(se.getOrignExcption()).orElse(se).getMessage()).orElse(se.getDesc())
		);
		this.error = errorInfo;
	}
	
	public ResultPo(BusinessException be) {
		this();
		ErrorInfo errorInfo = new ErrorInfo();
		errorInfo.setCode(be.getCode());
		errorInfo.setMsg(
				Optional.ofNullable(Optional.ofNullable(be.getOrignExcption()).orElse(be).getMessage()).orElse(be.getDesc()));
		this.error = errorInfo;
		// Unlike the system case, a business exception also carries its data into the result.
		this.data  = (T)be.getData();
	}
	
	/**
	 * Does not chain to the default constructor. It builds error from the given code's code and
	 * message itself.
	 */
	public ResultPo(ResultCode resultCode, T data) {
		ErrorInfo errorInfo = new ErrorInfo();
		errorInfo.setCode(resultCode.code());
		errorInfo.setMsg(resultCode.message());
		this.error = errorInfo;
		this.data  = data;
	}

    private void setResultCode(ResultCode resultCode) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(resultCode.code());
        errorInfo.setMsg(resultCode.message());
        this.error = errorInfo;
	}
    
    public static ResultPo success() {
    	final ResultPo resultPo = new ResultPo();
    	resultPo.setResultCode(ResultCode.SUCCESS);
    	return resultPo;
    }
    
    public static ResultPo success(Object data) {
    	final ResultPo resultPo = new ResultPo();
    	resultPo.setResultCode(ResultCode.SUCCESS);
    	resultPo.setData(data);
    	return resultPo;
    }
    
    /**
     * The failure factories keep the success default only until setError replaces it, so the
     * passed ErrorInfo decides the reported code.
     */
    public static ResultPo failure(ErrorInfo errorInfo) {
    	final ResultPo resultPo = new ResultPo();
    	resultPo.setError(errorInfo);
    	resultPo.setData(null);
    	return resultPo;
    }
    
    public static ResultPo failure(ErrorInfo errorInfo, Object data) {
    	final ResultPo resultPo = new ResultPo();
    	resultPo.setError(errorInfo);
    	resultPo.setData(data);
    	return resultPo;
    }
    
    public static ResultPo failure(long code, String message) {
    	final ResultPo resultPo = new ResultPo();
    	final ErrorInfo errorInfo = new ErrorInfo();
    	errorInfo.setCode(code);
    	errorInfo.setMsg(message);
    	resultPo.setError(errorInfo);
    	resultPo.setData(null);
    	return resultPo;
    }
    
    public static ResultPo failure(long code, String message, Object data) {
    	final ResultPo resultPo = new ResultPo();
    	final ErrorInfo errorInfo = new ErrorInfo();
    	errorInfo.setCode(code);
    	errorInfo.setMsg(message);
    	resultPo.setError(errorInfo);
    	resultPo.setData(data);
    	return resultPo;
    }
    
    private ErrorInfo error;
    private T data;
    
	public ErrorInfo getError() {
		return error;
	}
	public T getData() {
		return data;
	}
	public void setError(final ErrorInfo error) {
		this.error = error;
	}
	public void setData(final T data) {
		this.data = data;
	}
	/**
	 * Two results are equal when their error and data are each equal or both null. canEqual lets a
	 * subclass that overrides it refuse equality in both directions.
	 */
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof ResultPo)) return false;
		final ResultPo<?> other = (ResultPo<?>) o;
		if (!other.canEqual(this)) return false;
		final Object this$error = this.getError();
		final Object other$error = other.getError();
		if (this$error == null ? other$error != null : !this$error.equals(other$error)) return false;
		final Object this$data = this.getData();
		final Object other$data = other.getData();
		if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
		return true;
	}
	protected boolean canEqual(final Object other) {
		return other instanceof ResultPo;
	}
	public int hashCode() {
		// Combines the two fields with prime 59, using 43 for a null field. With both fields null,
		// the hash is (1*59+43)*59+43 = 6061.
		final int PRIME = 59;
		int result = 1;
		final Object $error = this.getError();
		result = result * PRIME + ($error == null ? 43 : $error.hashCode());
		final Object $data = this.getData();
		result = result * PRIME + ($data == null ? 43 : $data.hashCode());
		return result;
	}
	public String toString() {
		return "ResultPo(error=" + this.getError() + ", data=" + this.getData() + ")";
	}

}
