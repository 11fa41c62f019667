package com.valdador.pwfl.administration.user;

import com.valdador.pwfl.workflow.assignment.WfParticipant;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A participant of a process in a deactivation plan, with the activities it performs.
 */
@Getter
@Setter
public class DeactivationParticipant {

    private String id;
    private String name;
    private List<DeactivationActivity> activities;

    public DeactivationParticipant(WfParticipant participant) {
        this.id = participant.getId();
        this.name = participant.getName();
    }
}
