/*
 * MyBatis-Plus mapper for User rows. It adds an email update and an info query that returns a list
 * of user views.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import pptk.ai.bo.back.UserBo;
import pptk.ai.entity.User;
import pptk.ai.po.back.UserPo;

public interface UserMapper extends BaseMapper<User> {

    void updateEmail(User user);

    List<UserPo.UserInfoPo> info(UserBo.InfoBo infoBo);
}
