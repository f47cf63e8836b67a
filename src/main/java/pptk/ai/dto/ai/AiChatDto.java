/*
 * Groups two Lombok request payloads for an AI chat call: RecordDto carries the source text, a
 * tool id, sampling settings and the earlier turns, with each turn held as a RecordData pair.
 */
package pptk.ai.dto.ai;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

public class AiChatDto {


    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RecordDto {

        /**
         * 原文内容
         */
        private String contentStructure;

        /**
         * 工具id
         */
        private String toolId;

        /**
         * 历史对话
         */
        private List<RecordData> recordData;

        /**
         * temperature
         */
        private Double temperature;

        /**
         * topP
         */
        private Double topP;

    }

    /**
     * Holds one earlier exchange as two plain strings; Lombok adds no checks, so either side may
     * be null.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RecordData {

        /**
         * ai
         */
        private String ai;

        /**
         * user
         */
        private String user;

    }

}
