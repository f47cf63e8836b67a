/*
 * Console endpoints under console/tool/addition_instruction for adding, loading, setting a default
 * for and deleting a user's addition instructions via IToolAdditionInstructionService. Every
 * endpoint reads the session user through getUserInfo and writes that id into its request object
 * before delegating. This replaces any id sent in the body, so each service call is made on behalf
 * of the caller. All endpoints require login; load uses RateLimit with argument 2.0 and the rest
 * use its default.
 */
package pptk.ai.controller.console;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.console.ConsoleToolAdditionInstructionBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolAdditionInstructionPo;
import pptk.ai.service.IToolAdditionInstructionService;
import pptk.ai.util.cache.UserCacheDto;

/**
 * <p>
 * 追加指令控制器
 * </p>
 */
@RestController
@RequestMapping("console/tool/addition_instruction")
@RequiredArgsConstructor
public class ConsoleToolAdditionInstructionController extends BaseConsoleController {

    private final IToolAdditionInstructionService toolAdditionInstructionService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid ConsoleToolAdditionInstructionBo.AddBo addBo) {
        UserCacheDto userInfo = getUserInfo();
        // The id is set after @Valid has run, so validation sees the client's body and only the
        // service sees the stamped id.
        addBo.setUserId(userInfo.getUserId());
        toolAdditionInstructionService.add(addBo);
    }

    @PostMapping("/load")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<ConsoleToolAdditionInstructionPo.LoadPo> load(@RequestBody @Valid ConsoleToolAdditionInstructionBo.LoadBo loadBo) {
        UserCacheDto userInfo = getUserInfo();
        // load returns a ResponseListPo of LoadPo for the stamped user id.
        loadBo.setUserId(userInfo.getUserId());
        return toolAdditionInstructionService.load(loadBo);
    }

    @PostMapping("/set_default")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void setDefault(@RequestBody @Valid ConsoleToolAdditionInstructionBo.SetDefaultBo setDefaultBo) {
        UserCacheDto userInfo = getUserInfo();
        // set_default also carries the caller's id, so the service gets both the instruction to
        // mark and whose it is.
        setDefaultBo.setUserId(userInfo.getUserId());
        toolAdditionInstructionService.setDefault(setDefaultBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid ConsoleToolAdditionInstructionBo.DeleteBo deleteBo) {
        UserCacheDto userInfo = getUserInfo();
        deleteBo.setUserId(userInfo.getUserId());
        // Delete follows the same order as the other methods: stamp the id first, then call the
        // service.
        toolAdditionInstructionService.delete(deleteBo);
    }
}
