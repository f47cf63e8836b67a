/*
 * Exposes two admin endpoints under back/tool/prompt that pass validated JSON bodies straight to
 * IToolPromptService. save hands over a SaveBo and returns nothing, while info returns the
 * service's ResponsInfoPo of InfoPo. Both require login and carry RateLimit; info gives it the
 * argument 2.0.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.ToolPromptBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.ToolPromptPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.service.IToolPromptService;

/**
 * <p>
 *     后台端工具提示词控制器
 * </p>
 */
@RestController
@RequestMapping("back/tool/prompt")
@RequiredArgsConstructor
public class BackToolPromptController extends BaseBackController {

    private final IToolPromptService toolPromptService;

    @PostMapping("/save")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void save(@RequestBody @Valid ToolPromptBo.SaveBo saveBo) {
        // Because of @Valid, the body has passed bean validation before this runs, so a body that
        // fails validation never reaches the service.
        toolPromptService.save(saveBo);
    }

    @PostMapping("/info")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponsInfoPo<ToolPromptPo.InfoPo> info(@RequestBody @Valid ToolPromptBo.InfoBo infoBo) {
        // Returns the service's result as is; the controller adds no lookup or filtering of its
        // own.
        return toolPromptService.info(infoBo);
    }

}
