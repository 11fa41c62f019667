/*
 * Keeps one process-wide holder of the servlet context, created by the first call to init and read
 * through get, which returns null until init has run. getBaseUrl builds the application's absolute
 * base address from the HTTPLink setting, falling back to the current request's context URL, and
 * getAbsolutePath appends a relative path to that base.
 */
package com.valdador.pwfl;

import com.valdador.pwfl.administration.configuration.DefinedSystemParameter;
import com.valdador.pwfl.administration.configuration.SystemProperties;
import com.valdador.pwfl.util.Exceptions;

import jakarta.servlet.ServletContext;

import lombok.Getter;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

public class SystemContext {

    private static volatile SystemContext instance;
    @Getter
    private ServletContext servletContext;
    @Getter
    private String contextUrl;

    private SystemContext(ServletContext servletContext) {
        Assert.notNull(servletContext, "[Assertion failed] - this argument is required; it must not be null");
        this.servletContext = servletContext;
        this.contextUrl = servletContext.getContextPath();
    }

    /**
     * Double-checked locking on the volatile field ensures only one instance is built even with
     * concurrent callers; any later call is ignored along with its argument.
     */
    public static void init(ServletContext servletContext) {
        if (instance == null) {
            synchronized (SystemContext.class) {
                if (instance == null) {
                    instance = new SystemContext(servletContext);
                }
            }
        }
    }

    public static SystemContext get() {
        return instance;
    }

    /**
     * Returns context URL from system configuration ({@link DefinedSystemParameter#HTTPLINK}).
     * If not configured uses {@link ServletUriComponentsBuilder#fromCurrentContextPath()}.
     *
     * @return schema://server:port/{contextPath}
     */
    public String getBaseUrl() {
        String httpLinkParameter = SystemProperties.getString(DefinedSystemParameter.HTTPLINK);
        String baseUrl = httpLinkParameter.endsWith("/") ? httpLinkParameter.replaceAll("/+$", "") : httpLinkParameter;
        if (StringUtils.isBlank(baseUrl)) {
            baseUrl = Exceptions.silent(() -> ServletUriComponentsBuilder.fromCurrentContextPath().build().toUriString(), () -> "");
        }
        // The configured value has no trailing slash by this point, so this single chop matters
        // only for the fallback URL.
        return normalizePath(baseUrl);
    }

    private String normalizePath(String path) {
        if (StringUtils.isNotBlank(path) && path.endsWith("/")) {
            return StringUtils.chop(path);
        }
        return path;
    }

    public String getAbsolutePath(String relativePath) {
        return getBaseUrl() + "/" + relativePath;
    }
}
