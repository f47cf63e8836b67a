/*
 * Starts the Spring Boot application; MyBatis mapper interfaces are scanned from pptk.ai.mapper,
 * and methods marked @Async run asynchronously.
 */
package pptk.ai;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableAsync;

@SpringBootApplication
@MapperScan("pptk.ai.mapper")
@EnableAsync
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }
}
