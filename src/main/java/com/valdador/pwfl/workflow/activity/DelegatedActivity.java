/*
 * JPA entity for the table pm_delegatedactivities, with ids taken from a database sequence; it
 * records that a user's activity is handed to another user and whether that is a substitution or a
 * deactivation. Because @Id sits on a getter, JPA uses property access, so the getters define what
 * is mapped. The legacy inactive flag and transferType are kept in step: each setter updates the
 * other, and getInactive is computed from transferType alone. Equality and hashing use userId,
 * delegatedUser, activityId and transferType but not id, so a saved and an unsaved copy with the
 * same values compare equal.
 */
package com.valdador.pwfl.workflow.activity;

import com.valdador.pwfl.workflow.assignment.TransferType;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "pm_delegatedactivities")
@SequenceGenerator(name = "pm_delegatedactivities_id_seq", sequenceName = "pm_delegatedactivities_id_seq")
public class DelegatedActivity {

    private Long id;
    private String userId;
    private String activityId;
    private String delegatedUser;
    @Deprecated(since = "4.2", forRemoval = true)
    private Boolean inactive;
    private TransferType transferType;

    public DelegatedActivity() {
    }

    /**
     * Defaults to SUBSTITUTION, the same result as passing inactive = false.
     */
    public DelegatedActivity(String activityId, String userId, String delegatedUser) {
        this(activityId, userId, delegatedUser, TransferType.SUBSTITUTION);
    }

    public DelegatedActivity(String activityId, String userId, String delegatedUser, boolean inactive) {
        // Maps the flag onto the enum: true gives DEACTIVATION, false gives SUBSTITUTION.
        this(activityId, userId, delegatedUser, inactive ? TransferType.DEACTIVATION : TransferType.SUBSTITUTION);
    }

    public DelegatedActivity(String activityId, String userId, String delegatedUser, TransferType transferType) {
        // Only transferType is set here and the inactive field stays null, which is harmless
        // because getInactive reads transferType.
        this.activityId = activityId;
        this.userId = userId;
        this.delegatedUser = delegatedUser;
        this.transferType = transferType;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "pm_delegatedactivities_id_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDelegatedUser() {
        return delegatedUser;
    }

    public void setDelegatedUser(String delegatedUser) {
        this.delegatedUser = delegatedUser;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Deprecated(since = "4.2", forRemoval = true)
    public Boolean getInactive() {
        // Computed rather than read from the field: DEACTIVATION gives true, while SUBSTITUTION or
        // a null type gives false.
        return transferType == TransferType.DEACTIVATION;
    }

    @Deprecated(since = "4.2", forRemoval = true)
    public void setInactive(Boolean inactive) {
        this.inactive = inactive;
        // Unboxing makes a null argument throw NullPointerException before the transfer type
        // changes.
        this.transferType = inactive ? TransferType.DEACTIVATION : TransferType.SUBSTITUTION;
    }

    /**
     * Stored as the constant's name in a column of at most 20 characters, declared NOT NULL.
     */
    @Enumerated(EnumType.STRING)
    @Column(length = 20, nullable = false)
    public TransferType getTransferType() {
        return transferType;
    }

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
        // Keeps the legacy flag consistent, so both setters leave the entity in the same state.
        this.inactive = transferType == TransferType.DEACTIVATION;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DelegatedActivity) {
            DelegatedActivity other = (DelegatedActivity) o;
            // Compares the business fields rather than the generated id.
            return userId.equals(other.userId) &&
                   delegatedUser.equals(other.delegatedUser) &&
                   activityId.equals(other.activityId) &&
                   transferType.equals(other.transferType);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so objects that are equal hash the same.
        return new HashCodeBuilder()
                .append(userId)
                .append(delegatedUser)
                .append(activityId)
                .append(transferType)
                .toHashCode();
    }

}
