/*
 * Checks SessionUtils, which reads the request that RequestContextHolder binds to the current
 * thread. From that request's session it reads the user name and domain stored under the
 * "username" and "domain" attributes.
 */
package com.valdador.pwfl.web.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class SessionUtilsTest {

    @AfterEach
    void unbind() {
        // Clears the thread's bound request after each test, so the no-request test finds none
        // whatever order the tests run in.
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    void readsTheLoggedUserFromTheBoundRequestsSession() {
        MockHttpSession session = new MockHttpSession();
        session.setAttribute("username", "jkowalski");
        session.setAttribute("domain", "corp");
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setSession(session);
        // Binding the request to the thread is what lets the static methods find it.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));

        assertSame(request, SessionUtils.getCurrentRequest());
        assertSame(session, SessionUtils.getCurrentSession());
        assertEquals("jkowalski", SessionUtils.getLoggedUserName());
        assertEquals("corp", SessionUtils.getLoggedUserDomain());
        // With a user name stored, the OrUnknown variant returns it unchanged.
        assertEquals("jkowalski", SessionUtils.getLoggedUserNameOrUnknown());
    }

    @Test
    void withoutARequestTheUserIsUnknown() {
        // With nothing bound, the name falls back to "UNKNOWN", while getCurrentSession throws
        // IllegalStateException.
        assertEquals("UNKNOWN", SessionUtils.getLoggedUserNameOrUnknown());
        assertThrows(IllegalStateException.class, SessionUtils::getCurrentSession);
    }
}
