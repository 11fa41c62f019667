/*
 * Base for data source instances: it holds configuration set through package-private and protected
 * setters and dispatches execute by the configured operation. READ delegates to getCountedData.
 * INSERT, UPDATE and DELETE copy the parameters into a LinkedHashMap for save, update or delete,
 * then return an empty result. The read and write hooks default to null or no-ops, so subclasses
 * override those their operation uses, plus both parameter sets.
 */
package com.valdador.pwfl.datasource;

import com.google.common.collect.Maps;
import com.valdador.pwfl.search.CountedResult;
import com.valdador.pwfl.search.Pagination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.Getter;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractDataSourceInstance implements DataSourceInstance {
  
  @Getter
  private String dataSourceId;
  @Getter
  private DataSourceOperation operation;
  @Getter
  private String replaceSemicolonsChar;
  @Getter
  private boolean allowCache;
  @Getter
  private boolean supportsPagination;
  @Getter
  private Long cacheExpirationDelaySec;
  
  /**
   * A blank id counts as unset, so the first non-blank id sticks and later calls leave it alone.
   */
  void setDataSourceIdIfEmpty(String dataSourceId) {
    if (StringUtils.isBlank(this.dataSourceId))
      this.dataSourceId = dataSourceId; 
  }
  
  void setDataSourceOperationIfEmpty(DataSourceOperation operation) {
    if (this.operation == null)
      this.operation = operation; 
  }
  
  void setDataSourceReplaceSemicolonsCharIfEmpty(String replaceSemicolonsChar) {
    if (this.replaceSemicolonsChar == null)
      this.replaceSemicolonsChar = replaceSemicolonsChar; 
  }
  
  /**
   * Assigns on every call, so the last value wins. A null argument fails on unboxing with
   * NullPointerException.
   */
  protected void setDataSourceAllowCacheIfEmpty(Boolean allowCache) {
    this.allowCache = allowCache;
  }
  
  /**
   * Assigns on every call and also unboxes, so passing null throws NullPointerException.
   */
  protected void setSupportsPagination(Boolean supportsPagination) {
    this.supportsPagination = supportsPagination;
  }
  
  protected void setDataSourceCacheExpireDelayIfEmpty(Long cacheExpirationDelaySec) {
    if (this.cacheExpirationDelaySec == null)
      this.cacheExpirationDelaySec = cacheExpirationDelaySec; 
  }
  
  @Override
  public CountedResult<Map<String, Object>> execute(Map<String, String> parameters, Pagination pagination) {
    // When no filters are given, an empty mutable map is passed to the filtered overload.
    return execute(parameters, new HashMap<>(), pagination);
  }
  
  @Override
  public CountedResult<Map<String, Object>> execute(Map<String, String> parameters, Map<String, String> filters, Pagination pagination) {
    // operation must be set before execute is called, because switching on a null enum throws
    // NullPointerException.
    switch (this.operation) {
      case READ:
        return getCountedData(parameters, filters, pagination);
      case INSERT:
        // The copy widens the String values to the Object map that the write hooks take and keeps
        // the caller's iteration order. Changes made inside a hook never reach the caller's map.
        save(Maps.newLinkedHashMap(parameters));
        break;
      case UPDATE:
        update(Maps.newLinkedHashMap(parameters));
        break;
      case DELETE:
        delete(Maps.newLinkedHashMap(parameters));
        break;
      default:
        break;
    } 
    // Write operations, and any operation the switch does not match, end here with count 0 and an
    // empty list.
    return new CountedResult<>(0L, new ArrayList<>());
  }
  
  @Override
  @Deprecated(since = "4.2")
  public CountedResult<Map<String, Object>> getCountedData(Map<String, String> parameters, Pagination pagination) {
    return getCountedData(parameters, Maps.newHashMap(), pagination);
  }
  
  @Override
  @Deprecated(since = "4.2")
  public CountedResult<Map<String, Object>> getCountedData(Map<String, String> parameters, Map<String, String> filters, Pagination pagination) {
    // The default read returns null, and execute hands that null straight back for READ unless a
    // subclass overrides this.
    return null;
  }
  
  @Override
  @Deprecated(since = "4.2")
  public void save(Map<String, Object> data) {}
  
  @Override
  @Deprecated(since = "4.2")
  public void update(Map<String, Object> data) {}
  
  @Override
  @Deprecated(since = "4.2")
  public void delete(Map<String, Object> data) {}
  
  @Override
  public abstract Set<DataSourceParameter> getInputParameters();
  
  @Override
  public abstract Set<DataSourceParameter> getOutputParameters();
}
