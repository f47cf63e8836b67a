/*
 * Saves user feedback from the console and lets the back office page through and delete it. add
 * builds the entity by hand from the request's user id and content, adding a generated id and the
 * current time.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.stereotype.Service;

import pptk.ai.bo.back.BackFeedbackBo;
import pptk.ai.bo.console.ConsoleFeedbackBo;
import pptk.ai.entity.Feedback;
import pptk.ai.mapper.FeedbackMapper;
import pptk.ai.po.back.BackFeedbackPo;
import pptk.ai.po.common.ResponsePo;
import pptk.ai.service.IFeedbackService;
import pptk.ai.util.QyIDUtils;

@Service
public class FeedbackServiceImpl extends ServiceImpl<FeedbackMapper, Feedback> implements IFeedbackService {

    @Override
    public void add(ConsoleFeedbackBo.AddBo addBo) {
        final Feedback feedback = new Feedback();
        feedback.setFeedbackId(QyIDUtils.createID());
        feedback.setUserId(addBo.getUserId());
        feedback.setCreateAt(LocalDateTime.now());
        feedback.setContent(addBo.getContent());
        this.baseMapper.insert(feedback);
    }

    @Override
    public ResponsePo<BackFeedbackPo.ListPo> list(BackFeedbackBo.ListBo listBo) {
        // startPage pages the next query on this thread, so the unfiltered list call must follow
        // it directly; PageInfo then reads the page totals.
        PageHelper.startPage(listBo.getPageIndex(), listBo.getPageSize());
        final List<BackFeedbackPo.ListPo> list = this.baseMapper.list();
        return new ResponsePo<>(new PageInfo<>(list));
    }

    @Override
    public void delete(BackFeedbackBo.DeleteBo deleteBo) {
        // Deletes by primary key without checking the affected-row count.
        this.baseMapper.deleteById(deleteBo.getFeedbackId());
    }
}
