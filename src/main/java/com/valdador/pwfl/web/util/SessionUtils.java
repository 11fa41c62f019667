/*
 * Reads the servlet request, the HTTP session and session-scoped attributes bound to the current
 * thread through Spring's RequestContextHolder. Every lookup starts from
 * getCurrentRequestAttributes, which throws IllegalStateException when no request is bound, so
 * callers must run on a thread that has request attributes. The logged-in user's name and domain
 * are read as the session attributes "username" and "domain". getLoggedUserNameOrUnknown wraps the
 * name lookup so that code running outside a request gets a fallback value instead of an
 * exception.
 */
package com.valdador.pwfl.web.util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public abstract class SessionUtils {

    private static String UNKNOWN_USER_NAME = "UNKNOWN";

    /**
     * Throws instead of returning null, so callers never need to null-check the attributes
     * themselves.
     */
    private static RequestAttributes getCurrentRequestAttributes() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes == null) {
            throw new IllegalStateException("Current thread is not bound to HttpRequest");
        }
        return attributes;
    }

    public static HttpServletRequest getCurrentRequest() {
        RequestAttributes requestAttributes = getCurrentRequestAttributes();
        // Yields null when the bound attributes are not servlet-based; getCurrentSession turns
        // that null into an exception.
        return requestAttributes instanceof ServletRequestAttributes ? ((ServletRequestAttributes) requestAttributes).getRequest() : null;
    }

    public static HttpSession getCurrentSession() {
        HttpServletRequest request = getCurrentRequest();
        if (request == null) {
            throw new IllegalStateException("Current thread is not bound to HttpRequest");
        }
        // getSession(false) never creates a session, so this returns null when the client has none
        // yet.
        return request.getSession(false);
    }

    public static Object getSessionAttribute(String name) {
        RequestAttributes requestAttrs = getCurrentRequestAttributes();
        // The bound attributes resolve the session scope themselves, so this works without the
        // servlet API and returns null for an absent name.
        return requestAttrs.getAttribute(name, RequestAttributes.SCOPE_SESSION);
    }

    public static String getLoggedUserNameOrUnknown() {
        String userName = UNKNOWN_USER_NAME;
        // Catching Throwable also absorbs the unbound-thread exception and a failed String cast,
        // and a null or blank name such as "  " keeps the result "UNKNOWN".
        try {
            String sessionUserName = getLoggedUserName();
            if (StringUtils.isNotBlank(sessionUserName)) {
                userName = sessionUserName;
            }
        } catch (Throwable e) {
            // do nothing
        }

        return userName;
    }

    public static String getLoggedUserName() {
        // The cast fails with ClassCastException if the attribute holds a non-String value.
        return (String) getSessionAttribute("username");
    }

    public static String getLoggedUserDomain() {
        return (String) getSessionAttribute("domain");
    }

    @Deprecated(since = "4.2", forRemoval = true)
    public static String getLoggedUserPassword() {
        return "";
    }
}
