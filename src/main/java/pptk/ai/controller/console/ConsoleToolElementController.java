/*
 * Console endpoints under console/tool/element for adding and deleting tool elements through
 * IToolElementService. Both require login, carry RateLimit and validate their JSON body. Each then
 * copies the session user's id from getUserInfo into the body before delegating.
 */
package pptk.ai.controller.console;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.console.ConsoleToolElementBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.service.IToolElementService;
import pptk.ai.util.cache.UserCacheDto;

/**
 * <p>
 * 工具元素控制器
 * </p>
 */
@RestController
@RequestMapping("console/tool/element")
@RequiredArgsConstructor
public class ConsoleToolElementController extends BaseConsoleController {

    private final IToolElementService toolElementService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid ConsoleToolElementBo.AddBo addBo) {
        UserCacheDto userInfo = getUserInfo();
        // Overwrites any userId the client sent, so the element is added under the caller's id.
        addBo.setUserId(userInfo.getUserId());
        toolElementService.add(addBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid ConsoleToolElementBo.DeleteBo deleteBo) {
        UserCacheDto userInfo = getUserInfo();
        deleteBo.setUserId(userInfo.getUserId());
        // Delete also carries the caller's id, so the service receives the owner along with the
        // element to delete.
        toolElementService.delete(deleteBo);
    }
}
