/*
 * Declares mappings from the add and update request objects to User, with the implementation
 * exposed as a Spring bean.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.back.UserBo;
import pptk.ai.entity.User;

@Mapper(componentModel = "spring")
public interface UserConvert {
    User addConvert(UserBo.AddBo addBo);
    User updateConvert(UserBo.UpdateBo updateBo);
}
