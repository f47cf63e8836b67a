/*
 * Turns a console set-default request into a new ToolExampleTemplateDefault by copying the tool
 * id, user id and example id. Null input gives null.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.console.ConsoleToolExampleTemplateBo;
import pptk.ai.entity.ToolExampleTemplateDefault;

@Component
public class ToolExampleTemplateDefaultConvertImpl implements ToolExampleTemplateDefaultConvert {
    @Override
    public ToolExampleTemplateDefault saveConvert(ConsoleToolExampleTemplateBo.SetDefaultBo params) {
        if ( params == null ) {
            return null;
        }

        ToolExampleTemplateDefault toolExampleTemplateDefault = new ToolExampleTemplateDefault();

        // Only these three ids are copied, so any other field of the default record is left at its
        // initial value.
        toolExampleTemplateDefault.setToolId( params.getToolId() );
        toolExampleTemplateDefault.setUserId( params.getUserId() );
        toolExampleTemplateDefault.setExampleId( params.getExampleId() );

        return toolExampleTemplateDefault;
    }
}
