/*
 * A serializable Lombok builder value that holds an admin's id, email and cname for caching.
 */
package pptk.ai.util.cache;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AdminCacheDto  implements Serializable {

    private static final long serialVersionUID = 1L;

    private String adminId;

    private String email;

    private String cname;

}
