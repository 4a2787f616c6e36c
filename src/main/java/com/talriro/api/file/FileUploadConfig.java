/*
 * Gives the embedded Tomcat a writable upload folder: at configure-start each context gets a
 * fileupload directory, made under the working directory if absent, mounted at /fileupload.
 */
package com.talriro.api.file;

import java.io.File;

import org.apache.catalina.Lifecycle;
import org.apache.catalina.WebResourceRoot;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 以可执行 war 运行时，war 内没有可写目录：把工作目录下的 fileupload 挂到 /fileupload，供上传保存和访问
 */
@Configuration
public class FileUploadConfig {

    @Bean
    public WebServerFactoryCustomizer<TomcatServletWebServerFactory> fileUploadDir() {
        return factory -> factory.addContextCustomizers(context -> context.addLifecycleListener(event -> {
            if (Lifecycle.CONFIGURE_START_EVENT.equals(event.getType())) {
                File dir = new File("fileupload");
                dir.mkdirs();
                // PRE resources are checked before the packaged ones, so files here win over
                // same-named entries in the war.
                context.getResources().createWebResourceSet(WebResourceRoot.ResourceSetType.PRE,
                        "/fileupload", dir.getAbsolutePath(), null, "/");
            }
        }));
    }
}
