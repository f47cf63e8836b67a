/*
 * Accepts feedback from a logged-in console user, tags it with that user's id and passes it to
 * IFeedbackService.
 */
package pptk.ai.controller.console;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.console.ConsoleFeedbackBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.service.IFeedbackService;
import pptk.ai.util.cache.UserCacheDto;

/**
 * <p>
 * 意见反馈控制器
 * </p>
 */
@RestController
@RequestMapping("console/feedback")
@RequiredArgsConstructor
public class ConsoleFeedbackController extends BaseConsoleController {

    private final IFeedbackService feedbackService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid ConsoleFeedbackBo.AddBo addBo) {
        // getUserInfo, inherited from BaseConsoleController, supplies the cached UserCacheDto for
        // the current request.
        UserCacheDto userInfo = getUserInfo();
        // Overwrites any userId the client put in the body with the session user's id, so the
        // feedback is attributed to the caller; this has to happen before the service call.
        addBo.setUserId(userInfo.getUserId());
        feedbackService.add(addBo);
    }
}
