/*
 * Maintains the addition instructions for tools under back/tool/addition_instruction. It offers
 * add, update, delete, list and sort. Each handler validates a JSON body and forwards it to one
 * method of the same service. List takes a body, unlike the tool list, so the service gets its
 * criteria from ListBo.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.BackToolAdditionInstructionBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.BackToolAdditionInstructionPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.service.IToolAdditionInstructionService;

@RestController
@RequestMapping("back/tool/addition_instruction")
@RequiredArgsConstructor
public class BackToolAdditionInstructionController extends BaseBackController {
    /**
     * Injected through the Lombok-generated constructor; it is the only state in this controller.
     */
    private final IToolAdditionInstructionService toolAdditionInstructionService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid BackToolAdditionInstructionBo.AddBo addBo) {
        toolAdditionInstructionService.add(addBo);
    }

    /**
     * Update carries no RateLimit marker, unlike every other handler in this controller.
     */
    @PostMapping("/update")
    @ResponseResult
    @LoginRequired(required = true)
    public void update(@RequestBody @Valid BackToolAdditionInstructionBo.UpdateBo updateBo) {
        toolAdditionInstructionService.update(updateBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid BackToolAdditionInstructionBo.DeleteBo deleteBo) {
        toolAdditionInstructionService.delete(deleteBo);
    }

    /**
     * List passes 2.0 to RateLimit, while add, delete and sort use the default.
     */
    @PostMapping("/list")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<BackToolAdditionInstructionPo.ListPo> list(@RequestBody @Valid BackToolAdditionInstructionBo.ListBo listBo) {
        return toolAdditionInstructionService.list(listBo);
    }

    /**
     * The new order arrives in SortBo and nothing is returned, so callers read the order back
     * through list.
     */
    @PostMapping("/sort")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void sort(@RequestBody @Valid BackToolAdditionInstructionBo.SortBo sortBo) {
        toolAdditionInstructionService.sort(sortBo);
    }
}
