package com.valdador.pwfl.administration.user;

import com.valdador.pwfl.workflow.activity.ActivityType;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * An activity in a deactivation plan: whether the deactivated user is assigned to it, and the users
 * and groups that receive its work.
 */
@Getter
@Setter
public class DeactivationActivity {

    private String activityDefId;
    private String name;
    private boolean assigned;
    private List<User> users;
    private List<UserGroup> groups;

    public DeactivationActivity(ActivityType activityType, boolean assigned) {
        this.activityDefId = activityType.getActivityDefId();
        this.name = activityType.getName();
        this.assigned = assigned;
    }
}
