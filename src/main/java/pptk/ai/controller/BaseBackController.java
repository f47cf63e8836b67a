/*
 * Base for back-office controllers. Spring runs the @ModelAttribute check before each handler in a
 * subclass. The check rejects the request unless the client header is "back" and a sessionid
 * header is present. Handlers then call getAdminInfo to turn that sessionid into the cached admin.
 */
package pptk.ai.controller;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ModelAttribute;

import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.exception.SystemException;
import pptk.ai.util.cache.AdminCacheDto;
import pptk.ai.util.cache.Cache;

/**
 * @Description: 后台管理员基础控制器
 **/

public class BaseBackController {

    /**
     * Spring injects a proxy here, so each call reads the headers of the request currently being
     * handled.
     */
    @Autowired
    private HttpServletRequest request;

    @SuppressWarnings("unused")
    @ModelAttribute(value = "VerificationRequestAdmin")
    public void VerificationRequestAdmin() {

        String client = request.getHeader("client");
        String sessionid = request.getHeader("sessionid");
        if (StringUtils.isEmpty(client) || !"back".equals(client)) {
            throw new SystemException(ExceptionDictionary.INVALID_ACCESS.code(), ExceptionDictionary.INVALID_ACCESS.msg(), null);
        }
        // isBlank also rejects a whitespace-only sessionid such as "  ".
        if (StringUtils.isBlank(sessionid)) {
            throw new SystemException(ExceptionDictionary.INVALID_ACCESS.code(), ExceptionDictionary.INVALID_ACCESS.msg(), null);
        }
    }

    /**
     * The check above only proves that the header exists. Here a missing cache entry is reported
     * as LOGIN_TIMEOUT, not as INVALID_ACCESS.
     */
    public AdminCacheDto getAdminInfo() {
        String sessionid = request.getHeader("sessionid");
        //获取session
        AdminCacheDto admin = Cache.getAdmin(sessionid);

        if (admin == null) {
            throw new SystemException(ExceptionDictionary.LOGIN_TIMEOUT.code(), ExceptionDictionary.LOGIN_TIMEOUT.msg(), null);
        }
        return admin;
    }
}
