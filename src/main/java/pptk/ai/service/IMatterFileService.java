/*
 * Matter-file service contract over IService<MatterFile>: upload takes a matter id, a file type
 * and raw Spring multipart files, while delete, img and the claims lookup take request objects.
 */
package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

import pptk.ai.bo.console.ConsoleToolClaimsBo;
import pptk.ai.bo.console.MatterFileBo;
import pptk.ai.entity.MatterFile;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolClaimsPo;
import pptk.ai.po.console.MatterFilePo;

/**
*  <p>
    *   服务类
    * </p>
*
*/
public interface  IMatterFileService extends IService<MatterFile> {
//添加
    public MatterFilePo.UploadPo upload(String matterId, Integer fileType, List<MultipartFile> files);
    //删除
    public void delete(MatterFileBo.DeleteBo deleteBo);

    /**
     * Returns MatterFilePo.ImgPo entries for the given ImgBo, wrapped in ResponseListPo.
     */
    public ResponseListPo<MatterFilePo.ImgPo> img(MatterFileBo.ImgBo imgBo);

    /**
     * Takes a ConsoleToolClaimsBo.ListBo and returns ConsoleToolClaimsPo.ListPo entries.
     */
    public ResponseListPo<ConsoleToolClaimsPo.ListPo> getClaimsByMatterIdList(ConsoleToolClaimsBo.ListBo  toolClaimsBo);

}
