/*
 * Plain holder of a process participant's id and name, with Lombok accessors and both
 * constructors.
 */
package com.valdador.pwfl.workflow.assignment;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A participant of a process.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class WfParticipant {

    private String id;
    private String name;
}
