/*
 * A JPA entity in pm_files that maps a file row to its DocumentClass by a sequence id and a lazy
 * link.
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
 * A file stored in a document class.
 */
@Entity
@Table(name = "pm_files")
@SequenceGenerator(name = "pm_files_id_seq", sequenceName = "pm_files_id_seq")
@Getter
@Setter
public class WfFile {

    /**
     * Set on persist from pm_files_id_seq.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "pm_files_id_seq")
    private Long id;

    /**
     * Joined through docclassid; many files can share one class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "docclassid")
    private DocumentClass documentClass;
}
