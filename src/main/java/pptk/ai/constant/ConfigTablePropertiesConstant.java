package pptk.ai.constant;

/**
 * 配置表相关常量类
 *
 *
 */
public class ConfigTablePropertiesConstant {
    /** 默认的ckey字段名 */
    public static final String CKEY_FIELD_NAME = "ckey";
    /** 默认的代理名称 */
    public static final String AGENT_NAME = "agent";
    /** 默认的格式 */
    public static final String FORMAT = "format";
    /** 刷新AI格式的标识 */
    public static final String REFRESH_AI_FORMAT = "refreshAiFormat";
    /** 默认的apikey */
    public static final String API_KEY = "apikey";

    /** 默认的模型 */
    public static final String MODEL = "model";


}
