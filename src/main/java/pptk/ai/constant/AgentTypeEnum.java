/*
 * Pairs each agent type with a string key and a readable value, and maps one to the other by
 * scanning the constants in declaration order. Both lookups are instance methods, so any constant
 * can call them: SINGLE.getKey("multiple") returns "2".
 */
package pptk.ai.constant;

/**
 * 代理类型枚举
 *
 */
public enum AgentTypeEnum implements BaseEnumConstant<String,String> {
    MULTIPLE("2","multiple"),
    SINGLE("1","single");




    // 声明变量
    private final String key;
    private final String value;

    /**
     * 构造函数
     * @param key
     * @param value
     */
    AgentTypeEnum(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey(String value) {
        for (AgentTypeEnum enums: AgentTypeEnum.values()) {
            if (enums.value().equals(value)) {
                return enums.key();
            }
        }
        // An unmatched value, including null, yields an empty string rather than null.
        return "";
    }

    @Override
    public String getValue(String key) {
        for (AgentTypeEnum enums: AgentTypeEnum.values()) {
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
