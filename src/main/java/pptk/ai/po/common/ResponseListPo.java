package pptk.ai.po.common;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 列表响应
 */
@Data
@AllArgsConstructor
public class ResponseListPo<T> {

    /**
     * 列表
     */
    private List<T> list;
}
