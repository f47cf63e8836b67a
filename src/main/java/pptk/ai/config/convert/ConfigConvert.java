/*
 * Maps config save requests and config attribute objects, one at a time or as a list, into Config
 * entities that hold a key and a value.
 */
package pptk.ai.config.convert;

import java.util.List;

import org.mapstruct.Mapper;

import pptk.ai.bo.back.ConfigBo;
import pptk.ai.entity.Config;

@Mapper(componentModel = "spring")
public interface ConfigConvert {
    Config saveConvert(ConfigBo.SaveBo saveBo);

    Config convert(ConfigBo.ConfigAttributeBo agent);

    List<Config> convert(List<ConfigBo.ConfigAttributeBo> agentList);
}
