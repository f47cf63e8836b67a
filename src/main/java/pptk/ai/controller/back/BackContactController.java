/*
 * Lets a logged-in back-office user list contact records and delete them. Each handler is a single
 * delegation to the contact service.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.BackContactBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.BackContactPo;
import pptk.ai.po.common.ResponsePo;
import pptk.ai.service.IContactService;

@RestController
@RequestMapping("back/contact")
@RequiredArgsConstructor
public class BackContactController extends BaseBackController {

    /**
     * Injected through the Lombok-generated constructor.
     */
    private final IContactService contactService;

    @PostMapping("/list")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponsePo<BackContactPo.ListPo> list(@RequestBody BackContactBo.ListBo listBo) {
        return contactService.list(listBo);
    }

    /**
     * The delete body is validated before the call, so a constraint failure ends the request
     * before the service is reached.
     */
    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid BackContactBo.DeleteBo deleteBo) {
        contactService.delete(deleteBo);
    }

}
