/*
 * Adds, pages through and deletes scheduled tasks. On insert the id and creation time are set by
 * the server, whatever the converter copied from the request.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.time.LocalDateTime;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

import pptk.ai.bo.back.BackScheduleBo;
import pptk.ai.bo.console.ConsoleScheduleBo;
import pptk.ai.config.convert.ScheduleConvert;
import pptk.ai.entity.Schedule;
import pptk.ai.mapper.ScheduleMapper;
import pptk.ai.po.back.BackSchedulePo;
import pptk.ai.po.common.ResponsePo;
import pptk.ai.service.IScheduleService;
import pptk.ai.util.QyIDUtils;

/**
 * <p>
 * 任务调度 服务实现类
 * </p>
 */
@Service
@RequiredArgsConstructor
public class ScheduleServiceImpl extends ServiceImpl<ScheduleMapper, Schedule> implements IScheduleService {

    private final ScheduleConvert scheduleConvert;

    @Override
    public void add(ConsoleScheduleBo.AddBo addBo) {
        Schedule schedule = scheduleConvert.addConvert(addBo);
        schedule.setScheduleId(QyIDUtils.createID());
        schedule.setCreateAt(LocalDateTime.now());
        baseMapper.insert(schedule);
    }

    @Override
    public ResponsePo<BackSchedulePo.ListPo> list(BackScheduleBo.ListBo listBo) {
        // PageHelper.startPage affects only the next query on this thread, so it must come right
        // before baseMapper.list(); PageInfo then wraps the page rows with the totals.
        PageHelper.startPage(listBo.getPageIndex(), listBo.getPageSize());
        List<BackSchedulePo.ListPo> list = baseMapper.list();
        return new ResponsePo<>(new PageInfo<>(list));
    }

    @Override
    public void delete(BackScheduleBo.DeleteBo deleteBo) {
        baseMapper.deleteById(deleteBo.getScheduleId());
    }
}
