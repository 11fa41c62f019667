/*
 * A JPA entity in pm_indexpatterns holding a pattern and its replacement text for one
 * DocumentClassIndex.
 */
package com.valdador.pwfl.archive;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A pattern that index values matching it are rewritten with: each match becomes the replacement.
 */
@Entity
@Table(name = "pm_indexpatterns")
@SequenceGenerator(name = "pm_indexpatterns_id_seq", sequenceName = "pm_indexpatterns_id_seq")
@Getter
@Setter
public class IndexPattern {

    /**
     * Set on persist from pm_indexpatterns_id_seq.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "pm_indexpatterns_id_seq")
    private Long id;

    /**
     * Several patterns can belong to one index, joined by indexid and loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "indexid")
    private DocumentClassIndex index;

    /**
     * Mapped to a column by default naming, as is the replacement below.
     */
    private String pattern;

    private String replacement;
}
