/*
 * Holds the request objects for creating, updating, deleting, looking up and ordering tools. Each
 * one is a static nested class with javax.validation constraints on its fields and hand-written
 * accessors, equals, hashCode and toString. The constraints take effect only when a validator is
 * run on an instance, because the setters check nothing. The nested classes share no state and
 * call none of each other's methods. Each equals, hashCode and toString covers every declared
 * field, so adding a field means updating all three together.
 */
package pptk.ai.bo.back;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * Declares no fields or methods of its own and only groups the nested request types, which is why
 * their toString output carries the BackToolBo prefix.
 */
public class BackToolBo {



    /**
     * Input for creating a tool. toolType, toolName and agentType are required, while temperature,
     * topP and maxTokens may be left null and still pass validation.
     */
    public static class AddBo {
        @NotNull(message = "toolType is required")
        private Integer toolType;
        @NotBlank(message = "Please enter Tool Name")
        private String toolName;
        /**
         * Only presence is checked, so any integer value is accepted.
         */
        @NotNull(message = "Please enter AgentType")
        private Integer agentType;

        /**
         * No constraint is declared, so any double passes validation here, including negatives and
         * NaN.
         */
        private Double temperature;
        private Double topP;
        @Max(value = 32768, message = "maxTokens must be less than or equal to 32768")
        private Integer maxTokens;


        public Integer getToolType() {
            return this.toolType;
        }

        public String getToolName() {
            return this.toolName;
        }

        public Integer getAgentType() {
            return this.agentType;
        }

        public Double getTemperature() {
            return this.temperature;
        }

        public Double getTopP() {
            return this.topP;
        }

        public Integer getMaxTokens() {
            return this.maxTokens;
        }

        public void setToolType(final Integer toolType) {
            this.toolType = toolType;
        }

        public void setToolName(final String toolName) {
            this.toolName = toolName;
        }

        public void setAgentType(final Integer agentType) {
            this.agentType = agentType;
        }

        public void setTemperature(final Double temperature) {
            this.temperature = temperature;
        }

        public void setTopP(final Double topP) {
            this.topP = topP;
        }

        public void setMaxTokens(final Integer maxTokens) {
            this.maxTokens = maxTokens;
        }

        /**
         * Two AddBo objects are equal when all six fields match, with two nulls counting as a
         * match. temperature and topP compare through Double.equals, so 0.0 and -0.0 differ while
         * NaN equals NaN.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof AddBo)) return false;
            final AddBo other = (AddBo) o;
            // Asking the other object's canEqual keeps equality symmetric: a subclass whose
            // canEqual rejects plain AddBo instances ends up unequal in both directions.
            if (!other.canEqual(this)) return false;
            final Object this$toolType = this.getToolType();
            final Object other$toolType = other.getToolType();
            // Each field check follows the same pattern: null matches only null, otherwise the
            // field's own equals decides, and the first mismatch returns false without looking at
            // later fields.
            if (this$toolType == null ? other$toolType != null : !this$toolType.equals(other$toolType)) return false;
            final Object this$toolName = this.getToolName();
            final Object other$toolName = other.getToolName();
            if (this$toolName == null ? other$toolName != null : !this$toolName.equals(other$toolName)) return false;
            final Object this$agentType = this.getAgentType();
            final Object other$agentType = other.getAgentType();
            if (this$agentType == null ? other$agentType != null : !this$agentType.equals(other$agentType))
                return false;
            final Object this$temperature = this.getTemperature();
            final Object other$temperature = other.getTemperature();
            if (this$temperature == null ? other$temperature != null : !this$temperature.equals(other$temperature))
                return false;
            final Object this$topP = this.getTopP();
            final Object other$topP = other.getTopP();
            if (this$topP == null ? other$topP != null : !this$topP.equals(other$topP)) return false;
            final Object this$maxTokens = this.getMaxTokens();
            final Object other$maxTokens = other.getMaxTokens();
            if (this$maxTokens == null ? other$maxTokens != null : !this$maxTokens.equals(other$maxTokens))
                return false;
            return true;
        }

        /**
         * Any AddBo instance passes this check, subclasses included.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof AddBo;
        }

        /**
         * Folds the fields in declaration order as result = result * 59 + h, where a null field
         * contributes 43. Equal objects therefore get equal hashes, as equals requires, and int
         * overflow simply wraps.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $toolType = this.getToolType();
            // The order of these lines matters: swapping two of them changes most hash values, but
            // equal objects still hash alike.
            result = result * PRIME + ($toolType == null ? 43 : $toolType.hashCode());
            final Object $toolName = this.getToolName();
            result = result * PRIME + ($toolName == null ? 43 : $toolName.hashCode());
            final Object $agentType = this.getAgentType();
            result = result * PRIME + ($agentType == null ? 43 : $agentType.hashCode());
            final Object $temperature = this.getTemperature();
            result = result * PRIME + ($temperature == null ? 43 : $temperature.hashCode());
            final Object $topP = this.getTopP();
            result = result * PRIME + ($topP == null ? 43 : $topP.hashCode());
            final Object $maxTokens = this.getMaxTokens();
            result = result * PRIME + ($maxTokens == null ? 43 : $maxTokens.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Prints every field in declaration order, with null fields shown as null. Changing
            // this affects only the string form, not equality or hashing.
            return "BackToolBo.AddBo(toolType=" + this.getToolType() + ", toolName=" + this.getToolName() + ", agentType=" + this.getAgentType() + ", temperature=" + this.getTemperature() + ", topP=" + this.getTopP() + ", maxTokens=" + this.getMaxTokens() + ")";
        }
    }

    /**
     * Input for changing an existing tool, which it identifies by a non-blank toolId string.
     * Unlike AddBo it has no toolType field.
     */
    public static class UpdateBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        @NotBlank(message = "Please enter Tool Name")
        private String toolName;
        @NotNull(message = "Please enter AgentType")
        private Integer agentType;

