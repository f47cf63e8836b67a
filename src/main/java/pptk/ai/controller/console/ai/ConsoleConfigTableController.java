/*
 * Gives logged-in callers direct read, update, delete and insert access to config rows through
 * ConfigMapper, with no service layer in between. It is mapped under back/config and does not
 * extend BaseConsoleController. Its request bodies bind straight to the Config entity without
 * validation.
 */
package pptk.ai.controller.console.ai;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import lombok.RequiredArgsConstructor;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.entity.Config;
import pptk.ai.mapper.ConfigMapper;

/**
 * <p>
 *  前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("back/config")
@RequiredArgsConstructor
public class ConsoleConfigTableController {
    private final ConfigMapper configMapper;

    @PostMapping("/getAll")
    @ResponseResult
    @LoginRequired(required = true)
    public List<Config> getAll() {
        // Passes a fixed argument to the mapper's list method, so every call asks for the same
        // selection.
        return this.configMapper.list("pptk0");
    }

    @PostMapping("/update")
    @ResponseResult
    @LoginRequired(required = true)
    public Integer update(@RequestBody Config bo) {
        return this.configMapper.myUpdate(bo);
    }

    @PostMapping("/delete")
    @ResponseResult
    @LoginRequired(required = true)
    public Integer delete(@RequestBody Config bo) {
        // Only the body's ckey is used, and any other Config fields the client sends are ignored.
        return this.configMapper.deleteById(bo.getCkey());
    }

    @PostMapping("/insert")
    @ResponseResult
    @LoginRequired(required = true)
    public Integer insert(@RequestBody Config bo) {
        return this.configMapper.insert(bo);
    }
}
