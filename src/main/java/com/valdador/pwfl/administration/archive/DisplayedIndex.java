/*
 * A JPA entity stored in pm_displayedindexes that links one displayed entry to a
 * DocumentClassIndex.
 */
package com.valdador.pwfl.administration.archive;

import com.valdador.pwfl.archive.DocumentClassIndex;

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
 * An index shown in the document list.
 */
@Entity
@Table(name = "pm_displayedindexes")
@SequenceGenerator(name = "pm_displayedindexes_id_seq", sequenceName = "pm_displayedindexes_id_seq")
@Getter
@Setter
public class DisplayedIndex {

    /**
     * Assigned on persist from the sequence pm_displayedindexes_id_seq, through the generator
     * declared on the class; null before then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "pm_displayedindexes_id_seq")
    private Long id;

    /**
     * Loaded lazily through the indexid column, so reading it after the session closes can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "indexid")
    private DocumentClassIndex index;
}
