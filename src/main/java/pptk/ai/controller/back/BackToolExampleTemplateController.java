/*
 * Manages example templates for tools under back/tool/example_template with add, update, delete,
 * list and sort. Each handler validates its JSON body and forwards it to one method of the
 * template service. Every handler requires login.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.BackToolExampleTemplateBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.BackToolExampleTemplatePo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.service.IToolExampleTemplateService;

@RestController
@RequestMapping("back/tool/example_template")
@RequiredArgsConstructor
public class BackToolExampleTemplateController extends BaseBackController {
    /**
     * Injected through the Lombok-generated constructor; it is the controller's only state.
     */
    private final IToolExampleTemplateService toolExampleTemplateService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid BackToolExampleTemplateBo.AddBo addBo) {
        toolExampleTemplateService.add(addBo);
    }

    /**
     * Update carries no RateLimit marker, unlike every other handler in this controller.
     */
    @PostMapping("/update")
    @ResponseResult
    @LoginRequired(required = true)
    public void update(@RequestBody @Valid BackToolExampleTemplateBo.UpdateBo updateBo) {
        toolExampleTemplateService.update(updateBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid BackToolExampleTemplateBo.DeleteBo deleteBo) {
        toolExampleTemplateService.delete(deleteBo);
    }

    /**
     * List passes 2.0 to RateLimit and reads its criteria from the validated ListBo.
     */
    @PostMapping("/list")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<BackToolExampleTemplatePo.ListPo> list(@RequestBody @Valid BackToolExampleTemplateBo.ListBo listBo) {
        return toolExampleTemplateService.list(listBo);
    }

    /**
     * The order comes in SortBo and nothing is returned, so callers read it back through list.
     */
    @PostMapping("/sort")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void sort(@RequestBody @Valid BackToolExampleTemplateBo.SortBo sortBo) {
        toolExampleTemplateService.sort(sortBo);
    }
}
