/*
 * Starts the Spring Boot application, either from main or when deployed as a WAR into an external
 * servlet container. It turns on class-based AOP proxies, registers MyBatis mapper interfaces
 * found in any mapper package under com.talriro, and registers servlet components from the common
 * filter package.
 */
package com.talriro;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * 系统启动类
 */
@EnableAspectJAutoProxy(
        proxyTargetClass = true)
@SpringBootApplication(scanBasePackages = {"com"})
@MapperScan(basePackages = {"com.talriro.**.mapper"})
@ServletComponentScan(basePackages = {"com.talriro.common.filter"})
@ComponentScan(basePackages = {"com.talriro"})
public class TalriroApplication extends SpringBootServletInitializer {

    /**
     * 启动容器时使用外部容器发布项目
     *
     * @param application 继承SpringBootServletInitializer
     *                    重写configure方法
     */
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        // Naming this class as the source lets an external container apply the same annotations
        // that main uses.
        return application.sources(TalriroApplication.class);
    }

    /**
     * 程序入口
     */
    public static void main(String[] args) {
        SpringApplication.run(TalriroApplication.class, args);
    }
}
