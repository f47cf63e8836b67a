/*
 * Serializable cache entry holding a user's id, email and customer id, with Lombok accessors and a
 * builder.
 */
package pptk.ai.util.cache;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UserCacheDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String email;

    private String customerId;

}
