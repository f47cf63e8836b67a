/*
 * Provides create, update, delete, single-record info and search for customers under
 * back/customer. Each handler validates its JSON body and passes it straight to the customer
 * service. Writes and info use the default RateLimit, search passes 2.0, and all of them require
 * login.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.CustomerBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.po.back.CustomerPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponsePo;
import pptk.ai.service.ICustomerService;

@RestController
@RequestMapping("back/customer")
@RequiredArgsConstructor
public class BackCustomerController extends BaseBackController {
    /**
     * Injected through the Lombok-generated constructor and never reassigned.
     */
    private final ICustomerService customerService;

    @PostMapping("/add")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void add(@RequestBody @Valid CustomerBo.AddBo addBo) {
        customerService.add(addBo);
    }

    @PostMapping("/update")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void update(@RequestBody @Valid CustomerBo.UpdateBo updateBo) {
        customerService.update(updateBo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid CustomerBo.DeleteBo deleteBo) {
        customerService.delete(deleteBo);
    }

    /**
     * Returns the service's single result wrapped in ResponsInfoPo, adding nothing of its own.
     */
    @PostMapping("/info")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public ResponsInfoPo<CustomerPo.InfoPo> info(@RequestBody @Valid CustomerBo.InfoBo infoBo) {
        return customerService.info(infoBo);
    }

    @PostMapping("/search")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponsePo<CustomerPo.SearchPo> search(@RequestBody @Valid CustomerBo.SearchBo searchBo) {
        return customerService.search(searchBo);
    }
}
