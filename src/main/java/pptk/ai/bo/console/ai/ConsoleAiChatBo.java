/*
 * Groups the request bodies for an AI chat session; all four request types are keyed by a
 * non-blank chatSessionId: generating from a tool, asking a question, refreshing a version, and
 * closing. TemplateStructure pairs content with a type string and is reused as the conversation
 * structure in GenerateBo and RefreshBo.
 */
package pptk.ai.bo.console.ai;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class ConsoleAiChatBo {
  /**
   * 大纲对话：大模型回复
   */
  @Data
  @AllArgsConstructor
  @NoArgsConstructor
  public static class TemplateStructure {
    private String content;
    private String type;
  }


  /**
   * Generation request; unlike ChatBo, problem is optional here while toolId must be non-blank,
   * and fileIds and contentStructure carry no constraints.
   */
  @Data
  @AllArgsConstructor
  @NoArgsConstructor
  public static class GenerateBo {
    @NotBlank(message = "chatSessionId is required")
    private String chatSessionId;
    @NotBlank(message = "toolId is required")
    private String toolId;
    private List<String> fileIds;
    /**
     * 本次对话的问题
     */
    private String problem;
    /**
     * 对话的整体结构
     */
    private List<ConsoleAiChatBo.TemplateStructure> contentStructure;
  }

  /**
   * Plain question request; needs a non-blank session id and problem, with fileIds optional.
   */
  @Data
  @AllArgsConstructor
  @NoArgsConstructor
  public static class ChatBo {
    @NotBlank(message = "chatSessionId is required")
    private String chatSessionId;
    private List<String> fileIds;
    /**
     * 本次对话的问题
     */
    @NotBlank(message = "problem is required")
    private String problem;
  }

  /**
   * 刷新对话
   */
  @Data
  @AllArgsConstructor
  @NoArgsConstructor
  public static class RefreshBo {
    @NotBlank(message = "chatSessionId is required")
    private String chatSessionId;

    /**
     * Refresh requires at least one file, a non-empty structure and a non-null refreshIndex, whose
     * range is not checked here.
     */
    @NotEmpty(message = "fileIds is required")
    private List<String> fileIds;
    /**
     * 对话的整体结构
     */
    @NotEmpty(message = "contentStructure is required")
    private List<ConsoleAiChatBo.TemplateStructure> contentStructure;
    /**
     * 刷新第几版
     */
    @NotNull(message = "refreshIndex is required")
    private Integer refreshIndex;
  }

  /**
   * 关闭对话
   */
  @Data
  @AllArgsConstructor
  @NoArgsConstructor
  public static class CloseChatBo {
    @NotBlank(message = "chatSessionId is required")
    private String chatSessionId;
  }
}
