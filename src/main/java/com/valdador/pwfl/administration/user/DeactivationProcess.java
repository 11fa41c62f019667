/*
 * Holds one process of a deactivation plan: an id and name copied from a ProcessType, plus a
 * participant list filled in later.
 */
package com.valdador.pwfl.administration.user;

import com.valdador.pwfl.workflow.process.ProcessType;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A process in a deactivation plan, with its participants.
 */
@Getter
@Setter
public class DeactivationProcess {

    private String processDefId;
    private String name;
    /**
     * Stays null until setParticipants is called.
     */
    private List<DeactivationParticipant> participants;

    public DeactivationProcess(ProcessType processType) {
        this.processDefId = processType.getProcessDefId();
        this.name = processType.getName();
    }
}
