package com.valdador.pwfl.administration.structure;

/**
 * The participant roles of the deployed process definitions.
 */
public interface RoleService {

    /**
     * With a null package and process, the role with that id in any process.
     */
    Role getRole(String packageId, String processDefId, String roleId);
}
