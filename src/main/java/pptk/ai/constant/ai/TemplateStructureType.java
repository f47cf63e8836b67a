/*
 * Kinds of element a template is built from. Each has a short lowercase key and a descriptive
 * value, and lookups scan the constants in declaration order.
 */
package pptk.ai.constant.ai;

import pptk.ai.constant.BaseEnumConstant;

/**
 * <p>模板结构类型枚举
 *
 *
 */
public enum TemplateStructureType implements BaseEnumConstant<String, String> {

    AI("ai", "ai element"),
    TEXT("text", "text element"),
    VARIABLE("variable", "variable element");


    // 声明变量
    private final String key;
    private final String value;

    /**
     * 构造函数
     * @param key
     * @param value
     */
    TemplateStructureType(String key, String value) {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public String getKey(String value) {
        for (TemplateStructureType enums: TemplateStructureType.values()) {
            if (enums.value().equals(value)) {
                return enums.key();
            }
        }
        // Keys and values are different strings, so passing a key here fails: getKey("ai") returns
        // "" while getKey("ai element") returns "ai". Likewise getValue("text") returns "text
        // element".
        return "";
    }
    
    @Override
    public String getValue(String key) {
        for (TemplateStructureType enums: TemplateStructureType.values()) {
            if (enums.key().equals(key)) {
                return enums.value();
            }
        }
        return "";
    }
    
    @Override
    public String key() {
        return key;
    }
    
    @Override
    public String value() {
        return value;
    }
}
