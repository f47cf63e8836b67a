/*
 * MyBatis-Plus mapper for Tool rows. It adds a back-side info query and list, a batch sort update
 * with the list bound as "tools", and a separate parameterless list for the console side.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pptk.ai.bo.back.BackToolBo;
import pptk.ai.entity.Tool;
import pptk.ai.po.back.BackToolPo;
import pptk.ai.po.console.ConsoleToolPo;

public interface ToolMapper extends BaseMapper<Tool> {

    BackToolPo.InfoPo info(BackToolBo.InfoBo infoBo);

    List<BackToolPo.ListPo> list();

    void updateSort(@Param("tools") List<Tool> tools);

    List<ConsoleToolPo.ListPo> consoleList();

}
