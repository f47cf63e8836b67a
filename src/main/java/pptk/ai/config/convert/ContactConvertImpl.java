/*
 * Copies the name, email and content of a console contact submission into a new Contact. A null
 * submission yields null, and other Contact fields stay at their defaults.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.console.ConsoleContactBo;
import pptk.ai.entity.Contact;

@Component
public class ContactConvertImpl implements ContactConvert {
    @Override
    public Contact addConvert(ConsoleContactBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        Contact contact = new Contact();

        contact.setName( params.getName() );
        contact.setEmail( params.getEmail() );
        contact.setContent( params.getContent() );

        return contact;
    }
}
