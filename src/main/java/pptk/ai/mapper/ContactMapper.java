/*
 * MyBatis-Plus mapper for Contact rows, plus a parameterless list query.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import pptk.ai.entity.Contact;
import pptk.ai.po.back.BackContactPo;

public interface ContactMapper extends BaseMapper<Contact> {

    List<BackContactPo.ListPo> list();
}
