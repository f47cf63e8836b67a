/*
 * Turns the console's set-default request into a new ToolTemplateDefault entity by copying its
 * tool id, user id and template id. A null request yields null instead of an empty entity, and
 * every call returns a fresh object.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.console.ConsoleToolTemplateBo;
import pptk.ai.entity.ToolTemplateDefault;

@Component
public class ToolTemplateDefaultConvertImpl implements ToolTemplateDefaultConvert{
    @Override
    public ToolTemplateDefault saveConvert(ConsoleToolTemplateBo.SetDefaultBo setDefaultBo) {
        if ( setDefaultBo == null ) {
            return null;
        }

        ToolTemplateDefault toolTemplateDefault = new ToolTemplateDefault();

        toolTemplateDefault.setToolId( setDefaultBo.getToolId() );
        toolTemplateDefault.setUserId( setDefaultBo.getUserId() );
        toolTemplateDefault.setTemplateId( setDefaultBo.getTemplateId() );

        return toolTemplateDefault;
    }
}
