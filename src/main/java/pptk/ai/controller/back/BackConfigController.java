/*
 * Serves the settings area under back/setting, where each POST handler forwards to the config
 * service, some with a validated JSON body and some with none. updateAgent and updateConfig take
 * the same ConfigBo.UpdateBo but reach different service methods. The three search handlers return
 * Config entities in a list wrapper rather than a dedicated PO. All handlers except save pass 2.0
 * to RateLimit.
 */
package pptk.ai.controller.back;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.back.ConfigBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseBackController;
import pptk.ai.entity.Config;
import pptk.ai.po.back.ConfigPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.service.IConfigService;

@RestController
@RequestMapping("back/setting")
@RequiredArgsConstructor
public class BackConfigController extends BaseBackController {
    /**
     * Injected through the Lombok-generated constructor; the controller holds no other state.
     */
    private final IConfigService configService;

    @PostMapping("/save")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void save(@RequestBody @Valid ConfigBo.SaveBo saveBo) {
        configService.save(saveBo);
    }

    @PostMapping("/info")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponsInfoPo<ConfigPo.InfoPo> info(@RequestBody @Valid ConfigBo.InfoBo infoBo) {
        return configService.info(infoBo);
    }

    /**
     * Declares no request body, so nothing the client posts reaches the service; the result
     * depends only on the service.
     */
    @PostMapping("/list")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<ConfigPo.ListPo> list() {
        return configService.list();
    }

    /**
     * The URL, not the body, decides the target. The same UpdateBo posted to /update-config goes
     * to updateConfig instead.
     */
    @PostMapping("/update-agent")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public void updateAgent(@RequestBody @Valid ConfigBo.UpdateBo bo) {
        configService.updateAgent(bo);
    }

    /**
     * Returns Config entities as they are, not mapped POs, so a change to the entity class also
     * changes what this endpoint sends.
     */
    @PostMapping("/search-agent")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<Config> searchAgent() {
        return configService.searchAgent();
    }

    @PostMapping("/update-config")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public void updateConfig(@RequestBody @Valid ConfigBo.UpdateBo bo) {
        configService.updateConfig(bo);
    }

    /**
     * Like searchAgent and searchRefreshAi, this takes no body and returns Config entities
     * directly. The three differ only in which service method they call.
     */
    @PostMapping("/search-openai")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<Config> searchOpenAi() {
        return configService.searchOpenAi();
    }

    @PostMapping("/search-refreshai")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<Config> searchRefreshAi() {
        return configService.searchRefreshAi();
    }
}
