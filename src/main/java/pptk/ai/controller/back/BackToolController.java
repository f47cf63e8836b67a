/*
 * Manages tools under back/tool with add, update, delete, info, list and sort. Each handler passes
 * its body straight to the tool service. Every handler requires login. Info has no rate-limit
 * marker, list passes 2.0 and the rest use the default.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.BackToolBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.BackToolPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.service.IToolService;

@RestController
@RequestMapping("back/tool")
@RequiredArgsConstructor
public class BackToolController extends BaseBackController {

    /**
     * Injected through the Lombok-generated constructor.
     */
    private final IToolService toolService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid BackToolBo.AddBo addBo) {
        toolService.add(addBo);
    }

    @PostMapping("/update")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void update(@RequestBody @Valid BackToolBo.UpdateBo updateBo) {
        toolService.update(updateBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid BackToolBo.DeleteBo deleteBo) {
        toolService.delete(deleteBo);
    }

    /**
     * Info is the one handler here without RateLimit. It returns the service's single result in
     * ResponsInfoPo.
     */
    @PostMapping("/info")
    @ResponseResult
    @LoginRequired(required = true)
    public ResponsInfoPo<BackToolPo.InfoPo> info(@RequestBody @Valid BackToolBo.InfoBo infoBo) {
        return toolService.info(infoBo);
    }

    /**
     * The only handler here without a request body, so the client sends no filter and the service
     * alone decides what the list holds.
     */
    @PostMapping("/list")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<BackToolPo.ListPo> list() {
        return toolService.list();
    }

    /**
     * Reordering goes through SortBo with no return value, so the new order shows up only in later
     * list results.
     */
    @PostMapping("/sort")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void sort(@RequestBody @Valid BackToolBo.SortBo sortBo) {
        toolService.sort(sortBo);
    }
}
