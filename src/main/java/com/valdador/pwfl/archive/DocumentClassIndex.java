/*
 * Persistent definition of one index field of a document class, stored in table pm_indecies with
 * ids drawn from the pm_indecies_id_seq sequence. It holds the field's name, description, data
 * type, raw allowed values and display order, and points to its owning DocumentClass. Displayed
 * indexes, patterns and translations are child rows that refer back to it through their own index
 * or translatedEntity field. Patterns load eagerly and the other two collections lazily.
 * translatedName and translatedDescription are transient, so they are never written and are null
 * after a load.
 */
package com.valdador.pwfl.archive;

import static java.util.Objects.nonNull;

import com.valdador.pwfl.administration.archive.DisplayedIndex;
import com.valdador.pwfl.translation.configElements.DocumentClassIndexTranslation;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.beans.ConstructorProperties;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.hibernate.Hibernate;
import org.hibernate.annotations.Type;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"id", "name", "translatedName", "description",
    "translatedDescription", "type", "values", "orderId", "documentClass", "displayedIndexes", "patterns",
    "translations"})))
@RequiredArgsConstructor(onConstructor = @__(@ConstructorProperties({"name", "type"})))
@Entity
@Table(name = "pm_indecies")
@SequenceGenerator(name = "pm_indecies_id_seq", sequenceName = "pm_indecies_id_seq")
public class DocumentClassIndex {

  // These strings equal the field names documentClass and translations, so they can serve as
  // attribute paths to those relations.
  public static final String JOIN_DOC_CLASS = "documentClass";
  public static final String JOIN_TRANSLATIONS = "translations";
  // These strings equal the @Column names used for name and description below.
  public static final String NAME_COLUMN_NAME = "indexname";
  public static final String DESC_COLUMN_NAME = "indexdescription";

  @Id
  @GeneratedValue(strategy = GenerationType.AUTO, generator = "pm_indecies_id_seq")
  private Long id;
  @Column(name = "indexname")
  @NonNull
  private String name;
  @Transient
  private String translatedName;
  @Column(name = "indexdescription")
  private String description;
  @Transient
  private String translatedDescription;
  @Column(name = "indextype")
  @Type(type = "com.valdador.pwfl.archive.IndexTypeEnum")
  @NonNull
  private IndexType type;
  // Entries are separated by newlines, as toString shows: "A\nB" prints as A,B.
  @Column(name = "indexvalues")
  private String values;
  @Column(name = "indexorderid")
  private Long orderId;
  @JoinColumn(name = "docclassid")
  @ManyToOne(fetch = FetchType.LAZY)
  private DocumentClass documentClass;
  // CascadeType.ALL means persisting, merging or removing this index does the same to its
  // displayed indexes, and likewise for patterns below.
  @OneToMany(fetch = FetchType.LAZY, mappedBy = "index", cascade = CascadeType.ALL)
  private List<DisplayedIndex> displayedIndexes;
  @OneToMany(fetch = FetchType.EAGER, mappedBy = "index", cascade = CascadeType.ALL)
  private List<IndexPattern> patterns;
  // Only REMOVE cascades here: deleting the index deletes its translations, but new translations
  // added to this list are not saved with it.
  @OneToMany(fetch = FetchType.LAZY, mappedBy = "translatedEntity", cascade = CascadeType.REMOVE)
  private List<DocumentClassIndexTranslation> translations;

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this)
        .append("id", id)
        .append("name", name)
        .append("type", type.toString())
        .append("values", StringUtils.isNotEmpty(values) ? values.replace("\n", ",") : "")
        .append("order", orderId);
    // Patterns are appended only when the collection is present and already loaded, so toString
    // never starts a database fetch. Each pattern prints as pattern->replacement, joined by
    // commas.
    if (nonNull(patterns) && Hibernate.isInitialized(patterns)) {
      builder.append("pattern", patterns.stream()
          .map(p -> p.getPattern() + "->" + p.getReplacement())
          .collect(Collectors.joining(","))
      );
    }

    return builder.toString();
  }

}
