/*
 * Returns the claims rows stored for one file id, wrapped in a list response.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

import pptk.ai.bo.console.ConsoleToolClaimsBo;
import pptk.ai.entity.MatterFileClaims;
import pptk.ai.mapper.MatterFileClaimsMapper;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolClaimsPo;
import pptk.ai.service.IMatterFileClaimsService;

@Service
public class MatterFileClaimsServiceImpl extends ServiceImpl<MatterFileClaimsMapper, MatterFileClaims> implements IMatterFileClaimsService {


    @Override
    public ResponseListPo<ConsoleToolClaimsPo.InfoListPo> getListById(ConsoleToolClaimsBo.InfoListBo infoListBo) {
        // The file id from the request is the only filter passed to the mapper query.
        final List<ConsoleToolClaimsPo.InfoListPo> poList = this.baseMapper.getListById(infoListBo.getFileId());
        // isEmpty covers both null and an empty list, so callers always receive a list object,
        // never null.
        if (ObjectUtils.isEmpty(poList)) {
            return new ResponseListPo<>(new ArrayList<>());
        }
        return new ResponseListPo<>(poList);
    }
}
