package com.valdador.pwfl.datasource;

import com.valdador.pwfl.datasource.dao.DataSourceDeclaration;

import java.util.Collection;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.springframework.beans.BeanUtils;

/**
 * A registered data source type: its type name, the operations it offers and the instance class it
 * makes. Register one as a Spring bean to make the type known to WorkflowComponentRegistry.
 */
@Getter
@RequiredArgsConstructor
public class InvocableDataSource {

    private final String type;
    private final Collection<DataSourceOperation> operations;
    private final Class<? extends AbstractDataSourceInstance> instanceClass;

    /**
     * Makes a new instance, through the class's no-argument constructor, configured by the
     * declaration.
     */
    public AbstractDataSourceInstance createInstance(DataSourceDeclaration declaration) {
        AbstractDataSourceInstance instance = BeanUtils.instantiateClass(instanceClass);
        instance.setDataSourceIdIfEmpty(declaration.getId());
        instance.setDataSourceOperationIfEmpty(declaration.getOperation());
        instance.setDataSourceReplaceSemicolonsCharIfEmpty(declaration.getReplaceSemicolonsChar());
        instance.setDataSourceAllowCacheIfEmpty(declaration.getAllowCache());
        instance.setDataSourceCacheExpireDelayIfEmpty(declaration.getCacheExpirationDelaySec());
        return instance;
    }
}
