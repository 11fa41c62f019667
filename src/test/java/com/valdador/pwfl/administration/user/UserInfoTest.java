/*
 * Checks UserInfo, a copy of a user with names, initials, groups, positions and multi-factor
 * settings, built directly from entities. Nested position data is shallow: a higher position
 * carries its holder but no unit, and a position's own holder carries no positions. The copy
 * therefore holds no cycles and survives a Jackson round trip.
 */
package com.valdador.pwfl.administration.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdador.pwfl.administration.structure.OrganizationalUnit;
import com.valdador.pwfl.administration.structure.Position;
import com.valdador.pwfl.administration.user.authorization.mfa.MFAMethod;

import org.junit.jupiter.api.Test;

class UserInfoTest {

    private static User user(String userName, String firstName, String lastName) {
        User user = new User();
        user.setUserName(userName);
        user.setFirstName(firstName);
        user.setLastName(lastName);
        return user;
    }

    private static Position position(String name, User holder, Position higher) {
        Position position = new Position();
        position.setName(name);
        // The symbol is the upper-cased name, so "head" gives "HEAD"; every position here lies in
        // the same unit.
        position.setSymbol(name.toUpperCase());
        position.setUser(holder);
        position.setHigherPosition(higher);
        position.setOrganizationalUnit(new OrganizationalUnit("Sales", "S"));
        return position;
    }

    @Test
    void carriesGroupsPositionsAndMfaAndReadsBackFromJson() throws Exception {
        User boss = user("anowak", "Anna Maria", "Nowak");
        Position head = position("head", boss, null);
        // The boss's position list needs its own entry, since the clerk position points up to it.
        boss.getPositions().add(head);
        User user = user("jkowalski", "Jan", null);
        user.setMfaMethod(MFAMethod.TOTP);
        user.setUseMfa(true);
        user.getGroups().add(new UserGroup("sales"));
        user.getPositions().add(position("clerk", user, head));

        UserInfo info = new UserInfo(user);

        // A null last name adds nothing to the full name and reads back as an empty string.
        assertEquals("Jan", info.getFullName());
        assertEquals("", info.getLastName());
        assertEquals("J", info.getInitials());
        // A two-word first name gives two initials, neither of them from the last name.
        assertEquals("AM", new UserInfo(boss).getInitials());
        assertEquals("sales", info.getGroups().get(0).getName());
        UserInfo.PositionInfo clerk = info.getPositions().get(0);
        assertEquals("Sales", clerk.getUnit().getName());
        assertEquals("head", clerk.getHigherPosition().getName());
        assertEquals("anowak", clerk.getHigherPosition().getUser().getUserName());
        assertNull(clerk.getHigherPosition().getUnit());
        // The holder copied into a position has no positions of its own.
        assertNull(clerk.getUser().getPositions());
        assertEquals(MFAMethod.TOTP, info.getUserInfoMfaConfig().getMfaMethod());
        assertTrue(info.getUserInfoMfaConfig().isMfaConfigured());
        // MFA counts as configured because useMfa is true, while it is not required for this user.
        assertFalse(info.getUserInfoMfaConfig().isRequireMFA());

        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(info);
        UserInfo read = mapper.readValue(json, UserInfo.class);
        // Serialising the copy that was read back must give identical JSON, so every field
        // survives the round trip.
        assertEquals(json, mapper.writeValueAsString(read));
        assertEquals(MFAMethod.TOTP, read.getUserInfoMfaConfig().getMfaMethod());
        assertEquals("anowak", read.getPositions().get(0).getHigherPosition().getUser().getUserName());
    }

    @Test
    void aBlankNameFallsBackToTheUserName() {
        // With blank first and last names, the initial comes from the user name.
        assertEquals("A", new UserInfo("admin", "", "").getInitials());
        assertNull(UserInfo.of(null, true));
        // With false as the second argument, the groups are left null rather than empty.
        assertNull(new UserInfo(user("x", null, null), false).getGroups());
    }
}
