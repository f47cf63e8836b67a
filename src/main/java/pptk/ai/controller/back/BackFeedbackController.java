/*
 * Lets a logged-in back-office user list feedback entries and delete them. Each handler forwards
 * its body to the feedback service in one call.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.BackFeedbackBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.BackFeedbackPo;
import pptk.ai.po.common.ResponsePo;
import pptk.ai.service.IFeedbackService;

@RestController
@RequestMapping("back/feedback")
@RequiredArgsConstructor
public class BackFeedbackController extends BaseBackController {

    /**
     * Injected through the Lombok-generated constructor.
     */
    private final IFeedbackService feedbackService;

    @PostMapping("/list")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponsePo<BackFeedbackPo.ListPo> list(@RequestBody BackFeedbackBo.ListBo listBo) {
        return feedbackService.list(listBo);
    }

    /**
     * The DeleteBo is validated first, so an invalid body never reaches feedbackService.delete.
     */
    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid BackFeedbackBo.DeleteBo deleteBo) {
        feedbackService.delete(deleteBo);
    }

}
