/*
 * Pairs each customer type with a numeric-string key and a lowercase value, and maps one to the
 * other by a linear scan of the constants. For example, getValue("2") walks PERSON, then COMPANY,
 * and returns "company".
 */
package pptk.ai.constant;

/**
 * 客户类型枚举
 *
 */
public enum CustomerTypeEnum implements BaseEnumConstant<String,String> {

    PERSON("1","person"),
    COMPANY("2","company");


    // 声明变量
    private final String key;
    private final String value;

    /**
     * 构造函数
     * @param key
     * @param value
     */
    CustomerTypeEnum(String key, String value) {
        this.key = key;
        this.value = value;
    }


    @Override
    public String getKey(String value) {
        for (CustomerTypeEnum enums: CustomerTypeEnum.values()) {
            if (enums.value().equals(value)) {
                return enums.key();
            }
        }
        // Matching is exact and case-sensitive, so "Person" or null falls through to this empty
        // string.
        return "";
    }

    @Override
    public String getValue(String key) {
        for (CustomerTypeEnum enums: CustomerTypeEnum.values()) {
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
