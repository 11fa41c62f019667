/*
 * A JPA entity in pm_directories whose only mapped data are a sequence-generated id and the device
 * it belongs to.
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
 * A directory on a storage device; document classes keep their files in one.
 */
@Entity
@Table(name = "pm_directories")
@SequenceGenerator(name = "pm_directories_id_seq", sequenceName = "pm_directories_id_seq")
@Getter
@Setter
public class Directory {

    /**
     * Filled on persist from pm_directories_id_seq; null for a directory not yet saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "pm_directories_id_seq")
    private Long id;

    /**
     * Joined through the deviceid column and loaded lazily, on first access inside a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "deviceid")
    private Device device;
}
