/*
 * Admin endpoints under back/customer/user for managing user records through IUserService. add,
 * update, delete and info each require login, carry RateLimit and validate their JSON body with
 * @Valid, then delegate with the body unchanged. Only info returns data, as a ResponsInfoPo of
 * InfoPo. The controller reads nothing from the admin's own session, so which user is affected
 * depends only on the request body.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.UserBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.UserPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.service.IUserService;

/**
 * <p>
 *     后台端用户控制
 * </p>
 */
@RestController
@RequestMapping("back/customer/user")
@RequiredArgsConstructor
public class BackUserController extends BaseBackController {

    private final IUserService userService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid UserBo.AddBo addBo) {
        userService.add(addBo);
    }

    @PostMapping("/update")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void update(@RequestBody @Valid UserBo.UpdateBo updateBo) {
        userService.update(updateBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid UserBo.DeleteBo deleteBo) {
        // Delete uses POST with a body rather than HTTP DELETE, like every other endpoint in these
        // controllers.
        userService.delete(deleteBo);
    }

    @PostMapping("/info")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponsInfoPo<UserPo.InfoPo> info(@RequestBody @Valid UserBo.InfoBo infoBo) {
        // info uses RateLimit with argument 2.0, while the write endpoints use the annotation's
        // default.
        return userService.info(infoBo);
    }
}
