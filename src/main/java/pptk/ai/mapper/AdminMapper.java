/*
 * MyBatis-Plus mapper for Admin rows. BaseMapper supplies generic CRUD, and info and search map
 * query objects to admin result views.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import pptk.ai.bo.back.AdminBo;
import pptk.ai.entity.Admin;
import pptk.ai.po.back.AdminPo;

public interface AdminMapper extends BaseMapper<Admin> {

    AdminPo.InfoPo info(AdminBo.InfoBo infoBo);

    List<AdminPo.SearchPo> search(AdminBo.SearchBo searchBo);
}
