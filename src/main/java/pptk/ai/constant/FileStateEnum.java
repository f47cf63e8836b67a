/*
 * Upload states of a file, keyed by integer code, with lookups in both directions by scanning the
 * constants. For example, getValue(2) returns "failure".
 */
package pptk.ai.constant;

/**
 * @Description: 文件状态枚举
 */
public enum FileStateEnum  implements BaseEnumConstant<Integer,String>  {
    UPLOADING(0,"uploading"),
    SUCCESS(1,"success"),
    FAILURE(2,"failure");

    private final Integer key;
    private final String value;

    /**
     * @Description: 文件状态枚举构造函数
     */
    FileStateEnum(Integer key,String value){
        this.key=key;
        this.value=value;
    }



    @Override
    public Integer getKey(String value) {
        for (FileStateEnum constants : FileStateEnum.values()) {
            if(constants.value().equals(value)){
                return constants.key();
            }
        }
        // Unlike the string-keyed enums, a miss here returns null, so callers must check before
        // unboxing or comparing.
        return null;
    }

    @Override
    public String getValue(Integer key) {
        for (FileStateEnum constants : FileStateEnum.values()) {
            // Integer.equals compares by value, so a boxed 1 from any source matches SUCCESS,
            // while a null key matches nothing.
            if(constants.key().equals(key)){
                return constants.value();
            }
        }
        return null;
    }

    @Override
    public Integer key() {
        return key;
    }

    @Override
    public String value() {
        return value;
    }
}
