/*
 * Enumerates index data types, each tied to a text key returned by toString and matched by
 * getType. Each constant's parse turns text into a typed value. Blank input gives null; otherwise
 * it returns a String, Long, Double, Boolean, Joda LocalDate or LocalDateTime. The two date types
 * first pass the text through normalizeDate, which tries the INPUT_FORMATTERS patterns in order
 * and rewrites the first match into that type's target pattern.
 */
package com.valdador.pwfl.archive;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public enum IndexType {
  STRING("string") {
    @Override
    public Object parse(String str) {
      if (StringUtils.isBlank(str)) {
        return null;
      }
      return str;
    }

  },
  LONG("integer") {
    @Override
    public Object parse(String str) {
      if (StringUtils.isBlank(str)) {
        return null;
      }
      // Text that is not a whole number, such as "12a", throws NumberFormatException out of parse.
      return Long.valueOf(str);
    }

  },
  LIST("list") {
    @Override
    public Object parse(String str) {
      if (StringUtils.isBlank(str)) {
        return null;
      }
      return str;
    }
  },
  DATE("date") {
    @Override
    public Object parse(String str) {
      if (StringUtils.isBlank(str)) {
        return null;
      }

      // Text in yyyy-MM-dd HH:mm form is rewritten as yyyy-MM-dd, dropping the time. An
      // unsupported format throws IllegalArgumentException here.
      str = normalizeDate(str, DateTimeFormat.forPattern("yyyy-MM-dd"));
      return new LocalDate(str);
    }
  },
  DATETIME("dateTime") {
    @Override
    public Object parse(String str) {
      if (StringUtils.isBlank(str)) {
        return null;
      }

      try {
        str = normalizeDate(str, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
        return LocalDateTime.parse(str, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
      } catch (Exception e) {
        return str;
      }
    }
  },
  DOUBLE("float") {
    @Override
    public Object parse(String str) {
      if (StringUtils.isBlank(str)) {
        return null;
      }
      return Double.valueOf(str);
    }

  },
  BOOLEAN("boolean") {
    @Override
    public Object parse(String str) {
      if (StringUtils.isBlank(str)) {
        return null;
      }
      // Boolean.valueOf gives true only for "true" in any case; any other text gives false.
      return Boolean.valueOf(str);
    }

  };
  private String value;

  /**
   * Lista obsługiwanych formatów w kolejności od najbardziej szczegółowych do najmniej szczegółowych
   */
  private static final List<DateTimeFormatter> INPUT_FORMATTERS = Arrays.asList(
      DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS"),
      DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"),
      DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"),
      DateTimeFormat.forPattern("yyyy-MM-dd HH"),
      DateTimeFormat.forPattern("yyyy-MM-dd")
  );

  private IndexType(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }

  /**
   * The match is exact and case-sensitive. Null or unknown keys such as "Integer" throw
   * RuntimeException.
   */
  public static IndexType getType(String value) {
    for (IndexType t : IndexType.values()) {
      if (t.value.equals(value)) {
        return t;
      }
    }
    throw new RuntimeException("No such type value: " + value);
  }

  public abstract Object parse(String value);

  /**
   * Normalizuje date do wybranego formatu docelowego
   */
  private static String normalizeDate(String input, DateTimeFormatter outputFormat) {
    // The first formatter that parses wins. Joda requires the whole text to match, so input in
    // yyyy-MM-dd HH:mm:ss form fails the .SSS pattern and is taken by the second.
    for (DateTimeFormatter formatter : INPUT_FORMATTERS) {
      try {
        LocalDateTime dateTime = formatter.parseLocalDateTime(input);
        return dateTime.toString(outputFormat);
      } catch (IllegalArgumentException e) {
      }
    }
    // Reached only when none of the patterns matches the input.
    throw new IllegalArgumentException("Nieobsługiwany format daty: " + input);
  }
}
