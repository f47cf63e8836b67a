package pptk.ai.constant.ai;

import java.util.regex.Pattern;

/**
 * @Description : Variable constants for requesting AI.
 */
public class AIConstant {
    //Gpt roles
    /** 角色：开发者. */
    public static final String ROLE_DEVELOPER = "developer";
    /** 角色：用户. */
    public static final String ROLE_USER = "user";
    /** 角色：系统. */
    public static final String ROLE_SYSTEM = "system";
    /** 内容类型:文本. */
    public static final String CONTENT_TEXT_TYPE = "input_text";
    /** 内容类型：文件. */
    public static final String CONTENT_FILE_TYPE = "input_file";

    //GPT category
    public static final String RESPONSES_URL = "https://api.openai.com/v1/responses";
    /** url. */
    public static final String RESPONSES_URL_TXT = "https://api.openai.com/v1/chat/completions";

    //text
    public static final String TEXT_TYPE = "text";

    //regex
    /** 变量正则. */
    public static final Pattern VARIABLE_PATTERN = Pattern.compile("\\[variable:([\\w_]+)\\]");
    /** GPT参数正则. */
    public static final Pattern AI_PATTERN = Pattern.compile("\\[ai:([\\w\\s]+)\\]");

}
