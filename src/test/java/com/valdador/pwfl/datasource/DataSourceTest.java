/*
 * Runs data source declarations through a Spring context that registers one InvocableDataSource
 * type, "lengths", whose instances are LengthsInstance. Each test builds a DataSourceDeclaration,
 * fetches the type by name from WorkflowComponentRegistry and has it create an instance from the
 * declaration. It then calls execute with the declared parameter values. READ returns the rows
 * getCountedData builds, while INSERT hands the values to save and returns an empty result. All
 * tests share the context, which is closed once after the last one.
 */
package com.valdador.pwfl.datasource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdador.pwfl.ProjectContext;
import com.valdador.pwfl.datasource.dao.DataSourceDeclaration;
import com.valdador.pwfl.search.CountedResult;
import com.valdador.pwfl.search.Pagination;
import com.valdador.pwfl.util.SpringContext;
import com.valdador.pwfl.workflow.component.WorkflowComponentRegistry;
import com.valdador.pwfl.workflow.component.declaration.ParameterDeclaration;
import com.valdador.pwfl.workflow.component.declaration.ParameterDeclarationReader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class DataSourceTest {

    /**
     * A data source type as a caller defines it: it reads one row per parameter and keeps what it is
     * asked to save.
     */
    static class LengthsInstance extends AbstractDataSourceInstance {

        /**
         * Holds the map from the latest save call; every save replaces it, and all instances share
         * it.
         */
        static Map<String, Object> saved;

        @Override
        public CountedResult<Map<String, Object>> getCountedData(Map<String, String> parameters, Map<String, String> filters,
                Pagination pagination) {
            // One row per parameter, holding its name and the length of its value, so "alpha"
            // gives 5 and "be" gives 2. Row order follows the map's iteration, which the
            // LinkedHashMap from values keeps in declaration order.
            List<Map<String, Object>> rows = parameters.entrySet().stream()
                    .map(entry -> Map.<String, Object>of("name", entry.getKey(), "length", entry.getValue().length()))
                    .collect(Collectors.toList());
            // The count is the number of rows, widened to long; filters and pagination are not
            // used.
            return new CountedResult<>((long) rows.size(), rows);
        }

        @Override
        public void save(Map<String, Object> data) {
            saved = data;
        }

        @Override
        public Set<DataSourceParameter> getInputParameters() {
            // This type declares no input or output parameters.
            return Set.of();
        }

        @Override
        public Set<DataSourceParameter> getOutputParameters() {
            return Set.of();
        }
    }

    private static AnnotationConfigApplicationContext context;

    @BeforeAll
    static void startContext() {
        // The type allows READ then INSERT, and that order decides which operation a declaration
        // without one reports.
        context = ProjectContext.start(InvocableDataSource.class,
                () -> new InvocableDataSource("lengths", List.of(DataSourceOperation.READ, DataSourceOperation.INSERT), LengthsInstance.class));
    }

    @AfterAll
    static void closeContext() {
        // Static, so the one context outlives the per-test instances and is closed only after all
        // tests.
        context.close();
    }

    private static DataSourceDeclaration declaration(DataSourceOperation operation) {
        // LinkedHashMap keeps "first" before "second", which the row-order and key-order checks
        // rely on.
        Map<String, ParameterDeclaration> parameters = new LinkedHashMap<>();
        parameters.put("first", new ParameterDeclaration("first", "alpha"));
        parameters.put("second", new ParameterDeclaration("second", "be"));
        // Every setting here is checked again on the created instance; operation may be null so
        // that the default can be tested.
        return DataSourceDeclaration.builder().id("ds1").type("lengths").name("Lengths").parameters(parameters)
                .operation(operation).replaceSemicolonsChar(",").allowCache(true).cacheExpirationDelaySec(60L).build();
    }

    private static AbstractDataSourceInstance instanceFor(DataSourceDeclaration declaration) {
        // The type is found by the declaration's type name and then builds an instance from the
        // whole declaration.
        return SpringContext.getBean(WorkflowComponentRegistry.class).getDataSource(declaration.getType()).createInstance(declaration);
    }

    private static Map<String, String> values(DataSourceDeclaration declaration) {
        Map<String, String> values = new LinkedHashMap<>();
        // Maps each parameter's id to its value, in the parameters' iteration order.
        declaration.getParameters().values().forEach(parameter -> values.put(parameter.getId(), parameter.getValue()));
        return values;
    }

    @Test
    void theDeclarationReachesTheInstanceAndReadGivesItsRows() {
        DataSourceDeclaration declaration = declaration(DataSourceOperation.READ);
        AbstractDataSourceInstance instance = instanceFor(declaration);

        assertEquals("ds1", instance.getDataSourceId());
        assertEquals(DataSourceOperation.READ, instance.getOperation());
        assertEquals(",", instance.getReplaceSemicolonsChar());
        assertTrue(instance.isAllowCache());
        assertEquals(60L, instance.getCacheExpirationDelaySec());

        // Pagination is passed as null, which getCountedData ignores.
        CountedResult<Map<String, Object>> result = instance.execute(values(declaration), null);
        assertEquals(2L, result.getCount());
        assertEquals(Map.of("name", "first", "length", 5), result.getResult().get(0));
        assertEquals(Map.of("name", "second", "length", 2), result.getResult().get(1));
    }

    @Test
    void insertHandsSaveACopyAndGivesAnEmptyResult() {
        // The values come from a declaration without an operation, but its parameters are the same
        // as those of the INSERT declaration, so the choice makes no difference.
        Map<String, String> values = values(declaration(null));
        CountedResult<Map<String, Object>> result = instanceFor(declaration(DataSourceOperation.INSERT)).execute(values, null);

        assertEquals(0L, result.getCount());
        assertTrue(result.getResult().isEmpty());
        // save receives a map equal to, but not the same object as, the one given to execute, so
        // execute passes a copy.
        assertEquals(values, LengthsInstance.saved);
        assertNotSame(values, LengthsInstance.saved);
    }

    @Test
    void withoutAnOperationTheTypesFirstOneIsReported() {
        // With no operation set, the declaration reports its type's first operation, READ, and so
        // does the instance built from it.
        assertEquals(DataSourceOperation.READ, declaration(null).getOperation());
        assertEquals(DataSourceOperation.READ, instanceFor(declaration(null)).getOperation());

        DataSourceDeclaration unknownType = declaration(null);
        unknownType.setType("unknown");
        // An unregistered type has no first operation, so getOperation gives null, and the
        // registry returns null for that name instead of throwing.
        assertNull(unknownType.getOperation());
        assertNull(SpringContext.getBean(WorkflowComponentRegistry.class).getDataSource("unknown"));
    }

    @Test
    void parametersComeBackFromTheStoredBytes() throws Exception {
        DataSourceDeclaration loaded = new DataSourceDeclaration();
        // A new declaration starts with an empty parameter map rather than null.
        assertTrue(loaded.getParameters().isEmpty());

        loaded = new DataSourceDeclaration();
        // The bytes come from the context's ParameterDeclarationReader. Setting them on a fresh
        // declaration restores the keys in their stored order and the values unchanged.
        loaded.setSerializedParameters(context.getBean(ParameterDeclarationReader.class).serializeAsBytes(declaration(null).getParameters()));
        assertEquals(List.of("first", "second"), List.copyOf(loaded.getParameters().keySet()));
        assertEquals("be", loaded.getParameter("second").getValue());
    }
}