        private Double temperature;
        private Double topP;
        private Integer maxTokens;

        public String getToolId() {
            return this.toolId;
        }

        public String getToolName() {
            return this.toolName;
        }

        public Integer getAgentType() {
            return this.agentType;
        }

        public Double getTemperature() {
            return this.temperature;
        }

        public Double getTopP() {
            return this.topP;
        }

        public Integer getMaxTokens() {
            return this.maxTokens;
        }

        public void setToolId(final String toolId) {
            this.toolId = toolId;
        }

        public void setToolName(final String toolName) {
            this.toolName = toolName;
        }

        public void setAgentType(final Integer agentType) {
            this.agentType = agentType;
        }

        public void setTemperature(final Double temperature) {
            this.temperature = temperature;
        }

        public void setTopP(final Double topP) {
            this.topP = topP;
        }

        public void setMaxTokens(final Integer maxTokens) {
            this.maxTokens = maxTokens;
        }

        /**
         * Uses the same field-by-field comparison as AddBo.equals, starting with toolId, and a
         * mismatch in any of the six fields makes the objects unequal.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UpdateBo)) return false;
            final UpdateBo other = (UpdateBo) o;
            if (!other.canEqual(this)) return false;
            final Object this$toolId = this.getToolId();
            final Object other$toolId = other.getToolId();
            if (this$toolId == null ? other$toolId != null : !this$toolId.equals(other$toolId)) return false;
            final Object this$toolName = this.getToolName();
            final Object other$toolName = other.getToolName();
            if (this$toolName == null ? other$toolName != null : !this$toolName.equals(other$toolName)) return false;
            final Object this$agentType = this.getAgentType();
            final Object other$agentType = other.getAgentType();
            if (this$agentType == null ? other$agentType != null : !this$agentType.equals(other$agentType))
                return false;
            final Object this$temperature = this.getTemperature();
            final Object other$temperature = other.getTemperature();
            if (this$temperature == null ? other$temperature != null : !this$temperature.equals(other$temperature))
                return false;
            final Object this$topP = this.getTopP();
            final Object other$topP = other.getTopP();
            if (this$topP == null ? other$topP != null : !this$topP.equals(other$topP)) return false;
            final Object this$maxTokens = this.getMaxTokens();
            final Object other$maxTokens = other.getMaxTokens();
            if (this$maxTokens == null ? other$maxTokens != null : !this$maxTokens.equals(other$maxTokens))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof UpdateBo;
        }

        /**
         * Mixes in toolId first, then the remaining fields in declaration order, using the same
         * multiplier of 59 and 43 for null as AddBo.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $toolId = this.getToolId();
            result = result * PRIME + ($toolId == null ? 43 : $toolId.hashCode());
            final Object $toolName = this.getToolName();
            result = result * PRIME + ($toolName == null ? 43 : $toolName.hashCode());
            final Object $agentType = this.getAgentType();
            result = result * PRIME + ($agentType == null ? 43 : $agentType.hashCode());
            final Object $temperature = this.getTemperature();
            result = result * PRIME + ($temperature == null ? 43 : $temperature.hashCode());
            final Object $topP = this.getTopP();
            result = result * PRIME + ($topP == null ? 43 : $topP.hashCode());
            final Object $maxTokens = this.getMaxTokens();
            result = result * PRIME + ($maxTokens == null ? 43 : $maxTokens.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BackToolBo.UpdateBo(toolId=" + this.getToolId() + ", toolName=" + this.getToolName() + ", agentType=" + this.getAgentType() + ", temperature=" + this.getTemperature() + ", topP=" + this.getTopP() + ", maxTokens=" + this.getMaxTokens() + ")";
        }
    }

    /**
     * Carries only the toolId of the tool to remove. Null, empty and whitespace-only ids fail
     * validation, and any other string passes.
     */
    public static class DeleteBo {
        @NotBlank(message = "toolId is required")
        private String toolId;

