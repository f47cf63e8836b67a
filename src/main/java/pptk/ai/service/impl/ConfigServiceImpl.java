/*
 * Stores key/value configuration rows keyed by the ckey column and reads them back for the rest of
 * the program. save, updateConfig and updateAgent write rows built by ConfigConvert;
 * getConfigurationValue and the three search methods read rows by ckey. Agent rows are picked by
 * any ckey containing "agent", while searchOpenAi and searchRefreshAi match exact keys.
 * updateAgent replaces the whole agent group inside one transaction, deleting before inserting, so
 * a failed insert also undoes the delete.
 */
package pptk.ai.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

import pptk.ai.bo.back.ConfigBo;
import pptk.ai.config.convert.ConfigConvert;
import pptk.ai.entity.Config;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.ConfigMapper;
import pptk.ai.po.back.ConfigPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.service.IConfigService;

@Service
public class ConfigServiceImpl extends ServiceImpl<ConfigMapper, Config> implements IConfigService {

    /**
     * Converts request objects into Config entities; supplied through the constructor.
     */
    private final ConfigConvert configConvert;

    @Override
    public void save(ConfigBo.SaveBo saveBo) {
        final Config config = configConvert.saveConvert(saveBo);
        // The key is copied from the request after conversion, so the stored row always carries
        // the requested ckey; insertOrUpdate then chooses insert or update from the entity's
        // primary key.
        config.setCkey(saveBo.getCkey());
        this.insertOrUpdate(config);
    }

    @Override
    public ResponsInfoPo<ConfigPo.InfoPo> info(ConfigBo.InfoBo infoBo) {
        // Looks up a single configuration entry through the mapper's own query for the given ckey.
        return new ResponsInfoPo<>(this.baseMapper.info(infoBo.getCkey()));
    }

    @Override
    public ResponseListPo<ConfigPo.ListPo> list() {
        return new ResponseListPo<>(this.baseMapper.listAll());
    }

    @Override
    public String getConfigurationValue(String ckey) {
        // Only four keys are recognised, and any other key returns null instead of throwing. Each
        // lookup but format's uses LIKE, so any ckey containing the word matches, and the first row
        // returned is used; format is matched exactly, as LIKE would also match refreshAiFormat.
        if ("apikey".equals(ckey)) {
            // With no ORDER BY, which of several matching rows comes first depends on the
            // database; an empty result throws with the message "The apikey is missing".
            final EntityWrapper<Config> apiKeyWrapper = new EntityWrapper<>();
            apiKeyWrapper.like("ckey", "apikey");
            final List<Config> apiKeys = this.selectList(apiKeyWrapper);
            if (ObjectUtils.isEmpty(apiKeys)) {
                throw new BusinessException(
                        ExceptionDictionary.SYS_EXP.code(),
                        StrUtil.format("The {} is missing", ckey),
                        null);
            }
            return apiKeys.get(0).getCvalue();
        }
        if ("model".equals(ckey)) {
            // Same pattern as apikey: any ckey containing "model" matches, and an empty result
            // throws.
            final EntityWrapper<Config> modelWrapper = new EntityWrapper<>();
            modelWrapper.like("ckey", "model");
            final List<Config> models = this.selectList(modelWrapper);
            if (ObjectUtils.isEmpty(models)) {
                throw new BusinessException(
                        ExceptionDictionary.SYS_EXP.code(),
                        StrUtil.format("The {} is missing", ckey),
                        null);
            }
            return models.get(0).getCvalue();
        }
        if ("format".equals(ckey)) {
            // Exact match here, so a refreshAiFormat row is never returned for the format key.
            final EntityWrapper<Config> formatWrapper = new EntityWrapper<>();
            formatWrapper.eq("ckey", "format");
            final List<Config> formats = this.selectList(formatWrapper);
            if (ObjectUtils.isEmpty(formats)) {
                throw new BusinessException(
                        ExceptionDictionary.SYS_EXP.code(),
                        StrUtil.format("The {} is missing", ckey),
                        null);
            }
            return formats.get(0).getCvalue();
        }
        if ("refreshAiFormat".equals(ckey)) {
            // LIKE on the full key, so a longer key containing refreshAiFormat would also be
            // accepted.
            final EntityWrapper<Config> refreshAiFormatWrapper = new EntityWrapper<>();
            refreshAiFormatWrapper.like("ckey", "refreshAiFormat");
            final List<Config> refreshAiFormats = this.selectList(refreshAiFormatWrapper);
            if (ObjectUtils.isEmpty(refreshAiFormats)) {
                throw new BusinessException(
                        ExceptionDictionary.SYS_EXP.code(),
                        StrUtil.format("The {} is missing", ckey),
                        null);
            }
            return refreshAiFormats.get(0).getCvalue();
        }
        return null;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateAgent(ConfigBo.UpdateBo bo) {
        final EntityWrapper<Config> wrapper = new EntityWrapper<>();
        // Every row whose ckey contains "agent" is removed first. Rows in the request whose ckey
        // lacks "agent" are still inserted, but a later call will not remove them.
        wrapper.like("ckey", "agent");
        this.baseMapper.delete(wrapper);
        final List<Config> configList = configConvert.convert(bo.getList());
        this.insertBatch(configList);
    }

    @Override
    public void updateConfig(ConfigBo.UpdateBo bo) {
        // Unlike updateAgent, nothing is deleted first, so existing rows missing from the request
        // are kept and each given row is inserted or updated on its own.
        final List<Config> configList = configConvert.convert(bo.getList());
        this.insertOrUpdateBatch(configList);
    }

    @Override
    public ResponseListPo<Config> searchAgent() {
        final EntityWrapper<Config> wrapper = new EntityWrapper<>();
        wrapper.like("ckey", "agent");
        final List<Config> configAgentList = this.baseMapper.selectList(wrapper);
        // ObjectUtils.isEmpty is true for null as well as for an empty list, so the response
        // always holds a list, never null.
        return new ResponseListPo<>(ObjectUtils.isEmpty(configAgentList) ? new ArrayList<>() : configAgentList);
    }

    @Override
    public ResponseListPo<Config> searchOpenAi() {
        final EntityWrapper<Config> wrapper = new EntityWrapper<>();
        // Exact keys only, unlike getConfigurationValue: a row keyed apikey2 is found by
        // getConfigurationValue("apikey") but is not listed here.
        wrapper.eq("ckey", "apikey").or().eq("ckey", "model");
        final List<Config> configAgentList = this.baseMapper.selectList(wrapper);
        return new ResponseListPo<>(ObjectUtils.isEmpty(configAgentList) ? new ArrayList<>() : configAgentList);
    }

    @Override
    public ResponseListPo<Config> searchRefreshAi() {
      final EntityWrapper<Config> wrapper = new EntityWrapper<>();
      // Exact keys, so this returns at most the format and refreshAiFormat rows and never other
      // keys that only contain those words.
      wrapper.eq("ckey", "format").or().eq("ckey", "refreshAiFormat");
      final List<Config> configAgentList = this.baseMapper.selectList(wrapper);
      return new ResponseListPo<>(ObjectUtils.isEmpty(configAgentList) ? new ArrayList<>() : configAgentList);
    }

    public ConfigServiceImpl(final ConfigConvert configConvert) {
        this.configConvert = configConvert;
    }
}
