/*
 * Declares the Spring bean that maps back-office tool add and update requests into Tool entities.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.back.BackToolBo;
import pptk.ai.entity.Tool;

@Mapper(componentModel = "spring")
public interface ToolConvert {

    Tool addConvert(BackToolBo.AddBo params);

    Tool updateConvert(BackToolBo.UpdateBo params);
}
