/*
 * Maps back-office customer add and update requests into Customer entities and derives a User from
 * a Customer. The overload is chosen by argument type.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.back.CustomerBo;
import pptk.ai.entity.Customer;
import pptk.ai.entity.User;

@Mapper(componentModel = "spring")
public interface CustomerConvert {

    Customer addConvert(CustomerBo.AddBo params);

    User addConvert(Customer customer);

    Customer updateConvert(CustomerBo.UpdateBo updateBo);

    User updateConvert(Customer customer);
}
