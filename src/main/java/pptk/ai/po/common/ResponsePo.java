/*
 * A page envelope that copies the total row count, page number, page size and current rows out of
 * a PageHelper PageInfo.
 */
package pptk.ai.po.common;

import java.util.List;

import com.github.pagehelper.PageInfo;

import lombok.Data;

/**
 * 分页列表响应
 */
@Data
public class ResponsePo<T> {

    /**
     * 总条数
     */
    private Long total;

    /**
     * 当前页
     */
    private Integer pageIndex;

    /**
     * 每页条数
     */
    private Integer pageSize;

    /**
     * 当前页数据
     */
    private List<T> list;

    /**
     * total is the row count over all pages, not this page's size, and pageIndex is PageHelper's
     * page number, which counts from 1.
     */
    public ResponsePo(PageInfo<T> pageInfo) {
        this.total = pageInfo.getTotal();
        this.pageIndex = pageInfo.getPageNum();
        this.pageSize = pageInfo.getPageSize();
        this.list = pageInfo.getList();
    }
}
