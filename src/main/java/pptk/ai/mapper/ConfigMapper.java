/*
 * MyBatis-Plus mapper for Config rows. It adds lookups by key, by group or of all entries, plus a
 * custom update that returns an affected-row count.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import pptk.ai.entity.Config;
import pptk.ai.po.back.ConfigPo;

public interface ConfigMapper extends BaseMapper<Config> {

    ConfigPo.InfoPo info(String key);

    List<ConfigPo.ListPo> listAll();

    List<Config> list(String group);

    Integer myUpdate(Config config);
}
