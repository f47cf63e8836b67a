/*
 * Holds the request objects for adding, updating, deleting, listing and ordering example entries
 * tied to a tool. Each one is a static nested class with javax.validation constraints and
 * hand-written accessors, equals, hashCode and toString. AddBo and ListBo point at the owning tool
 * through toolId, while UpdateBo, DeleteBo and SortBo carry only exampleId values and no toolId.
 * The constraints apply only when a validator is run on an instance, and the setters accept any
 * value.
 */
package pptk.ai.bo.back;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

/**
 * Declares no fields or methods of its own and only groups the nested types.
 */
public class BackToolExampleTemplateBo {

    public static class AddBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        @NotBlank(message = "Please enter Name")
        private String cname;
        @NotBlank(message = "Please enter Content")
        private String content;


        public String getToolId() {
            return this.toolId;
        }

        public String getCname() {
            return this.cname;
        }

        public String getContent() {
            return this.content;
        }

        public void setToolId(final String toolId) {
            this.toolId = toolId;
        }

        public void setCname(final String cname) {
            this.cname = cname;
        }

        public void setContent(final String content) {
            this.content = content;
        }

        /**
         * Equal when toolId, cname and content all match, with two nulls counting as a match, and
         * the comparison stops at the first field that differs.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof AddBo)) return false;
            final AddBo other = (AddBo) o;
            // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
            // what it accepts.
            if (!other.canEqual(this)) return false;
            final Object this$toolId = this.getToolId();
            final Object other$toolId = other.getToolId();
            if (this$toolId == null ? other$toolId != null : !this$toolId.equals(other$toolId)) return false;
            final Object this$cname = this.getCname();
            final Object other$cname = other.getCname();
            if (this$cname == null ? other$cname != null : !this$cname.equals(other$cname)) return false;
            final Object this$content = this.getContent();
            final Object other$content = other.getContent();
            if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof AddBo;
        }

        /**
         * With all three fields null: 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061, then 6061 * 59
         * + 43 = 357642.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $toolId = this.getToolId();
            result = result * PRIME + ($toolId == null ? 43 : $toolId.hashCode());
            final Object $cname = this.getCname();
            result = result * PRIME + ($cname == null ? 43 : $cname.hashCode());
            final Object $content = this.getContent();
            result = result * PRIME + ($content == null ? 43 : $content.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // The full content string is included, so the output grows with the size of the
            // entry's text.
            return "BackToolExampleTemplateBo.AddBo(toolId=" + this.getToolId() + ", cname=" + this.getCname() + ", content=" + this.getContent() + ")";
        }
    }

    /**
     * Identifies the entry by exampleId rather than toolId, and requires a non-blank cname and
     * content alongside it. None of its fields names the owning tool.
     */
    public static class UpdateBo {
        @NotBlank(message = "Please enter Name")
        private String cname;
        @NotBlank(message = "exampleId is required")
        private String exampleId;
        @NotBlank(message = "Please enter Content")
        private String content;


        public String getCname() {
            return this.cname;
        }

        public String getExampleId() {
            return this.exampleId;
        }

        public String getContent() {
            return this.content;
        }

        public void setCname(final String cname) {
            this.cname = cname;
        }

        public void setExampleId(final String exampleId) {
            this.exampleId = exampleId;
        }

        public void setContent(final String content) {
            this.content = content;
        }

        /**
         * Compares fields in declaration order, cname first, then exampleId and content.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UpdateBo)) return false;
            final UpdateBo other = (UpdateBo) o;
            if (!other.canEqual(this)) return false;
            final Object this$cname = this.getCname();
            final Object other$cname = other.getCname();
            if (this$cname == null ? other$cname != null : !this$cname.equals(other$cname)) return false;
            final Object this$exampleId = this.getExampleId();
            final Object other$exampleId = other.getExampleId();
            if (this$exampleId == null ? other$exampleId != null : !this$exampleId.equals(other$exampleId))
                return false;
            final Object this$content = this.getContent();
            final Object other$content = other.getContent();
            if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof UpdateBo;
        }

        /**
         * Hashes cname, exampleId and content in that order. Reordering these lines changes the
         * hash values but keeps them consistent with equals.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $cname = this.getCname();
            result = result * PRIME + ($cname == null ? 43 : $cname.hashCode());
            final Object $exampleId = this.getExampleId();
            result = result * PRIME + ($exampleId == null ? 43 : $exampleId.hashCode());
            final Object $content = this.getContent();
            result = result * PRIME + ($content == null ? 43 : $content.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BackToolExampleTemplateBo.UpdateBo(cname=" + this.getCname() + ", exampleId=" + this.getExampleId() + ", content=" + this.getContent() + ")";
        }
    }

    /**
     * Carries only the exampleId to remove, which must be non-null and must not be blank.
     */
    public static class DeleteBo {
        @NotBlank(message = "exampleId is required")
        private String exampleId;

        public String getExampleId() {
            return this.exampleId;
        }

        public void setExampleId(final String exampleId) {
            this.exampleId = exampleId;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DeleteBo)) return false;
            final DeleteBo other = (DeleteBo) o;
            if (!other.canEqual(this)) return false;
            final Object this$exampleId = this.getExampleId();
            final Object other$exampleId = other.getExampleId();
            if (this$exampleId == null ? other$exampleId != null : !this$exampleId.equals(other$exampleId))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof DeleteBo;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $exampleId = this.getExampleId();
            // For exampleId "x" the hash is 1 * 59 + 120 = 179, since "x".hashCode() is 120. A
            // null exampleId gives 102.
            result = result * PRIME + ($exampleId == null ? 43 : $exampleId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BackToolExampleTemplateBo.DeleteBo(exampleId=" + this.getExampleId() + ")";
        }
    }

    /**
     * Carries one required toolId. A ListBo never equals a DeleteBo, even with the same text in
     * their id fields, because each equals checks instanceof for its own class.
     */
    public static class ListBo {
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
            if (!(o instanceof ListBo)) return false;
            final ListBo other = (ListBo) o;
            if (!other.canEqual(this)) return false;
            final Object this$toolId = this.getToolId();
            final Object other$toolId = other.getToolId();
            if (this$toolId == null ? other$toolId != null : !this$toolId.equals(other$toolId)) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof ListBo;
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
            return "BackToolExampleTemplateBo.ListBo(toolId=" + this.getToolId() + ")";
        }
    }

    public static class SortBo {
        @NotEmpty(message = "exampleIds is required")
        private List<String> exampleIds;

        public List<String> getExampleIds() {
            return this.exampleIds;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes to that list
         * show through getExampleIds.
         */
        public void setExampleIds(final List<String> exampleIds) {
            this.exampleIds = exampleIds;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof SortBo)) return false;
            final SortBo other = (SortBo) o;
            if (!other.canEqual(this)) return false;
            final Object this$exampleIds = this.getExampleIds();
            final Object other$exampleIds = other.getExampleIds();
            // List.equals is order-sensitive, so the same ids in another order make two SortBo
            // objects unequal.
            if (this$exampleIds == null ? other$exampleIds != null : !this$exampleIds.equals(other$exampleIds))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof SortBo;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $exampleIds = this.getExampleIds();
            // List.hashCode also depends on element order, which matches the order-sensitive
            // equals.
            result = result * PRIME + ($exampleIds == null ? 43 : $exampleIds.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "BackToolExampleTemplateBo.SortBo(exampleIds=" + this.getExampleIds() + ")";
        }
    }
}
