/*
 * Gives static access to the user, role and process services for code that is not a Spring bean.
 * Each getter asks SpringContext anew, so it works only after Spring has created that bean and set
 * its context.
 */
package com.valdador.pwfl.util;

import com.valdador.pwfl.administration.structure.RoleService;
import com.valdador.pwfl.administration.user.UserService;
import com.valdador.pwfl.workflow.process.ProcessService;

public final class ServiceFactory {

    private ServiceFactory() {
    }

    public static UserService getUserService() {
        return SpringContext.getBean(UserService.class);
    }

    public static RoleService getRoleService() {
        return SpringContext.getBean(RoleService.class);
    }

    public static ProcessService getProcessService() {
        return SpringContext.getBean(ProcessService.class);
    }
}
