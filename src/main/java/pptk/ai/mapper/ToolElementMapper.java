/*
 * MyBatis-Plus mapper for ToolElement rows. It adds a back-side list, a batch sort update, and a
 * console-side info query that returns element views for a tool.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pptk.ai.bo.back.BackToolElementBo;
import pptk.ai.bo.console.ConsoleToolBo;
import pptk.ai.entity.ToolElement;
import pptk.ai.po.back.ToolElementPo;
import pptk.ai.po.console.ConsoleToolPo;

public interface ToolElementMapper extends BaseMapper<ToolElement> {

    List<ToolElementPo.ListPo> list(BackToolElementBo.ListBo listBo);

    /**
     * The list is bound as "toolElements" for the mapped statement to iterate, so the whole batch
     * goes in one call.
     */
    void updateSort(@Param("toolElements") List<ToolElement> toolElements);

    /**
     * 获取打关键字列表
     * @param infoBo 请求参数
     * @return
     */
    List<ConsoleToolPo.ElementPo> info(ConsoleToolBo.InfoBo infoBo);

}
