/*
 * Registers PageHelper's PageInterceptor as a Spring bean so that MyBatis queries can be paged.
 */
package pptk.ai.config;

import com.github.pagehelper.PageInterceptor;

import java.util.Properties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * PageHelper's interceptor, picked up by the MyBatis-Plus session factory.
 */
@Configuration
public class MybatisConfig {

    @Bean
    public PageInterceptor pageInterceptor() {
        Properties properties = new Properties();
        // Fixes the dialect to MySQL, so PageHelper writes LIMIT clauses rather than detecting the
        // dialect from the connection.
        properties.setProperty("helperDialect", "mysql");
        PageInterceptor pageInterceptor = new PageInterceptor();
        pageInterceptor.setProperties(properties);
        return pageInterceptor;
    }
}
