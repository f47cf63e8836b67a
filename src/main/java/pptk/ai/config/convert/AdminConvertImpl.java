/*
 * Copies admin request fields into new Admin entities. Each call builds a new object, and null
 * input yields null.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.back.AdminBo;
import pptk.ai.entity.Admin;

@Component
public class AdminConvertImpl implements AdminConvert {
    @Override
    public Admin addConvert(AdminBo.AddBo addBo) {
        if ( addBo == null ) {
            return null;
        }

        Admin admin = new Admin();

        admin.setCname( addBo.getCname() );
        admin.setEmail( addBo.getEmail() );

        return admin;
    }

    @Override
    public Admin updateConvert(AdminBo.UpdateBo updateBo) {
        if ( updateBo == null ) {
            return null;
        }

        Admin admin = new Admin();

        // Only the update path carries the admin id, so the result can identify which admin is
        // changed. The add path leaves the id unset.
        admin.setAdminId( updateBo.getAdminId() );
        admin.setCname( updateBo.getCname() );
        admin.setEmail( updateBo.getEmail() );

        return admin;
    }
}
