/*
 * Mutable carrier for one index value together with its id, name, translated name, data type,
 * combo values and order. value is typed as Object, and Jackson writes it through
 * IndexInfoObjectSerializer.
 */
package com.valdador.pwfl.archive;

import static lombok.AccessLevel.PRIVATE;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

@Getter
@Setter
@FieldDefaults(level = PRIVATE)
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"id", "name", "translatedName", "value", "type",
    "comboValues", "order"})))
public class IndexInfo {

  private Long id;
  private String name;
  private String translatedName;
  @JsonSerialize(using = IndexInfoObjectSerializer.class)
  private Object value;
  private IndexType type;
  private List<String> comboValues;
  private Long order;

  // translatedName and order stay null.
  public IndexInfo(Long id, String name, Object value, IndexType type, List<String> comboValues) {
    this.id = id;
    this.name = name;
    this.value = value;
    this.type = type;
    this.comboValues = comboValues;
  }

  // Only id and value are set; every other field stays null.
  public IndexInfo(Long id, Object value) {
    this.id = id;
    this.value = value;
  }

  // Sets every field except translatedName.
  public IndexInfo(Long id, String name, Object value, IndexType type, List<String> comboValues, Long order) {
    this.id = id;
    this.name = name;
    this.value = value;
    this.type = type;
    this.comboValues = comboValues;
    this.order = order;
  }

}
