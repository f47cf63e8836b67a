/*
 * Lets a logged-in back-office user list schedule records and delete them. Each handler delegates
 * to the schedule service in one call.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.BackScheduleBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.BackSchedulePo;
import pptk.ai.po.common.ResponsePo;
import pptk.ai.service.IScheduleService;

@RestController
@RequestMapping("back/schedule")
@RequiredArgsConstructor
public class BackScheduleController extends BaseBackController {

    /**
     * Injected through the Lombok-generated constructor.
     */
    private final IScheduleService scheduleService;

    @PostMapping("/list")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponsePo<BackSchedulePo.ListPo> list(@RequestBody BackScheduleBo.ListBo listBo) {
        return scheduleService.list(listBo);
    }

    /**
     * Validation of DeleteBo runs before the service call, so a failing body causes no deletion.
     */
    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid BackScheduleBo.DeleteBo deleteBo) {
        scheduleService.delete(deleteBo);
    }

}
