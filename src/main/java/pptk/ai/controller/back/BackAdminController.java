/*
 * Exposes admin-account management under back/admin as POST endpoints. Each handler binds a JSON
 * body, passes it unchanged to the admin service, and returns whatever that service returns. Every
 * handler carries the same three markers for response wrapping, rate limiting and required login.
 * The controller keeps no logic or state beyond the injected service.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.AdminBo;
import pptk.ai.bo.common.AuthBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.AdminPo;
import pptk.ai.po.common.AuthPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponsePo;
import pptk.ai.service.IAdminService;

@RestController
@RequestMapping("back/admin")
@RequiredArgsConstructor
public class BackAdminController extends BaseBackController {
    /**
     * Set once through the constructor Lombok generates for final fields, so Spring injects the
     * service and it is never reassigned.
     */
    private final IAdminService adminService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid AdminBo.AddBo addBo) {
        adminService.add(addBo);
    }

    @PostMapping("/update")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void update(@RequestBody @Valid AdminBo.UpdateBo updateBo) {
        adminService.update(updateBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid AdminBo.DeleteBo deleteBo) {
        adminService.delete(deleteBo);
    }

    @PostMapping("/info")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public ResponsInfoPo<AdminPo.InfoPo> info(@RequestBody @Valid AdminBo.InfoBo infoBo) {
        return adminService.info(infoBo);
    }

    @PostMapping("/search")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponsePo<AdminPo.SearchPo> search(@RequestBody AdminBo.SearchBo searchBo) {
        return adminService.search(searchBo);
    }

    /**
     * The only handler here whose request and response types come from the shared auth types
     * rather than AdminBo and AdminPo.
     */
    @PostMapping("/login_info")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    protected ResponsInfoPo<AuthPo.AdminInfoPo> loginInfo(@RequestBody @Valid AuthBo.InfoBo infoBo) {
        return adminService.loginInfo(infoBo);
    }
}
