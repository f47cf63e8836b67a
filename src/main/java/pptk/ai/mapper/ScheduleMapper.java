/*
 * MyBatis-Plus mapper for Schedule rows, plus a parameterless list query.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import pptk.ai.entity.Schedule;
import pptk.ai.po.back.BackSchedulePo;

public interface ScheduleMapper extends BaseMapper<Schedule> {

    List<BackSchedulePo.ListPo> list();
}
