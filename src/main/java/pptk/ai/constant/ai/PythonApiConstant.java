package pptk.ai.constant.ai;

/**
 * python api 常量
 *
 *
 */
public class PythonApiConstant {

    //上传文件接口
    public static final String MATTER_FILE_PROCESS = "/matter/file-process";

    //删除文件接口
    public static final String MATTER_FILE_DELETE = "/matter/file-delete";

}
