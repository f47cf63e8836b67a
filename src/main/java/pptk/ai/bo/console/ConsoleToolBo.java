/*
 * Holds the tool lookup request; validation requires only toolId to be non-blank, and the other
 * identifiers may be absent.
 */
package pptk.ai.bo.console;

import javax.validation.constraints.NotBlank;

import lombok.Data;

public class ConsoleToolBo {
  /**
   * 工具信息查询
   */
  @Data
  public static class InfoBo {
    @NotBlank(message = "toolId is required")
    private String toolId;
    private String templateId;
    private String exampleId;
    private String instructionId;
    private String userId;
  }

}
