/*
 * Unchecked exception that carries an application error code, a description, an optional payload
 * and the exception that caused it. Each constructor takes the code and description either as
 * literal values or from an ExceptionDictionary entry. Every constructor also hands the cause to
 * RuntimeException, so the cause is reachable through getCause() and shows up in stack traces.
 */
package pptk.ai.exception;

public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = -6971716908203238516L;

	public long getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	private long code;
	private String desc;
	private Object data;
	private Exception orignExcption;

	public Exception getOrignExcption() {
		return orignExcption;
	}

	public void setOrignExcption(Exception orignExcption) {
		this.orignExcption = orignExcption;
	}

	/**
	 * Only this constructor sets data. The other constructors leave it null until setData is
	 * called.
	 */
	public BusinessException(long code, String desc, Exception orignExcption, Object data) {
		super(desc, orignExcption);
		this.code = code;
		this.desc = desc;
		this.data = data;
		this.orignExcption = orignExcption;
	}

	public BusinessException(long code, String desc,Exception orignExcption) {
		super(desc, orignExcption);
		this.code = code;
		this.desc = desc;
		this.orignExcption = orignExcption;
	}

	/**
	 * The code comes from the dictionary entry, but the description is the caller's desc rather
	 * than the entry's msg, so ERR_UDF, whose msg is blank, can carry its own text.
	 */
	public BusinessException(ExceptionDictionary exceptionDictionary, String desc, Exception exception) {
		super(desc, exception);
		this.code = exceptionDictionary.code();
		this.desc = desc;
		this.orignExcption = exception;
	}

	public BusinessException(ExceptionDictionary exceptionDictionary, Exception exception) {
		// This constructor passes only the cause to the superclass. As a result, getMessage()
		// returns the cause's toString(), or null when exception is null, while getDesc() returns
		// the dictionary msg.
		super(exception);
		this.code = exceptionDictionary.code();
		this.desc = exceptionDictionary.msg();
		this.orignExcption = exception;
	}
}
