/*
 * Declares the Spring bean that maps console schedule requests into Schedule entities.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.console.ConsoleScheduleBo;
import pptk.ai.entity.Schedule;

@Mapper(componentModel = "spring")
public interface ScheduleConvert {
    Schedule addConvert(ConsoleScheduleBo.AddBo params);
}
