/*
 * A JPA entity in pm_datasource_categories holding only a sequence-generated id and a name.
 */
package com.valdador.pwfl.datasource.dao;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A named group of data source declarations.
 */
@Entity
@Table(name = "pm_datasource_categories")
@SequenceGenerator(name = "pm_datasource_categories_id_seq", sequenceName = "pm_datasource_categories_id_seq")
@Getter
@Setter
public class DataSourceCategory {

    /**
     * Set on persist from pm_datasource_categories_id_seq; null before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "pm_datasource_categories_id_seq")
    private Long id;

    /**
     * Mapped to a column by default naming.
     */
    private String name;
}
