/*
 * Carries the state passed between agent steps, including uploaded file ids, chat and workflow
 * history, the prompt and sampling parameters, and the latest result. AgentDto hides its content
 * structure behind a flag that AgentProcessHandler turns off for every step except the last.
 */
package pptk.ai.util.openai.handler.dto;

import com.alibaba.fastjson.JSONArray;

import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class AgentProcessDto {

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class AgentDto{
        /**
         * 用户上传的文件如果存在 比如PDF 文档就在这上面
         */
        private Collection<String> openAiFileIds;
        /**
         * chat 历史
         */
        private List<ChatRecord> chatRecordList;
        /**
         * 工作流记忆
         */
        private List<WorkflowMemory> workflowMemoryList;
        /**
         * 文档结构
         */
        private String contentStructure;
        /**
         * ai 提示词
         */
        private String cueWord;
        /**
         * 问题
         */
        private String problem;
        /**
         * 温度参数
         */
        private Double temperature;
        /**
         * TopP 参数
         */
        private Double topP;
        /**
         * 最后一次结果
         */
        private String lastProcessingResult;

        /**
         * 是否允许访问文档结构
         */
        private boolean allowContentStructureAccess = true;
        /**
         * Replaces the Lombok getter, so code that reads through this getter gets null while
         * access is off. The stored value is kept, and enabling access makes it visible again.
         */
        public String getContentStructure() {
            if (allowContentStructureAccess) {
                return contentStructure;
            }
            return null;
        }

        /**
         * Called by AgentProcessHandler just before the last task runs.
         */
        public void enableContentStructureAccess() {
            this.allowContentStructureAccess = true;
        }

        /**
         * Called by AgentProcessHandler before every task except the last.
         */
        public void disableContentStructureAccess() {
            this.allowContentStructureAccess = false;
        }
    }

    /**
     * 工作流记忆
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class WorkflowMemory{
        /**
         * Holds a fastjson array, so its element structure is not fixed by this type.
         */
        private JSONArray memory;
        private String ai;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ChatRecord{
        /**
         * Each record pairs one user turn with the AI reply to it.
         */
        private String ai;
        private String user;
    }
}
