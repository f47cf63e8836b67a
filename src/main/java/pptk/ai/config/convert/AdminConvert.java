/*
 * Declares the Spring-managed mapping from admin add and update requests into Admin entities.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.back.AdminBo;
import pptk.ai.entity.Admin;

@Mapper(componentModel = "spring")
public interface AdminConvert {
    Admin addConvert(AdminBo.AddBo addBo);

    Admin updateConvert(AdminBo.UpdateBo updateBo);
}
