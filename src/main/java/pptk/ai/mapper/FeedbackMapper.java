/*
 * MyBatis-Plus mapper for Feedback rows, plus a parameterless list query.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import pptk.ai.entity.Feedback;
import pptk.ai.po.back.BackFeedbackPo;

public interface FeedbackMapper extends BaseMapper<Feedback> {

    List<BackFeedbackPo.ListPo> list();
}
