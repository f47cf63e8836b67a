/*
 * Console endpoints under console/matter for creating, renaming, listing, reading and deleting
 * matters through IMatterService. add, list and info first copy the caller's user id from
 * getUserInfo into the request object. This replaces any value the client sent, so the service
 * receives the session user rather than one chosen by the client. rename and delete pass their
 * bodies on untouched. list and info use RateLimit with argument 2.0 and return wrapped results,
 * while the others return nothing.
 */
package pptk.ai.controller.console;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.console.MatterBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.po.back.MatterPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.service.IMatterService;
import pptk.ai.util.cache.UserCacheDto;

/**
 * <p>
 * 立项控制器
 * </p>
 */
@RestController
@RequestMapping("console/matter")
@RequiredArgsConstructor
public class ConsoleMatterController extends BaseConsoleController {

    private final IMatterService matterService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid MatterBo.AddBo addBo) {
        UserCacheDto userInfo = getUserInfo();
        // The id is set after @Valid has already checked the AddBo, so validation sees what the
        // client sent and not this stamped value.
        addBo.setUserId(userInfo.getUserId());
        matterService.add(addBo);
    }

    @PostMapping("/rename")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void rename(@RequestBody @Valid MatterBo.RenameBo renameBo) {
        // rename forwards the RenameBo as sent; no session user id is added.
        matterService.rename(renameBo);
    }

    @PostMapping("/list")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<MatterPo.ListPo> list(@RequestBody MatterBo.ListBo listBo) {
        UserCacheDto userInfo = getUserInfo();
        // The list is scoped by the session user's id written here. The ListBo has no @Valid
        // annotation, so no bean validation runs on it before this point.
        listBo.setUserId(userInfo.getUserId());
        return matterService.list(listBo);
    }

    @PostMapping("/info")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponsInfoPo<MatterPo.InfoPo> info(@RequestBody @Valid MatterBo.InfoBo infoBo) {
        UserCacheDto userInfo = getUserInfo();
        // The same stamping as in list, so the service gets the caller's id together with the
        // requested matter.
        infoBo.setUserId(userInfo.getUserId());
        return matterService.info(infoBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid MatterBo.DeleteBo deleteBo) {
        // delete forwards the DeleteBo without adding a session user id.
        matterService.delete(deleteBo);
    }
}
