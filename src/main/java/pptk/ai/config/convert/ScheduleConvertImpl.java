/*
 * Copies contact details from a console schedule request into a new Schedule: first and last name,
 * email, mobile, firm name and hear type. Null input gives null, and fields not listed stay at
 * their defaults.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.console.ConsoleScheduleBo;
import pptk.ai.entity.Schedule;

@Component
public class ScheduleConvertImpl implements ScheduleConvert {
    @Override
    public Schedule addConvert(ConsoleScheduleBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        Schedule schedule = new Schedule();

        schedule.setFirstName( params.getFirstName() );
        schedule.setLastName( params.getLastName() );
        schedule.setEmail( params.getEmail() );
        schedule.setMobile( params.getMobile() );
        schedule.setFirmName( params.getFirmName() );
        schedule.setHearType( params.getHearType() );

        return schedule;
    }
}
