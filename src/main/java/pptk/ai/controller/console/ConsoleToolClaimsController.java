/*
 * Read-only console endpoints under console/tool/claims that return lists from two different
 * services. list is answered by IMatterFileService.getClaimsByMatterIdList and info-list by
 * IMatterFileClaimsService.getListById. Both require login, validate their JSON body and carry no
 * RateLimit annotation. Neither attaches a session user id.
 */
package pptk.ai.controller.console;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.console.ConsoleToolClaimsBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolClaimsPo;
import pptk.ai.service.IMatterFileClaimsService;
import pptk.ai.service.IMatterFileService;

/**
 * <p>
 * 工具claim
 * </p>
 */
@RestController
@RequestMapping("console/tool/claims")
@RequiredArgsConstructor
public class ConsoleToolClaimsController extends BaseConsoleController {

    private final IMatterFileClaimsService matterFileClaimsService;

    private final IMatterFileService matterFileService;

    @PostMapping("/list")
    @ResponseResult
    @LoginRequired(required = true)
    public ResponseListPo<ConsoleToolClaimsPo.ListPo> list(@RequestBody @Valid ConsoleToolClaimsBo.ListBo infoListBo) {
        // The ListBo parameter is named infoListBo, but it is the body of the list endpoint, not
        // the body info-list takes.
        return matterFileService.getClaimsByMatterIdList(infoListBo);
    }

    @PostMapping("/info-list")
    @ResponseResult
    @LoginRequired(required = true)
    public ResponseListPo<ConsoleToolClaimsPo.InfoListPo> infoList(@RequestBody @Valid ConsoleToolClaimsBo.InfoListBo infoListBo) {
        // Goes directly to the claims service, whereas list is answered by the matter file
        // service.
        return matterFileClaimsService.getListById(infoListBo);
    }
}
