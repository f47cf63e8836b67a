/*
 * Exposes logged-in POST endpoints that add, list, mark as default and delete tool example
 * templates, each taking a validated JSON body. Every handler follows the same order. It reads the
 * logged-in user from the base controller, writes that user's id onto the request object, then
 * hands the object to the service and returns its result unchanged. The user id therefore comes
 * from the session side, not from what the client put in the body.
 */
package pptk.ai.controller.console;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import lombok.RequiredArgsConstructor;
import pptk.ai.bo.console.ConsoleToolExampleTemplateBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolExampleTemplatePo;
import pptk.ai.service.IToolExampleTemplateService;
import pptk.ai.util.cache.UserCacheDto;

/**
 * <p>
 *  前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("console/tool/example_template")
@RequiredArgsConstructor
public class ConsoleToolExampleTemplateController extends BaseConsoleController {
    /**
     * Injected through the constructor that Lombok generates, and this interface holds all
     * template business rules.
     */
    private final IToolExampleTemplateService toolExampleTemplateService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid ConsoleToolExampleTemplateBo.AddBo addBo) {
        // The id must be set before the service call, because the service receives only the body
        // object and this is the only way the caller's id reaches it.
        final UserCacheDto userInfo = this.getUserInfo();
        addBo.setUserId(userInfo.getUserId());
        this.toolExampleTemplateService.add(addBo);
    }

    /**
     * Listing is the one endpoint here given an explicit limit of 2.0, while the others use the
     * annotation's default.
     */
    @PostMapping("/load")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<ConsoleToolExampleTemplatePo.LoadPo> load(@RequestBody @Valid ConsoleToolExampleTemplateBo.LoadBo loadBo) {
        final UserCacheDto userInfo = this.getUserInfo();
        loadBo.setUserId(userInfo.getUserId());
        return this.toolExampleTemplateService.load(loadBo);
    }

    @PostMapping("/set_default")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void setDefault(@RequestBody @Valid ConsoleToolExampleTemplateBo.SetDefaultBo setDefaultBo) {
        final UserCacheDto userInfo = this.getUserInfo();
        setDefaultBo.setUserId(userInfo.getUserId());
        this.toolExampleTemplateService.setDefault(setDefaultBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid ConsoleToolExampleTemplateBo.DeleteBo deleteBo) {
        final UserCacheDto userInfo = this.getUserInfo();
        deleteBo.setUserId(userInfo.getUserId());
        this.toolExampleTemplateService.delete(deleteBo);
    }
}
