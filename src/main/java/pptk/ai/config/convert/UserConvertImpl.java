/*
 * Builds a new User from an add or update request, copying only the listed fields and returning
 * null for a null request.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.back.UserBo;
import pptk.ai.entity.User;

@Component
public class UserConvertImpl implements UserConvert{
    @Override
    public User addConvert(UserBo.AddBo addBo) {
        if ( addBo == null ) {
            return null;
        }

        User user = new User();

        // An added user gets a customer id and email but no user id, while an update sets the user
        // id instead of the customer id; all other User fields stay at their defaults.
        user.setCustomerId( addBo.getCustomerId() );
        user.setEmail( addBo.getEmail() );

        return user;
    }

    @Override
    public User updateConvert(UserBo.UpdateBo updateBo) {
        if ( updateBo == null ) {
            return null;
        }

        User user = new User();

        user.setUserId( updateBo.getUserId() );
        user.setEmail( updateBo.getEmail() );

        return user;
    }
}
