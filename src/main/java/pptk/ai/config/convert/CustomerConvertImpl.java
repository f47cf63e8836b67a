/*
 * Turns customer requests into Customer entities and derives a User record from a Customer. The
 * Customer-to-User methods read the customer id as it stands at call time. A Customer that comes
 * straight from addConvert(AddBo) has no id, because that method does not copy one.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.back.CustomerBo;
import pptk.ai.entity.Customer;
import pptk.ai.entity.User;

@Component
public class CustomerConvertImpl implements CustomerConvert {
    @Override
    public Customer addConvert(CustomerBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        Customer customer = new Customer();

        customer.setCustomerName( params.getCustomerName() );
        customer.setCustomerType( params.getCustomerType() );
        customer.setEmail( params.getEmail() );
        customer.setExpire( params.getExpire() );
        customer.setUserCount( params.getUserCount() );

        return customer;
    }

    @Override
    public User addConvert(Customer customer) {
        if ( customer == null ) {
            return null;
        }

        User user = new User();

        // Links the user to its customer and reuses the customer's email and creation time. No
        // other user field is set.
        user.setCustomerId( customer.getCustomerId() );
        user.setEmail( customer.getEmail() );
        user.setCreateAt( customer.getCreateAt() );

        return user;
    }

    @Override
    public Customer updateConvert(CustomerBo.UpdateBo updateBo) {
        if ( updateBo == null ) {
            return null;
        }

        Customer customer = new Customer();

        // The update request carries the customer id so the entity can identify which customer is
        // changed. The add path leaves it unset.
        customer.setCustomerId( updateBo.getCustomerId() );
        customer.setCustomerName( updateBo.getCustomerName() );
        customer.setCustomerType( updateBo.getCustomerType() );
        customer.setEmail( updateBo.getEmail() );
        customer.setExpire( updateBo.getExpire() );
        customer.setUserCount( updateBo.getUserCount() );

        return customer;
    }

    @Override
    public User updateConvert(Customer customer) {
        if ( customer == null ) {
            return null;
        }

        User user = new User();

        // Copies the same three fields as addConvert(Customer), so both overloads give equal users
        // for the same customer.
        user.setCustomerId( customer.getCustomerId() );
        user.setEmail( customer.getEmail() );
        user.setCreateAt( customer.getCreateAt() );

        return user;
    }
}
