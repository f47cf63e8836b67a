/*
 * Builds Config entities by copying the key and value from save requests or attribute objects. The
 * list form calls the single-item convert for each element.
 */
package pptk.ai.config.convert;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

import pptk.ai.bo.back.ConfigBo;
import pptk.ai.entity.Config;

@Component
public class ConfigConvertImpl implements ConfigConvert {

    @Override
    public Config saveConvert(ConfigBo.SaveBo saveBo) {
        if ( saveBo == null ) {
            return null;
        }

        Config config = new Config();

        config.setCkey( saveBo.getCkey() );
        config.setCvalue( saveBo.getCvalue() );

        return config;
    }

    @Override
    public Config convert(ConfigBo.ConfigAttributeBo agent) {
        if ( agent == null ) {
            return null;
        }

        Config config = new Config();

        config.setCkey( agent.getCkey() );
        config.setCvalue( agent.getCvalue() );

        return config;
    }

    @Override
    public List<Config> convert(List<ConfigBo.ConfigAttributeBo> agentList) {
        // A null list gives null rather than an empty list, while an empty list gives an empty
        // list.
        if ( agentList == null ) {
            return null;
        }

        // The list is presized to the input length. Order is kept, and a null element becomes a
        // null entry, so three inputs give three outputs in the same positions.
        List<Config> list = new ArrayList<Config>( agentList.size() );
        for ( ConfigBo.ConfigAttributeBo configAttributeBo : agentList ) {
            list.add( convert( configAttributeBo ) );
        }

        return list;
    }
}
