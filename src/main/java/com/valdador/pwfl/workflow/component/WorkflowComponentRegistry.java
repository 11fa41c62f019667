package com.valdador.pwfl.workflow.component;

import com.valdador.pwfl.datasource.InvocableDataSource;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * Holds the data source types registered as InvocableDataSource beans, by type name.
 */
@Component
public class WorkflowComponentRegistry {

    private final Map<String, InvocableDataSource> dataSources;

    public WorkflowComponentRegistry(List<InvocableDataSource> dataSources) {
        this.dataSources = dataSources.stream().collect(Collectors.toMap(InvocableDataSource::getType, Function.identity()));
    }

    /**
     * Null when no data source type has that name.
     */
    public InvocableDataSource getDataSource(String type) {
        return dataSources.get(type);
    }
}
