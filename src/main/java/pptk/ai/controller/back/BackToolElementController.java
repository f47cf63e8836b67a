/*
 * Manages tool elements under back/tool/element with add, update, delete, list and sort. Each
 * handler validates its JSON body and forwards it to one method of the element service. All of
 * them require login and carry RateLimit, with list passing 2.0.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.BackToolElementBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.ToolElementPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.service.IToolElementService;

@RestController
@RequestMapping("back/tool/element")
@RequiredArgsConstructor
public class BackToolElementController extends BaseBackController {
    /**
     * Injected through the Lombok-generated constructor.
     */
    private final IToolElementService toolElementService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid BackToolElementBo.AddBo addBo) {
        toolElementService.add(addBo);
    }

    @PostMapping("/update")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void update(@RequestBody @Valid BackToolElementBo.UpdateBo updateBo) {
        toolElementService.update(updateBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid BackToolElementBo.DeleteBo deleteBo) {
        toolElementService.delete(deleteBo);
    }

    /**
     * List takes a validated ListBo, so the service gets its criteria from the body. Its results
     * use ToolElementPo.ListPo, which has no Back prefix, unlike the other PO types here.
     */
    @PostMapping("/list")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<ToolElementPo.ListPo> list(@RequestBody @Valid BackToolElementBo.ListBo listBo) {
        return toolElementService.list(listBo);
    }

    /**
     * Sort returns nothing, so the new order is seen through a later list call.
     */
    @PostMapping("/sort")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void sort(@RequestBody @Valid BackToolElementBo.SortBo sortBo) {
        toolElementService.sort(sortBo);
    }
}
