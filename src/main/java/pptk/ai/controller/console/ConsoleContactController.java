/*
 * Single endpoint under console/contact that validates an AddBo and hands it to IContactService.
 * It carries only ResponseResult, with no LoginRequired or RateLimit annotation, so nothing here
 * ties the request to a session user.
 */
package pptk.ai.controller.console;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.console.ConsoleContactBo;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.service.IContactService;

/**
 * <p>
 * 联系控制器
 * </p>
 */
@RestController
@RequestMapping("console/contact")
@RequiredArgsConstructor
public class ConsoleContactController extends BaseConsoleController {

    private final IContactService contactService;

    @PostMapping("/add")
    @ResponseResult
    public void add(@RequestBody @Valid ConsoleContactBo.AddBo addBo) {
        // No user id is stamped onto the body here, unlike the feedback controller; the AddBo
        // holds exactly what the client sent.
        contactService.add(addBo);
    }

}
