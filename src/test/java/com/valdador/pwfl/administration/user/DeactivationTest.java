/*
 * Checks Deactivation, which plans the handover of a user's activities when that user is
 * deactivated. The engine holds three users, a leave process with two roles and three activities,
 * and an expense process with one role and one activity. The assignments decide which activities
 * the plan flags. Default receivers come from the EmptyTaskUserName property, a
 * semicolon-separated list, and fall back to admin when it is unset; a receiver cannot itself be
 * deactivated.
 */
package com.valdador.pwfl.administration.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valdador.pwfl.ProjectContext;
import com.valdador.pwfl.stub.InMemoryWorkflowEngine;
import com.valdador.pwfl.workflow.activity.ActivityType;
import com.valdador.pwfl.workflow.assignment.WfParticipant;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class DeactivationTest {

    private static AnnotationConfigApplicationContext context;

    @BeforeAll
    static void startEngine() {
        InMemoryWorkflowEngine engine = new InMemoryWorkflowEngine();
        // These tests need no first or last names for the users.
        for (String userName : List.of("admin", "jan", "ewa")) {
            engine.addUser(userName, null, null);
        }
        engine.addProcess("hr", "leave", "Leave request");
        engine.addRole("leave", "employee", "Employee");
        // The role id is capitalised while the activities below name "manager", so the plan lists
        // them only if role and activity keys are matched ignoring case.
        engine.addRole("leave", "Manager", "Manager");
        engine.addActivity("leave", "submit", "Submit", "employee");
        engine.addActivity("leave", "approve", "Approve", "manager");
        engine.addActivity("leave", "archive", "Archive", "manager");
        // Only this assignment belongs to the user deactivated in the first test; the next belongs
        // to another user and must not be flagged.
        engine.assign("leave", "approve", "jan");
        engine.assign("leave", "submit", "ewa");
        engine.addProcess("fin", "expense", "Expense");
        engine.addRole("expense", "clerk", "Clerk");
        engine.addActivity("expense", "book", "Book", "clerk");

        context = ProjectContext.start(InMemoryWorkflowEngine.class, () -> engine);
    }

    @AfterAll
    static void stopEngine() {
        context.close();
    }

    @AfterEach
    void clearConfiguration() {
        System.clearProperty("EmptyTaskUserName");
    }

    /**
     * Flattens the plan into "process/participant/activity" entries in iteration order, joined by
     * spaces, with "*" after each activity the user is assigned to, for example
     * leave/Manager/approve*.
     */
    private static String plan(Deactivation deactivation) {
        return deactivation.getProcesses().stream().flatMap(process -> process.getParticipants().stream()
                .flatMap(participant -> participant.getActivities().stream()
                        .map(activity -> process.getProcessDefId() + "/" + participant.getId() + "/" + activity.getActivityDefId()
                                + (activity.isAssigned() ? "*" : ""))))
                .collect(Collectors.joining(" "));
    }

    @Test
    void flagsExactlyTheActivitiesTheUserIsAssignedTo() {
        Deactivation deactivation = Deactivation.create("jan");

        assertEquals("jan", deactivation.getUser().getUserName());
        // Every activity of every process appears, including those of other roles and of processes
        // where the user holds no assignment, and only approve carries the mark.
        assertEquals("leave/employee/submit leave/Manager/approve* leave/Manager/archive expense/clerk/book", plan(deactivation));
        assertEquals("Leave request", deactivation.getProcesses().get(0).getName());
        assertEquals(List.of("admin"), deactivation.getDefaultUsers().stream().map(User::getUserName).collect(Collectors.toList()));

        List<User> receivers = List.of(deactivation.getDefaultUsers().get(0));
        // setUsers hands the very same list to every activity of the plan, which assertSame
        // checks.
        deactivation.setUsers(receivers);
        deactivation.getProcesses().forEach(process -> process.getParticipants().forEach(participant -> participant.getActivities()
                .forEach(activity -> assertSame(receivers, activity.getUsers()))));
    }

    @Test
    void protectedAndUnknownUsersAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> Deactivation.create("nobody"));
        // admin is the default receiver, so deactivating it is refused.
        assertThrows(IllegalArgumentException.class, () -> Deactivation.create("admin"));

        System.setProperty("EmptyTaskUserName", "nobody;ewa");
        // Once the property lists the second user as a receiver, that user is refused too, while
        // the unknown name in the list is dropped from the default receivers.
        assertThrows(IllegalArgumentException.class, () -> Deactivation.create("ewa"));
        Deactivation deactivation = Deactivation.create("jan", List.of());
        assertEquals(List.of("ewa"), deactivation.getDefaultUsers().stream().map(User::getUserName).collect(Collectors.toList()));
    }

    @Test
    void aRoleMatchesOnlyOneActivityKeyIgnoringCase() {
        List<ActivityType> activities = List.of(new ActivityType("approve", "Approve"));
        WfParticipant manager = new WfParticipant("Manager", "Manager");

        // The participant id "Manager" finds the key "MANAGER", and the list is returned as it is,
        // not copied.
        assertSame(activities, Deactivation.getActivityTypes(manager, Map.of("MANAGER", activities)));
        assertThrows(IllegalStateException.class, () -> Deactivation.getActivityTypes(manager, Map.of("clerk", activities)));
        // Finding no matching key and finding two keys that are equal ignoring case are both
        // errors, not an empty or merged result.
        assertThrows(IllegalStateException.class,
                () -> Deactivation.getActivityTypes(manager, Map.of("manager", activities, "MANAGER", activities)));
    }
}
