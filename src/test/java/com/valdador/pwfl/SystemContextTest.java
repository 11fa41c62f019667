/*
 * Checks how SystemContext builds the base URL. The HTTPLink system property wins, with trailing
 * slashes removed. A blank value yields an empty string when no request is bound; otherwise the
 * current request's scheme, host, port and context path are used.
 */
package com.valdador.pwfl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class SystemContextTest {

    @AfterEach
    void clear() {
        // Both the property and the thread-bound request would otherwise leak into later tests in
        // this JVM.
        System.clearProperty("HTTPLink");
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    void baseUrlComesFromHttpLinkElseFromTheCurrentRequest() {
        SystemContext.init(new MockServletContext());
        SystemContext context = SystemContext.get();

        System.setProperty("HTTPLink", "https://workflow.test/app//");
        assertEquals("https://workflow.test/app", context.getBaseUrl());
        assertEquals("https://workflow.test/app/docs/1", context.getAbsolutePath("docs/1"));

        // A blank link counts as unset, and with no current request the base URL is then empty.
        System.setProperty("HTTPLink", " ");
        assertEquals("", context.getBaseUrl());

        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setServerName("host.test");
        request.setServerPort(8081);
        request.setContextPath("/ctx");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        // The mock request's default scheme is http, and the non-default port stays in the URL.
        assertEquals("http://host.test:8081/ctx", context.getBaseUrl());
    }
}
