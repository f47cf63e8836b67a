/*
 * MyBatis-Plus mapper for Customer rows. It adds a custom update, a single-record query and a
 * search query. It also offers a user-info query built from UserBo and UserPo types, which is
 * served through this mapper as well.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import pptk.ai.bo.back.CustomerBo;
import pptk.ai.bo.back.UserBo;
import pptk.ai.entity.Customer;
import pptk.ai.po.back.CustomerPo;
import pptk.ai.po.back.UserPo;

public interface CustomerMapper extends BaseMapper<Customer> {

    void updateCustomer(Customer customer);

    CustomerPo.InfoPo info(CustomerBo.InfoBo infoBo);

    List<CustomerPo.SearchPo> search(CustomerBo.SearchBo searchBo);

    UserPo.InfoPo userInfo(UserBo.InfoBo infoBo);
}
