/*
 * Checks DelegatedActivity. Its inactive flag, which is marked for removal, and its transfer type
 * are two views of one state. Its equality compares the constructor fields but not the id.
 */
package com.valdador.pwfl.workflow.activity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdador.pwfl.workflow.assignment.TransferType;

import org.junit.jupiter.api.Test;

class DelegatedActivityTest {

    @Test
    @SuppressWarnings("removal")
    void inactiveFlagAndTransferTypeFollowEachOther() {
        DelegatedActivity activity = new DelegatedActivity("act1", "jan", "ewa");
        // The three-argument constructor gives SUBSTITUTION, which reads as not inactive.
        assertEquals(TransferType.SUBSTITUTION, activity.getTransferType());
        assertFalse(activity.getInactive());

        // Setting either side updates the other: inactive true means DEACTIVATION, and setting
        // SUBSTITUTION makes inactive false again.
        activity.setInactive(true);
        assertEquals(TransferType.DEACTIVATION, activity.getTransferType());
        activity.setTransferType(TransferType.SUBSTITUTION);
        assertFalse(activity.getInactive());
        // The boolean constructor argument maps true to DEACTIVATION in the same way.
        assertEquals(TransferType.DEACTIVATION, new DelegatedActivity("act1", "jan", "ewa", true).getTransferType());
    }

    @Test
    void equalityIgnoresTheId() {
        DelegatedActivity saved = new DelegatedActivity("act1", "jan", "ewa", TransferType.DEACTIVATION);
        saved.setId(7L);
        DelegatedActivity unsaved = new DelegatedActivity("act1", "jan", "ewa", TransferType.DEACTIVATION);

        // Id 7 on one object only, yet they are equal with equal hashes, so a saved and an unsaved
        // copy match.
        assertEquals(saved, unsaved);
        assertEquals(saved.hashCode(), unsaved.hashCode());
        assertNotEquals(saved, new DelegatedActivity("act1", "jan", "ewa", TransferType.SUBSTITUTION));
        // Comparing with a String gives false rather than throwing.
        assertTrue(!saved.equals("act1"));
    }
}
