/*
 * Handles logged-in POST requests that add, list, set as default and delete tool templates, in the
 * same way as the example-template endpoints. Each handler gets the logged-in user through the
 * base controller and copies that user's id into the validated request object. It then passes the
 * object to the template service. The load handler returns the service's list response directly,
 * and the others return nothing.
 */
package pptk.ai.controller.console;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import lombok.RequiredArgsConstructor;
import lombok.val;
import pptk.ai.bo.console.ConsoleToolTemplateBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolTemplatePo;
import pptk.ai.service.IToolTemplateService;

/**
 * <p>
 *  前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("console/tool/template")
@RequiredArgsConstructor
public class ConsoleToolTemplateController extends BaseConsoleController {
    private final IToolTemplateService toolTemplateService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid ConsoleToolTemplateBo.AddBo addBo) {
        // Lombok's val makes this local final, with the type that getUserInfo returns.
        val userInfo = this.getUserInfo();
        addBo.setUserId(userInfo.getUserId());
        this.toolTemplateService.add(addBo);
    }

    /**
     * Gets a rate limit of 2.0, while the other endpoints use the annotation's default value.
     */
    @PostMapping("/load")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<ConsoleToolTemplatePo.LoadPo> load(@RequestBody @Valid ConsoleToolTemplateBo.LoadBo loadBo) {
        val userInfo = this.getUserInfo();
        loadBo.setUserId(userInfo.getUserId());
        return this.toolTemplateService.load(loadBo);
    }

    @PostMapping("/set_default")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void setDefault(@RequestBody @Valid ConsoleToolTemplateBo.SetDefaultBo setDefaultBo) {
        val userInfo = this.getUserInfo();
        setDefaultBo.setUserId(userInfo.getUserId());
        this.toolTemplateService.setDefault(setDefaultBo);
    }

    /**
     * Validation runs before this body, so an invalid request never reaches the service, and the
     * caller's id travels to the service inside the delete request.
     */
    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid ConsoleToolTemplateBo.DeleteBo deleteBo) {
        val userInfo = this.getUserInfo();
        deleteBo.setUserId(userInfo.getUserId());
        this.toolTemplateService.delete(deleteBo);
    }
}
