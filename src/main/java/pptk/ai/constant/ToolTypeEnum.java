/*
 * Kinds of tool, each with a numeric-string key and a readable value, looked up in either
 * direction by a linear scan. Values contain spaces or a hyphen and must match exactly.
 */
package pptk.ai.constant;

/**
 * @Description: 工具类型枚举
 */
public enum ToolTypeEnum implements BaseEnumConstant<String,String> {

    NEW_APPLICATION("1","new application"),
    OFFICE_ACTION("2","office action"),
    CONTINUATION_APPLICATIONS("3","continuation applications"),
    GENERAL_PURPOSE("4","general-purpose");


    private final String key;
    private final String value;

    ToolTypeEnum(String key,String value){
        this.key=key;
        this.value=value;
    }

    @Override
    public String getKey(String value) {
        for (ToolTypeEnum constants : ToolTypeEnum.values()) {
            if(constants.value().equals(value)){
                return constants.key();
            }
        }
        // For example, getKey("office action") returns "2", but getKey("office-action") or
        // getKey("OFFICE ACTION") reaches this empty string.
        return "";
    }

    @Override
    public String getValue(String key) {
        for (ToolTypeEnum constants : ToolTypeEnum.values()) {
            if(constants.key().equals(key)){
                return constants.value();
            }
        }
        return "";
    }

    @Override
    public String key() {
        return this.key;
    }

    @Override
    public String value() {
        return this.value;
    }
}
