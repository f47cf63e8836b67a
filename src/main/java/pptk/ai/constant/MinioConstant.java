/*
 * Storage key prefix for source files; the trailing slash allows direct concatenation.
 */
package pptk.ai.constant;

public class MinioConstant {
    //源文件路径
    public static final String MATTER_FILE_PATH = "matter/file/";

}
