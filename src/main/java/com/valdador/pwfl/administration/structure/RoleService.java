package com.valdador.pwfl.administration.structure;

/**
 * The participant roles of the deployed process definitions.
 */
public interface RoleService {

    Role getRole(String packageId, String processDefId, String roleId);
}
