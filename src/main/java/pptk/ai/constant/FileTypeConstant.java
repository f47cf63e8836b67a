package pptk.ai.constant;

/**
 * @Description: 文件类型常量
 */
public class FileTypeConstant {
    /**
     * @Description: 就添加文件选项
     */
    //披露材料
    public static final Integer DISCLOSURE_MATERIAL = 1;

    //专利附图
    public static final Integer PATENT_DRAWINGS = 2;

    //说明书
    public static final Integer SPECIFICATION = 3;

    //权利要求书
    public static final Integer CLAIMS = 4;

    //审查意见通知书
    public static final Integer OFFICE_ACTION = 5;

    //参考文献
    public static final Integer REFERENCES = 6;

    //其他
    public static final Integer OTHERS = 7;
}
