/*
 * Maps a row of pm_docclasstranslations to an entity with a sequence-generated id and a link,
 * through the docclassid column, to the document class it translates. Lombok generates getters and
 * setters.
 */
package com.valdador.pwfl.translation.configElements;

import com.valdador.pwfl.archive.DocumentClass;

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
 * A translation of a document class.
 */
@Entity
@Table(name = "pm_docclasstranslations")
@SequenceGenerator(name = "pm_docclasstranslations_id_seq", sequenceName = "pm_docclasstranslations_id_seq")
@Getter
@Setter
public class DocumentClassTranslation {

    /**
     * Stays null until persisted, then is taken from the sequence declared on the class.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "pm_docclasstranslations_id_seq")
    private Long id;

    /**
     * Lazy: the document class is fetched only when first read, so reading it after the
     * persistence context closes may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "docclassid")
    private DocumentClass translatedEntity;
}
