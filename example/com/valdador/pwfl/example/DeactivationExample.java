/*
 * Builds a small workflow setup in memory, with users jan and ewa and one process that has two
 * roles and two activities. It then starts a Spring context around that setup and prints three
 * things: the deactivation plan for jan, a delegation row converted to a Substitution and back,
 * and jan's UserInfo as JSON. The engine must be filled before it is registered. Every lookup
 * happens inside the try block after refresh, so the scanned beans exist when the calls run.
 */
package com.valdador.pwfl.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talrarex.database.UserDelegationsTable;
import com.valdador.pwfl.administration.substitution.Substitution;
import com.valdador.pwfl.administration.user.Deactivation;
import com.valdador.pwfl.administration.user.User;
import com.valdador.pwfl.administration.user.UserGroup;
import com.valdador.pwfl.administration.user.UserInfo;
import com.valdador.pwfl.stub.InMemoryWorkflowEngine;

import java.util.stream.Collectors;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Prepares the deactivation of a user, converts a delegation and prints a user's info, against the
 * in-memory stand-in for the workflow engine.
 */
public class DeactivationExample {

    public static void main(String[] args) throws Exception {
        InMemoryWorkflowEngine engine = new InMemoryWorkflowEngine();
        // getGroups returns User's own list, which starts as an empty ArrayList, so adding to it
        // changes jan directly.
        User jan = engine.addUser("jan", "Jan", "Kowalski");
        jan.getGroups().add(new UserGroup("sales"));
        engine.addUser("ewa", "Ewa", "Nowak");
        engine.addProcess("hr", "leave", "Leave request");
        engine.addRole("leave", "employee", "Employee");
        engine.addRole("leave", "manager", "Manager");
        engine.addActivity("leave", "submit", "Submit request", "employee");
        engine.addActivity("leave", "approve", "Approve request", "manager");
        engine.assign("leave", "approve", "jan");
        // The users who receive work nobody else is given.
        System.setProperty("EmptyTaskUserName", "ewa");

        // Try-with-resources closes the context, and its beans, when main ends or throws.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            // The supplier hands back this already-filled engine, so scanned beans that need an
            // InMemoryWorkflowEngine get these users and processes; registering and scanning must
            // come before refresh, which creates the singletons.
            context.registerBean(InMemoryWorkflowEngine.class, () -> engine);
            context.scan("com.valdador.pwfl");
            context.refresh();

            Deactivation deactivation = Deactivation.create("jan");
            System.out.println("Deactivation of " + deactivation.getUser().getUserName());
            deactivation.getProcesses().forEach(process -> {
                System.out.println("  process " + process.getProcessDefId() + " (" + process.getName() + ")");
                process.getParticipants().forEach(participant -> {
                    System.out.println("    participant " + participant.getId());
                    participant.getActivities().forEach(activity -> System.out.println("      activity " + activity.getActivityDefId()
                            + (activity.isAssigned() ? "  <- assigned to jan" : "")));
                });
            });
            // Collectors.joining gives an empty string when there are no default users, so the
            // line then ends after the colon.
            System.out.println("  default users: "
                    + deactivation.getDefaultUsers().stream().map(User::getUserName).collect(Collectors.joining(", ")));

            UserDelegationsTable row = new UserDelegationsTable(null, "leave", "manager", "jan", "ewa", 1751356800000L,
                    1752537600000L, "true");
            // Printing the Substitution and then the row rebuilt from it shows both conversions
            // side by side.
            Substitution substitution = row.convertToSubstitution();
            System.out.println("Substitution: " + substitution.getSubstitute().getUserName() + " for "
                    + substitution.getSubstituted().getUserName() + " as " + substitution.getRole().getName() + " in "
                    + substitution.getProcessDefId() + " from " + substitution.getStartDate() + " to " + substitution.getFinishDate());
            UserDelegationsTable back = UserDelegationsTable.convertToDelegation(substitution);
            System.out.println("Back to a row: " + back.getSProcesId() + " / " + back.getSParticipantId() + " / "
                    + back.getLStartDate() + " - " + back.getLFinishDate());

            // A serialization failure surfaces as a Jackson exception, which main passes on
            // through its throws clause.
            System.out.println("User info: " + new ObjectMapper().writeValueAsString(new UserInfo(jan)));
        }
    }
}
