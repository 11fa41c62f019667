/*
 * Plain holder for an activity's definition id and display name, with Lombok accessors and both
 * constructors.
 */
package com.valdador.pwfl.workflow.activity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * An activity of a process definition.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ActivityType {

    private String activityDefId;
    private String name;
}
