/*
 * Service contract over IService<MatterFileClaims> with one extra query method.
 */
package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.console.ConsoleToolClaimsBo;
import pptk.ai.entity.MatterFileClaims;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolClaimsPo;

/**
*  <p>
    *   服务类
    * </p>
*
*/
public interface  IMatterFileClaimsService  extends IService<MatterFileClaims> {

    /**
     * Takes a ConsoleToolClaimsBo.InfoListBo and returns the matching entries as a ResponseListPo
     * of InfoListPo views.
     */
    public ResponseListPo<ConsoleToolClaimsPo.InfoListPo> getListById(ConsoleToolClaimsBo.InfoListBo infoListBo);
}
