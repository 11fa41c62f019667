/*
 * Describes a button by a required id, an optional localized name and tooltip, an optional icon
 * and a disabled flag, all fixed at construction. The getters for name and tooltip resolve the
 * localized texts to Strings, and the icon getter returns the icon's CSS value, so each returns
 * null when its field is absent. Equality and hashing cover all five fields.
 */
package com.valdador.pwfl.component;

import com.valdador.pwfl.translation.LocalizedString;
import com.valdador.pwfl.web.ui.SilkIconPack;

import lombok.Getter;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.springframework.util.Assert;

/**
 * Lombok skips fields whose getters are written by hand, so it generates only getId and
 * isDisabled.
 */
@Getter
public class DtButtonDefinition {

    private final String id;
    private final LocalizedString name;
    private final SilkIconPack icon;
    private final LocalizedString tooltip;
    private final boolean disabled;

    /**
     * Builds an enabled button with only an id; name, icon and tooltip stay null.
     */
    public DtButtonDefinition(String id) {
        this(id, null, null, null, false);
    }

    public DtButtonDefinition(String id, LocalizedString name, SilkIconPack icon, LocalizedString tooltip, boolean disabled) {
        Assert.hasText(id, "[Assertion failed] - this String argument must have text; it must not be null, empty, or blank");
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.tooltip = tooltip;
        this.disabled = disabled;
    }

    public String getName() {
        return (name != null) ? name.getOptional() : null;
    }

    /**
     * Exposes the icon as its CSS String rather than the enum, so callers never receive the
     * SilkIconPack value itself.
     */
    public String getIcon() {
        return (icon != null) ? icon.getCss() : null;
    }

    public String getTooltip() {
        return (tooltip != null) ? tooltip.getOptional() : null;
    }

    /**
     * Compares all five fields. Any other non-null type goes to Object.equals, which returns false
     * because the identity check has already failed.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof DtButtonDefinition) {
            final DtButtonDefinition other = (DtButtonDefinition) obj;
            return new EqualsBuilder()
                    .append(id, other.id)
                    .append(name, other.name)
                    .append(icon, other.icon)
                    .append(tooltip, other.tooltip)
                    .append(disabled, other.disabled)
                    .isEquals();
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(id).append(name).append(icon).append(tooltip).append(disabled).hashCode();
    }
}
