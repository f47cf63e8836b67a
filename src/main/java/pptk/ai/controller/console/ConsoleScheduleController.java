/*
 * Single endpoint under console/schedule that validates an AddBo and passes it to
 * IScheduleService. It carries only ResponseResult, with no LoginRequired or RateLimit annotation
 * and no session user id attached.
 */
package pptk.ai.controller.console;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.console.ConsoleScheduleBo;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.service.IScheduleService;

/**
 * <p>
 * 我的日程控制器
 * </p>
 */
@RestController
@RequestMapping("console/schedule")
@RequiredArgsConstructor
public class ConsoleScheduleController extends BaseConsoleController {

    private final IScheduleService scheduleService;

    @PostMapping("/add")
    @ResponseResult
    public void add(@RequestBody @Valid ConsoleScheduleBo.AddBo addBo) {
        // The body is forwarded exactly as validated; the controller reads nothing from
        // getUserInfo.
        scheduleService.add(addBo);
    }

}
