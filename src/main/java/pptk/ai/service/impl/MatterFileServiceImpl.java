/*
 * Records uploaded files against a matter, removes one file along with the rows that depend on it,
 * and serves image and claims listings. Upload builds one MatterFile row per part in the UPLOADING
 * state and copies each part to a local temp file. It then batch-inserts the rows and hands
 * serviceTask.fileUploadTask two maps keyed by the same generated file id. Delete reads the stored
 * row first, because its fileUrl picks the storage object and its fileType picks which dependent
 * tables and tasks are cleared. Image listings get their host from fileStorageConfig so the mapper
 * can build full URLs.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.web.multipart.MultipartFile;

import pptk.ai.bo.console.ConsoleToolClaimsBo;
import pptk.ai.bo.console.MatterFileBo;
import pptk.ai.config.FileStorageConfig;
import pptk.ai.constant.FileStateEnum;
import pptk.ai.constant.FileTypeConstant;
import pptk.ai.entity.MatterFile;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.MatterFileClaimsMapper;
import pptk.ai.mapper.MatterFileMapper;
import pptk.ai.mapper.MatterFileOfficeActionMapper;
import pptk.ai.mapper.MatterFileResMapper;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolClaimsPo;
import pptk.ai.po.console.MatterFilePo;
import pptk.ai.service.IMatterFileService;
import pptk.ai.task.ServiceTask;
import pptk.ai.util.FileStorageUtils;
import pptk.ai.util.QyIDUtils;

/**
 * <p>
 * 服务实现类
 * </p>
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class MatterFileServiceImpl extends ServiceImpl<MatterFileMapper, MatterFile> implements IMatterFileService {

    private final FileStorageConfig fileStorageConfig;
    private final ServiceTask serviceTask;
    private final MatterFileResMapper matterFileResMapper;
    private final MatterFileClaimsMapper matterFileClaimsMapper;
    private final MatterFileOfficeActionMapper matterFileOfficeActionMapper;

    /**
     * Returns only the generated file ids, in the order the parts arrived; the stored rows and
     * local copies go to the upload task.
     */
    @Override
    public MatterFilePo.UploadPo upload(String matterId, Integer fileType, List<MultipartFile> files) {

        // Both checks run before any id, row or temp file is created, so a rejected call leaves
        // nothing behind.
        if (ObjectUtils.isEmpty(files)) {
            throw new BusinessException(ExceptionDictionary.PARAM_EXP.code(), "Please upload files", null);
        }
        if (fileType == null) {
            throw new BusinessException(ExceptionDictionary.PARAM_EXP.code(), "Please select file type", null);
        }
        // Both maps use the generated fileId as key, so the task can pair each row with its local
        // copy.
        Map<String, MatterFile> matterFileMap = new HashMap<>();
        Map<String, File> fileMap = new HashMap<>();
        List<MatterFile> matterFiles = new ArrayList<>();
        List<MatterFilePo.FilePo> filePos = new ArrayList<>();
        for (MultipartFile file : files) {
            MatterFile matterFile = new MatterFile();
            matterFile.setFileId(QyIDUtils.createID());
            matterFile.setMatterId(matterId);
            filePos.add(MatterFilePo.FilePo.builder().fileId(matterFile.getFileId()).build());
            String fileName = file.getOriginalFilename();
            // The storage key is the generated id plus the original suffix, not the client file
            // name. If getSuffix gives "pdf" for id abc, the URL is matter/file/abc.pdf.
            String fileSuffix = "." + FileStorageUtils.getSuffix(fileName);
            matterFile.setFileUrl("matter/file/" + matterFile.getFileId() + fileSuffix);
            matterFile.setFileName(fileName);
            matterFile.setFileState(FileStateEnum.UPLOADING.key());
            matterFile.setFileType(fileType);
            matterFiles.add(matterFile);
            File local;
            try {
                // The temp file keeps the same suffix as the upload, so anything that reads it by
                // extension sees the original type.
                local = File.createTempFile("temp", "." + FileStorageUtils.getSuffix(matterFile.getFileName()));
                file.transferTo(local);
            } catch (IOException e) {
                // A failure on any part throws before insertBatch, so none of the call's rows are
                // written.
                log.error("File upload failed：" , e);
                throw new BusinessException(ExceptionDictionary.SYS_EXP.code(), "File upload failed", null);
            }
            matterFileMap.put(matterFile.getFileId(), matterFile);
            fileMap.put(matterFile.getFileId(), local);
        }
        // Rows are inserted only after every part has been copied locally, and before the task is
        // given the maps.
        baseMapper.insertBatch(matterFiles);
        serviceTask.fileUploadTask(matterFileMap, fileMap);
        MatterFilePo.UploadPo uploadPo = new MatterFilePo.UploadPo();
        uploadPo.setFiles(filePos);
        return uploadPo;
    }

    /**
     * Missing ids are rejected with PARAM_EXP; otherwise the stored object, the row and the
     * dependent data are removed.
     */
    @Override
    public void delete(MatterFileBo.DeleteBo deleteBo) {
        MatterFile matterFile = baseMapper.selectById(deleteBo.getFileId());
        if (ObjectUtils.isEmpty(matterFile)) {
            throw new BusinessException(ExceptionDictionary.PARAM_EXP.code(), "File does not exist", null);
        }
        //Delete File
        FileStorageUtils.delete(matterFile.getFileUrl(), fileStorageConfig);
        // The id comes from the request, but fileUrl and fileType come from the row read above,
        // which is why the read comes first.
        baseMapper.deleteById(deleteBo.getFileId());
        //Delete related file resources
        matterFileResMapper.delete(new EntityWrapper().eq("file_id", deleteBo.getFileId()));
        //Delete claims data
        if (FileTypeConstant.CLAIMS.equals(matterFile.getFileType())) {
            matterFileClaimsMapper.delete(new EntityWrapper().eq("file_id", deleteBo.getFileId()));
        }
        //Delete office action data
        if (FileTypeConstant.OFFICE_ACTION.equals(matterFile.getFileType())) {
            matterFileOfficeActionMapper.delete(new EntityWrapper().eq("file_id", deleteBo.getFileId()));
        }
        // Only references and specification files start deleteMilvusFileTask, with their type
        // passed along; other types need no further cleanup here.
        if (FileTypeConstant.REFERENCES.equals(matterFile.getFileType())) {
            serviceTask.deleteMilvusFileTask(FileTypeConstant.REFERENCES, deleteBo.getFileId());
        }
        if (FileTypeConstant.SPECIFICATION.equals(matterFile.getFileType())) {
            serviceTask.deleteMilvusFileTask(FileTypeConstant.SPECIFICATION, deleteBo.getFileId());
        }
    }

    @Override
    public ResponseListPo<MatterFilePo.ImgPo> img(MatterFileBo.ImgBo imgBo) {
        // The domain is written onto the request object so that the mapper query can prefix stored
        // paths with the storage host.
        imgBo.setDomain(FileStorageUtils.getHost(fileStorageConfig));
        return new ResponseListPo<>(matterFileResMapper.img(imgBo));
    }

    @Override
    public ResponseListPo<ConsoleToolClaimsPo.ListPo> getClaimsByMatterIdList(ConsoleToolClaimsBo.ListBo infoListBo) {
        List<ConsoleToolClaimsPo.ListPo> claimsList = baseMapper.getClaimsByMatterIdList(infoListBo.getMatterId());
        // A null or empty mapper result becomes an empty list, so callers always get a list.
        if (ObjectUtils.isEmpty(claimsList)) {
            return new ResponseListPo<>(new ArrayList<>());
        }
        return new ResponseListPo<>(claimsList);
    }
}
