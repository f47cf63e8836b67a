/*
 * Paging request parameters that default to ten rows on page one; validation rejects only values
 * explicitly set to null.
 */
package pptk.ai.bo.common;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class PageBo implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * 每页条数
   */
  @NotNull(message = "请传入页大小")
  private Integer pageSize = 10;

  /**
   * 当前页
   */
  @NotNull(message = "请传入页数")
  private Integer pageIndex = 1;

}
