package com.valdador.pwfl.workflow.process;

import com.valdador.pwfl.workflow.activity.ActivityType;
import com.valdador.pwfl.workflow.assignment.WfParticipant;

import java.util.List;
import java.util.Map;

/**
 * The process definitions of the workflow engine.
 */
public interface ProcessService {

    List<ProcessType> getAllProcessTypes(boolean includeInactive);

    List<WfParticipant> getParticipantsFromProcess(String processDefId);

    /**
     * The activities of the process by the id of the role that performs them.
     */
    Map<String, List<ActivityType>> getRoleActivityMap(String processDefId);

    /**
     * Null when no process has that id, as for the any-process marker "*".
     */
    ProcessDefinition getProcessDefinition(String processDefId);
}
