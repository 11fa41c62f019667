/*
 * Builds a serializable, read-only summary of a user with nested summaries of groups, positions
 * and units. Summaries come from a User entity, from just three name parts, or from JSON through
 * the constructors marked @JsonCreator, whose @ConstructorProperties names bind JSON fields by
 * position. The expanded flag decides whether groups and positions are filled; nested position
 * summaries build their users and higher positions unexpanded, so a user to position to user chain
 * stops after one level instead of recursing.
 */
package com.valdador.pwfl.administration.user;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import com.valdador.pwfl.administration.structure.OrganizationalUnit;
import com.valdador.pwfl.administration.structure.Position;
import com.valdador.pwfl.administration.user.authorization.mfa.MFAMethod;

import java.beans.ConstructorProperties;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

public class UserInfo {

    @Getter
    private final String userName;

    @Getter
    private final String firstName;

    @Getter
    private final String lastName;

    /**
     * Derived from first and last name by the entity and name-only constructors, but taken as
     * given from JSON, so it may disagree with them there.
     */
    @Getter
    private String fullName;

    @Getter
    private String email;

    @Getter
    private String number;

    /**
     * Left null, not empty, when the summary is built unexpanded or by the name-only constructor.
     */
    @Getter
    private List<GroupInfo> groups;

    @Getter
    private List<PositionInfo> positions;

    @Getter
    private boolean anonymous;

    @Getter
    private final UserInfoMfaConfig userInfoMfaConfig;

    @Getter
    private boolean onlySsoLogin;

    public UserInfo(User user) {
        this(user, true);
    }

    public UserInfo(String userName, String firstName, String lastName) {
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullName = StringUtils.trim(this.firstName + " " + this.lastName);
        // With no entity to read, MFA is recorded as no method, not required, not configured and
        // not in use; email, number, groups and positions stay null.
        userInfoMfaConfig = new UserInfoMfaConfig(null, false, false, false);
    }

    public UserInfo(User user, boolean expanded) {
        this.userName = user.getUserName();
        this.firstName = def(user.getFirstName());
        this.lastName = def(user.getLastName());
        // Null names were already turned into "" by def, so a user with only a first name "Ann"
        // gets fullName "Ann" rather than "Ann null".
        this.fullName = StringUtils.trim(firstName + " " + lastName);
        this.email = def(user.getEmail());
        this.number = def(user.getNumber());
        this.anonymous = user.isAnonymous();
        // Required MFA is never set from the entity; configured means only that an MFA method is
        // present, independent of the use flag passed last.
        this.userInfoMfaConfig = new UserInfoMfaConfig(user.getMfaMethod(),
                                                         false,
                                                         user.getMfaMethod() != null,
                                                         user.isUseMfa());

        this.onlySsoLogin = user.isOnlySsoLogin();

        if (expanded) {
            groups = Lists.newArrayList();
            positions = Lists.newArrayList();

            // Each position becomes a fully expanded PositionInfo, so it carries its unit and a
            // one-level higher position, but its own user is unexpanded.
            for (UserGroup group : user.getGroups()) {
                groups.add(new GroupInfo(group));
            }

            for (Position position : user.getPositions()) {
                positions.add(new PositionInfo(position));
            }
        }
    }

    /**
     * The fourteen names must stay in the same order as the parameters; the four MFA values are
     * folded into a single UserInfoMfaConfig rather than kept as separate fields.
     */
    @JsonCreator
    @ConstructorProperties({ "userName", "firstName", "lastName", "fullName", "email", "number", "groups", "positions", "anonymous", "mfaMethod", "requireMFA", "mfaConfigured", "useMfa", "onlySsoLogin" })
    public UserInfo(String userName, String firstName, String lastName, String fullName, String email,
                        String number, List<GroupInfo> groups, List<PositionInfo> positions,
                        boolean anonymous, MFAMethod mfaMethod, boolean requireMFA,
                        boolean mfaConfigured, boolean useMfa, boolean onlySsoLogin) {
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullName = fullName;
        this.email = email;
        this.number = number;
        this.groups = groups;
        this.positions = positions;
        this.anonymous = anonymous;
        this.userInfoMfaConfig = new UserInfoMfaConfig(mfaMethod, requireMFA, mfaConfigured, useMfa);
        this.onlySsoLogin = onlySsoLogin;
    }

    public static UserInfo of(User user, boolean expanded) {
        return user != null ? new UserInfo(user, expanded) : null;
    }

    /**
     * Turns null into an empty string so derived values and JSON output never carry null for the
     * copied text fields.
     */
    private String def(String value) {
        return value != null ? value : "";
    }

    @JsonIgnore
    public String getInitials() {
        // Takes the first letter of at most two non-blank words and upper-cases them, falling back
        // to the user name when the full name is blank; for example "anna maria smith" gives "AM",
        // and a blank full name with user name "jsmith" gives "J".
        String displayName = (StringUtils.isNotBlank(fullName) ? fullName : userName);
        return Arrays.stream(displayName.split("\\s+", -1)).filter(StringUtils::isNotBlank).limit(2).map(word -> word.substring(0, 1)).collect(Collectors.joining()).toUpperCase();
    }

    public static class GroupInfo {

        @Getter
        private String name;

        public GroupInfo(UserGroup group) {
            this.name = group.getName();
        }

        @JsonCreator
        @ConstructorProperties({ "name" })
        public GroupInfo(String name) {
            this.name = name;
        }
    }

    public static class PositionInfo {

        @Getter
        private String name;

        @Getter
        private String symbol;

        @Getter
        private UnitInfo unit;

        @Getter
        private UserInfo user;

        @Getter
        private PositionInfo higherPosition;

        public PositionInfo(Position position) {
            this(position, true);
        }

        public PositionInfo(Position position, boolean expanded) {
            this.name = position.getName();
            this.symbol = position.getSymbol();
            // The user is built unexpanded, so it has no groups or positions and cannot lead back
            // into this position.
            this.user = UserInfo.of(position.getUser(), false);

            if (expanded) {
                this.unit = UnitInfo.of(position.getOrganizationalUnit());
                // The higher position is built unexpanded, so it carries name, symbol and user but
                // no unit or further higher position, which bounds the chain at one level.
                this.higherPosition = PositionInfo.of(position.getHigherPosition(), false);
            }
        }

        @JsonCreator
        @ConstructorProperties({ "name", "symbol", "unit", "user", "higherPosition" })
        public PositionInfo(String name, String symbol, UnitInfo unit, UserInfo user, PositionInfo higherPosition) {
            this.name = name;
            this.symbol = symbol;
            this.unit = unit;
            this.user = user;
            this.higherPosition = higherPosition;
        }

        /**
         * Returns null for a null position so optional links such as a missing higher position
         * stay absent instead of failing.
         */
        public static PositionInfo of(Position position, boolean expanded) {

            return position != null ? new PositionInfo(position, expanded) : null;
        }
    }

    public static class UnitInfo {

        @Getter
        private String name;

        @Getter
        private String symbol;

        public UnitInfo(OrganizationalUnit unit) {
            this.name = unit.getName();
            this.symbol = unit.getSymbol();
        }

        @JsonCreator
        @ConstructorProperties({ "name", "symbol" })
        public UnitInfo(String name, String symbol) {
            this.name = name;
            this.symbol = symbol;
        }

        public static UnitInfo of(OrganizationalUnit unit) {

            return unit != null ? new UnitInfo(unit) : null;
        }
    }
}
