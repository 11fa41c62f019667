/*
 * Runs a configured data source with string parameters, optional string filters and a page, and
 * returns rows as maps together with the total count. It also exposes its input and output
 * parameter sets.
 */
package com.valdador.pwfl.datasource;

import com.valdador.pwfl.search.CountedResult;
import com.valdador.pwfl.search.Pagination;

import java.util.Map;
import java.util.Set;

/**
 * A configured data source that can be executed.
 */
public interface DataSourceInstance {

    CountedResult<Map<String, Object>> execute(Map<String, String> parameters, Pagination pagination);

    CountedResult<Map<String, Object>> execute(Map<String, String> parameters, Map<String, String> filters, Pagination pagination);

    /**
     * These deprecated overloads take the same arguments and return the same type as the execute
     * pair above.
     */
    @Deprecated(since = "4.2")
    CountedResult<Map<String, Object>> getCountedData(Map<String, String> parameters, Pagination pagination);

    @Deprecated(since = "4.2")
    CountedResult<Map<String, Object>> getCountedData(Map<String, String> parameters, Map<String, String> filters, Pagination pagination);

    /**
     * The deprecated writes each take one row as a map of values.
     */
    @Deprecated(since = "4.2")
    void save(Map<String, Object> data);

    @Deprecated(since = "4.2")
    void update(Map<String, Object> data);

    @Deprecated(since = "4.2")
    void delete(Map<String, Object> data);

    Set<DataSourceParameter> getInputParameters();

    Set<DataSourceParameter> getOutputParameters();
}
