/*
 * A Hibernate UserType that maps an IndexType property to a single VARCHAR column. Writing stores
 * the value's toString text, and reading passes the column text to IndexType.getType. The round
 * trip holds only while toString and getType agree on each type's text. Values are treated as
 * immutable, so copying, caching and merging all reuse the same object.
 */
package com.valdador.pwfl.archive;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Objects;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.usertype.UserType;

/**
 * Stores an IndexType as its text, for example LONG as "integer".
 */
public class IndexTypeEnum implements UserType {

    @Override
    public int[] sqlTypes() {
        return new int[] { Types.VARCHAR };
    }

    @Override
    public Class<IndexType> returnedClass() {
        return IndexType.class;
    }

    @Override
    public boolean equals(Object x, Object y) {
        return Objects.equals(x, y);
    }

    @Override
    public int hashCode(Object x) {
        return Objects.hashCode(x);
    }

    @Override
    public Object nullSafeGet(ResultSet rs, String[] names, SharedSessionContractImplementor session, Object owner)
            throws SQLException {
        // Only the first column name is used; SQL NULL reads back as null rather than as a
        // looked-up type.
        String value = rs.getString(names[0]);
        return value != null ? IndexType.getType(value) : null;
    }

    @Override
    public void nullSafeSet(PreparedStatement st, Object value, int index, SharedSessionContractImplementor session)
            throws SQLException {
        if (value == null) {
            st.setNull(index, Types.VARCHAR);
        } else {
            st.setString(index, value.toString());
        }
    }

    @Override
    public Object deepCopy(Object value) {
        return value;
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    @Override
    public Serializable disassemble(Object value) {
        // The second-level cache keeps the value object itself, and the cast throws if that object
        // is not Serializable.
        return (Serializable) value;
    }

    @Override
    public Object assemble(Serializable cached, Object owner) {
        return cached;
    }

    @Override
    public Object replace(Object original, Object target, Object owner) {
        return original;
    }
}
