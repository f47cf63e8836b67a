/*
 * Unchecked exception holding an error code, a description and an originating Throwable, built
 * from an ExceptionDictionary entry or from literal values. Only the message goes to
 * RuntimeException. The origin is therefore reachable through getOrignExcption and toString, but
 * getCause() returns null.
 */
package pptk.ai.exception;

public class SystemException extends RuntimeException{

	private static final long serialVersionUID = -6971716908203238516L;

	/**
	 * A single shared SYS_EXP instance with no origin. Its stack trace is captured once, when the
	 * class is initialised, not at each place it is thrown.
	 */
	public static SystemException systemException = new SystemException(ExceptionDictionary.SYS_EXP, null);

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
	
	
	public Throwable getOrignExcption() {
		return orignExcption;
	}

	public void setOrignExcption(Throwable orignExcption) {
		this.orignExcption = orignExcption;
	}

	private long code;
	private String desc;
	private Throwable orignExcption;

	public SystemException(ExceptionDictionary exceptionDictionary, Throwable orignExcption) {
		super(exceptionDictionary.msg());
		this.code = exceptionDictionary.code();
		this.desc = exceptionDictionary.msg();
		this.orignExcption = orignExcption;
	}
	
	public SystemException(long code,String desc, Throwable orignExcption) {
		super(desc);
		this.code = code;
		this.desc = desc;
		this.orignExcption = orignExcption;
	}
	
	public SystemException(ExceptionDictionary exceptionDictionary,String desc,Exception exception) {
		super(desc);
		this.code = exceptionDictionary.code();
		this.desc = desc;
		this.orignExcption = exception;
	}

	/**
	 * Shows the origin, code and description rather than the class name and message.
	 */
	@Override
	public String toString() {
		return "SystemException [orignExcption=" + orignExcption + ", code=" + code + ", desc=" + desc + "]";
	}
	
	

}
