package pptk.ai.po.common;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 单个对象响应
 */
@Data
@AllArgsConstructor
public class ResponsInfoPo<T> {

    /**
     * 详情
     */
    private T info;
}