        public String getToolId() {
            return this.toolId;
        }

        public void setToolId(final String toolId) {
            this.toolId = toolId;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DeleteBo)) return false;
            final DeleteBo other = (DeleteBo) o;
            if (!other.canEqual(this)) return false;
            final Object this$toolId = this.getToolId();
            final Object other$toolId = other.getToolId();
            if (this$toolId == null ? other$toolId != null : !this$toolId.equals(other$toolId)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof DeleteBo;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $toolId = this.getToolId();
            // With toolId null the hash is 1 * 59 + 43 = 102. With toolId "a" it is 1 * 59 + 97 =
            // 156, since "a".hashCode() is 97.
            result = result * PRIME + ($toolId == null ? 43 : $toolId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BackToolBo.DeleteBo(toolId=" + this.getToolId() + ")";
        }
    }

    /**
     * Has the same shape as DeleteBo, with one required toolId. An InfoBo and a DeleteBo are never
     * equal, because each equals first checks instanceof for its own class.
     */
    public static class InfoBo {
        @NotBlank(message = "toolId is required")
        private String toolId;

        public String getToolId() {
            return this.toolId;
        }

        public void setToolId(final String toolId) {
            this.toolId = toolId;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof InfoBo)) return false;
            final InfoBo other = (InfoBo) o;
            if (!other.canEqual(this)) return false;
            final Object this$toolId = this.getToolId();
            final Object other$toolId = other.getToolId();
            if (this$toolId == null ? other$toolId != null : !this$toolId.equals(other$toolId)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof InfoBo;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $toolId = this.getToolId();
            result = result * PRIME + ($toolId == null ? 43 : $toolId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BackToolBo.InfoBo(toolId=" + this.getToolId() + ")";
        }
    }

    public static class SortBo {
        @NotEmpty(message = "toolIds is required")
        private List<String> toolIds;

        public List<String> getToolIds() {
            return this.toolIds;
        }

        /**
         * Stores the caller's list reference without copying it, and the getter returns that same
         * list, so changes made through either reference are seen through the other.
         */
        public void setToolIds(final List<String> toolIds) {
            this.toolIds = toolIds;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof SortBo)) return false;
            final SortBo other = (SortBo) o;
            if (!other.canEqual(this)) return false;
            final Object this$toolIds = this.getToolIds();
            final Object other$toolIds = other.getToolIds();
            // List.equals compares element by element in order, so the same ids in a different
            // order make two SortBo objects unequal.
            if (this$toolIds == null ? other$toolIds != null : !this$toolIds.equals(other$toolIds)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof SortBo;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $toolIds = this.getToolIds();
            // List.hashCode also depends on element order, which keeps the hash consistent with
            // the order-sensitive equals.
            result = result * PRIME + ($toolIds == null ? 43 : $toolIds.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BackToolBo.SortBo(toolIds=" + this.getToolIds() + ")";
        }
    }
}
