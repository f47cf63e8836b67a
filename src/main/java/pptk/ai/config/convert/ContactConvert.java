/*
 * Declares the Spring bean that turns console contact submissions into Contact entities.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.console.ConsoleContactBo;
import pptk.ai.entity.Contact;

@Mapper(componentModel = "spring")
public interface ContactConvert {
    Contact addConvert(ConsoleContactBo.AddBo params);
}
