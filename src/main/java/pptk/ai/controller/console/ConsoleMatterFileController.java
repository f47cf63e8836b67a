/*
 * Handles matter files for console users through IMatterFileService: uploading a batch of files to
 * a matter, deleting, and listing images. Upload is a multipart request: matterId and fileType
 * arrive as request parameters and the files arrive as the part named files. delete and img take
 * validated JSON bodies. All three require login and use RateLimit with its default argument.
 */
package pptk.ai.controller.console;

import java.util.List;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import pptk.ai.bo.console.MatterFileBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.MatterFilePo;
import pptk.ai.service.IMatterFileService;

/**
 * <p>
 * 立项文件控制器
 * </p>
 */
@RestController
@RequestMapping("console/matter/file")
@RequiredArgsConstructor
public class ConsoleMatterFileController extends BaseConsoleController {

    private final IMatterFileService matterFileService;

    @PostMapping("/upload")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public MatterFilePo.UploadPo upload(@RequestParam("matterId") String matterId,
                                        @RequestParam("fileType") Integer fileType,
                                        @RequestPart("files") List<MultipartFile> files) {
        // Spring treats all three parameters as required by default, so a request missing
        // matterId, fileType or the files part is rejected before this line. The whole list is
        // handed over in one call and the service's UploadPo is returned. No bean validation runs
        // on these parameters.
        return matterFileService.upload(matterId, fileType, files);

    }

    @PostMapping("/delete")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public void delete(@RequestBody @Valid MatterFileBo.DeleteBo deleteBo) {
        // Delete takes a JSON body rather than the form parameters that upload uses.
        matterFileService.delete(deleteBo);
    }

    @PostMapping("/img")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public ResponseListPo<MatterFilePo.ImgPo> img(@RequestBody @Valid MatterFileBo.ImgBo imgBo) {
        // img returns the service's ResponseListPo of ImgPo unchanged.
        return matterFileService.img(imgBo);
    }
}
