/*
 * Creates, renames, lists, describes and deletes matters; their files are read and removed through
 * MatterFileMapper. New matters get a generated id and a server-side creation time. The info view
 * joins the matter with its files, whose URLs use the storage host. Deleting a matter also removes
 * its file rows and their stored objects inside one transaction.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.time.LocalDateTime;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pptk.ai.bo.console.MatterBo;
import pptk.ai.config.FileStorageConfig;
import pptk.ai.entity.Matter;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.MatterFileMapper;
import pptk.ai.mapper.MatterMapper;
import pptk.ai.po.back.MatterPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.service.IMatterService;
import pptk.ai.util.FileStorageUtils;
import pptk.ai.util.QyIDUtils;

/**
 * <p>
 * matter 服务实现类
 * </p>
 */
@Service
@RequiredArgsConstructor
public class MatterServiceImpl extends ServiceImpl<MatterMapper, Matter> implements IMatterService {


    private final MatterFileMapper matterFileMapper;
    private final FileStorageConfig fileStorageConfig;

    @Override
    public void add(MatterBo.AddBo addBo) {
        Matter matter = new Matter();
        matter.setName(addBo.getName());
        matter.setMatterId(QyIDUtils.createID());
        matter.setUserId(addBo.getUserId());
        matter.setCreateAt(LocalDateTime.now());
        baseMapper.insert(matter);
    }

    @Override
    public void rename(MatterBo.RenameBo renameBo) {
        // Only name and matterId are set on a fresh entity, so updateById, which skips null fields
        // by default, changes just the name.
        Matter matter = new Matter();
        matter.setName(renameBo.getName());
        matter.setMatterId(renameBo.getMatterId());
        baseMapper.updateById(matter);
    }

    @Override
    public ResponseListPo<MatterPo.ListPo> list(MatterBo.ListBo listBo) {
        return new ResponseListPo<>(baseMapper.list(listBo));
    }

    @Override
    public ResponsInfoPo<MatterPo.InfoPo> info(MatterBo.InfoBo infoBo) {
        // The file query runs only once the matter is found; a missing matter throws PARAM_EXP.
        MatterPo.InfoPo infoPo = baseMapper.info(infoBo);
        //If none, throw exception.
        if (infoPo == null) {
            throw new BusinessException(ExceptionDictionary.PARAM_EXP.code(), "Matter not found", null);
        }
        // The storage host is set on the request so that matterFileMapper.infos can return full
        // file URLs.
        infoBo.setDomain(FileStorageUtils.getHost(fileStorageConfig));
        List<MatterPo.FileInfoPo> files = matterFileMapper.infos(infoBo);
        infoPo.setFiles(files);
        return new ResponsInfoPo<>(infoPo);
    }

    /**
     * Rollback on any exception undoes the database deletes if a later step fails.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(MatterBo.DeleteBo deleteBo) {
        baseMapper.deleteById(deleteBo.getMatterId());
        // The file URLs must be read before the file rows are deleted, since they live only in
        // those rows.
        List<String> fileUrls = matterFileMapper.selectObjs(new EntityWrapper().setSqlSelect("file_url").eq("matter_id", deleteBo.getMatterId()));
        FileStorageUtils.deletes(fileUrls, fileStorageConfig);
        matterFileMapper.delete(new EntityWrapper().eq("matter_id", deleteBo.getMatterId()));
    }
}
