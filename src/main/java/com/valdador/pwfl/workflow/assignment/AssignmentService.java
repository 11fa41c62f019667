package com.valdador.pwfl.workflow.assignment;

/**
 * The workflow engine's assignments of activities to users.
 */
public interface AssignmentService {

    long getAssignmentsCount(String processDefId, String activityDefId, String userName);
}
