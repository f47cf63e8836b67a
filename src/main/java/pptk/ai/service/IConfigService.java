/*
 * Configuration service contract over IService<Config>: save and info take request objects, while
 * list and the three search methods take no input and return wrapped lists.
 */
package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.back.ConfigBo;
import pptk.ai.entity.Config;
import pptk.ai.po.back.ConfigPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponseListPo;

/**
*  <p>
    *   服务类
    * </p>
*
*/
public interface IConfigService extends IService<Config> {
//保存
    public void  save(ConfigBo.SaveBo saveBo);
    //详情
    public ResponsInfoPo<ConfigPo.InfoPo> info(ConfigBo.InfoBo  infoBo);

    public ResponseListPo<ConfigPo.ListPo> list();

    /**
     * Returns a configuration value for the given name as a plain String, with no response
     * wrapper.
     */
    public  String  getConfigurationValue(String name);

    /**
     * Takes the same ConfigBo.UpdateBo type as updateConfig, so the argument type does not tell
     * the two apart.
     */
    public  void updateAgent(ConfigBo.UpdateBo updateBo);

    public  void updateConfig(ConfigBo.UpdateBo updateBo);



    /**
     * The three search methods return raw Config entities rather than ConfigPo views.
     */
    public ResponseListPo<Config> searchAgent();

    public ResponseListPo<Config> searchOpenAi();

    public ResponseListPo<Config> searchRefreshAi();


}
