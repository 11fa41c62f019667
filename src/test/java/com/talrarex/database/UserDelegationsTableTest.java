/*
 * Checks that a delegation row converts to a Substitution and back, against an in-memory workflow
 * engine that knows two users, one process and one role. The row's process and participant ids
 * become the process id and the role looked up by id, and "*" in either column becomes null and
 * turns back into "*". A finish time of zero becomes a null finish date.
 */
package com.talrarex.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.valdador.pwfl.administration.substitution.Substitution;
import com.valdador.pwfl.ProjectContext;
import com.valdador.pwfl.stub.InMemoryWorkflowEngine;

import org.joda.time.LocalDateTime;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class UserDelegationsTableTest {

    /**
     * Epoch milliseconds of local times in the JVM's default zone, so converting them to
     * LocalDateTime and back compares equal in any zone.
     */
    private static final long START = new LocalDateTime(2025, 7, 1, 8, 0).toDate().getTime();
    private static final long FINISH = new LocalDateTime(2025, 7, 14, 16, 0).toDate().getTime();

    private static AnnotationConfigApplicationContext context;

    @BeforeAll
    static void startEngine() {
        InMemoryWorkflowEngine engine = new InMemoryWorkflowEngine();
        engine.addUser("jan", "Jan", "Kowalski");
        engine.addUser("ewa", "Ewa", "Nowak");
        engine.addProcess("hr", "leave", "Leave request");
        // Roles are registered per process: here the role id "manager" gets the display name
        // "Manager", which the assertions read back.
        engine.addRole("leave", "manager", "Manager");

        // The engine built above becomes the context's InMemoryWorkflowEngine bean, so the
        // conversions see these users, this process and this role.
        context = ProjectContext.start(InMemoryWorkflowEngine.class, () -> engine);
    }

    @AfterAll
    static void stopEngine() {
        context.close();
    }

    @Test
    void aRowForOneProcessAndRoleBecomesASubstitutionAndBack() {
        Substitution substitution = new UserDelegationsTable(null, "leave", "manager", "jan", "ewa", START, FINISH, "true")
                .convertToSubstitution();

        assertEquals("leave", substitution.getProcessDefId());
        assertEquals("Manager", substitution.getRole().getName());
        assertEquals("jan", substitution.getSubstituted().getUserName());
        assertEquals("ewa", substitution.getSubstitute().getUserName());
        assertEquals(new LocalDateTime(2025, 7, 1, 8, 0), substitution.getStartDate());

        // The row started with a null id; setting one on the Substitution checks that
        // convertToDelegation copies it into the row.
        substitution.setId(5L);
        UserDelegationsTable row = UserDelegationsTable.convertToDelegation(substitution);
        assertEquals(5L, row.getId());
        assertEquals("leave", row.getSProcesId());
        assertEquals("manager", row.getSParticipantId());
        assertEquals("jan", row.getSUser());
        assertEquals("ewa", row.getSDelegatedUser());
        assertEquals(START, row.getLStartDate());
        assertEquals(FINISH, row.getLFinishDate());
        assertEquals("true", row.getIsActive());
    }

    @Test
    void anyProcessAndAnyRoleAreStarsInTheRow() {
        // A finish time of 0 turns into a null finish date, as the assertions below show.
        Substitution substitution = new UserDelegationsTable(3L, "*", "*", "jan", "ewa", START, 0L, "false").convertToSubstitution();

        assertNull(substitution.getProcessDefId());
        assertNull(substitution.getRole());
        assertNull(substitution.getFinishDate());

        // With a finish date set, the row gets its millisecond value; a row built from a
        // Substitution leaves parentId null.
        substitution.setFinishDate(new LocalDateTime(FINISH));
        UserDelegationsTable row = UserDelegationsTable.convertToDelegation(substitution);
        assertEquals("*", row.getSProcesId());
        assertEquals("*", row.getSParticipantId());
        assertNull(row.getParentId());
        assertEquals(START, row.getLStartDate());
        assertEquals(FINISH, row.getLFinishDate());
    }

    @Test
    void aRoleForAnyProcessIsFoundByItsId() {
        // Only the process is "*", so the role has to be found by its id alone, without a process.
        Substitution substitution = new UserDelegationsTable(null, "*", "manager", "jan", "ewa", START, FINISH, "true")
                .convertToSubstitution();

        assertNull(substitution.getProcessDefId());
        assertEquals("Manager", substitution.getRole().getName());
        UserDelegationsTable row = UserDelegationsTable.convertToDelegation(substitution);
        assertEquals("*", row.getSProcesId());
        assertEquals("manager", row.getSParticipantId());
    }
}
