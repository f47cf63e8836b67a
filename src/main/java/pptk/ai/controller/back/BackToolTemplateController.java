/*
 * Admin endpoints under back/tool/template that forward each validated request body to
 * IToolTemplateService without changing it. add, update, delete and sort return nothing, and list
 * returns a ResponseListPo of ListPo. All five require login, and all but update carry RateLimit,
 * with list using the argument 2.0. The controller holds no state besides the injected service, so
 * any ordering between calls, such as sorting after adding, rests with the service.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.BackToolTemplateBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.BackToolTemplatePo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.service.IToolTemplateService;

/**
 * <p>
 *      母版数据控制器
 * </p>
 */
@RestController
@RequestMapping("back/tool/template")
@RequiredArgsConstructor
public class BackToolTemplateController extends BaseBackController {

    private final IToolTemplateService toolTemplateService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid BackToolTemplateBo.AddBo addBo) {
        toolTemplateService.add(addBo);
    }

    @PostMapping("/update")
    @ResponseResult
    @LoginRequired(required = true)
    public void update(@RequestBody @Valid BackToolTemplateBo.UpdateBo updateBo) {
        // Unlike the other endpoints here, update has no RateLimit annotation, so only the login
        // requirement applies before it delegates.
        toolTemplateService.update(updateBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid BackToolTemplateBo.DeleteBo deleteBo) {
        toolTemplateService.delete(deleteBo);
    }

    @PostMapping("/list")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<BackToolTemplatePo.ListPo> list(@RequestBody @Valid BackToolTemplateBo.ListBo listBo) {
        // list uses RateLimit with argument 2.0, while the write endpoints use the annotation's
        // default.
        return toolTemplateService.list(listBo);
    }

    @PostMapping("/sort")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void sort(@RequestBody @Valid BackToolTemplateBo.SortBo sortBo) {
        // The SortBo is passed whole; how its entries become new positions is decided in the
        // service.
        toolTemplateService.sort(sortBo);
    }
}
