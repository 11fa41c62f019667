/*
 * Stores archive configuration, a delegated activity and a data source declaration in an in-memory
 * H2 database through the pwfl persistence unit, then reads them back in a second transaction. The
 * checks cover the relations between device, directory, document class, index and pattern, and the
 * defaults the entities set. They also cover how enum values and text are stored, and that data
 * source parameters keep their order.
 */
package com.valdador.pwfl.archive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.valdador.pwfl.datasource.DataSourceOperation;
import com.valdador.pwfl.datasource.dao.DataSourceCategory;
import com.valdador.pwfl.datasource.dao.DataSourceDeclaration;
import com.valdador.pwfl.web.ui.DivanteIcon;
import com.valdador.pwfl.workflow.activity.DelegatedActivity;
import com.valdador.pwfl.workflow.assignment.TransferType;
import com.valdador.pwfl.workflow.component.declaration.ParameterDeclaration;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.Persistence;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class ArchivePersistenceTest {

    private static AnnotationConfigApplicationContext context;
    private static EntityManagerFactory factory;

    @BeforeAll
    static void start() {
        // Scans the whole package into a Spring context that stays open for the whole class and is
        // closed after the factory.
        context = new AnnotationConfigApplicationContext("com.valdador.pwfl");
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the second
        // transaction sees what the first committed.
        factory = Persistence.createEntityManagerFactory("pwfl", Map.of(
                "jakarta.persistence.jdbc.url", "jdbc:h2:mem:archive;DB_CLOSE_DELAY=-1",
                "jakarta.persistence.jdbc.driver", "org.h2.Driver"));
    }

    @AfterAll
    static void stop() {
        factory.close();
        context.close();
    }

    /**
     * Each call uses a new EntityManager, so reads in a later call come from the database, not
     * from the first call's cached entities.
     */
    private static void inTransaction(Consumer<EntityManager> work) {
        EntityManager em = factory.createEntityManager();
        em.getTransaction().begin();
        work.accept(em);
        em.getTransaction().commit();
        em.close();
    }

    @Test
    void storesAndLoadsTheArchiveConfigurationActivitiesAndDataSources() {
        // A lambda cannot assign a local variable, so the generated ids of the device, document
        // class and activity are carried out through this array.
        Long[] ids = new Long[3];
        inTransaction(em -> {
            Device device = new Device();
            device.setDeviceName("&lt;b&gt;Main&lt;/b&gt; disk");
            Directory directory = new Directory();
            directory.setDevice(device);
            // Both sides of the link are set, but only the device is persisted, so the directory
            // has to be saved along with it.
            device.addDirectory(directory);
            em.persist(device);

            DocumentClass documentClass = DocumentClass.builder().name("Invoices").directory(directory).build();
            DocumentClassIndex index = new DocumentClassIndex("issued", IndexType.DATE);
            index.setDocumentClass(documentClass);
            IndexPattern pattern = new IndexPattern();
            pattern.setIndex(index);
            // A regex matching a literal dot; it must come back unchanged, backslash included.
            pattern.setPattern("\\.");
            pattern.setReplacement("-");
            index.setPatterns(List.of(pattern));
            // The index knows its class and the class lists the index; both sides are set before
            // the class is persisted.
            documentClass.addIndex(index);
            em.persist(documentClass);

            DelegatedActivity activity = new DelegatedActivity("act1", "jan", "ewa", TransferType.DEACTIVATION);
            em.persist(activity);

            DataSourceCategory category = new DataSourceCategory();
            category.setName("Reports");
            em.persist(category);
            Map<String, ParameterDeclaration> parameters = new LinkedHashMap<>();
            parameters.put("table", new ParameterDeclaration("table", "invoices"));
            parameters.put("limit", new ParameterDeclaration("limit", "10"));
            // The declaration's id "invoices" is its key, and it is found by that string later.
            em.persist(DataSourceDeclaration.builder().id("invoices").type("sql").name("Invoices").parameters(parameters)
                    .operation(DataSourceOperation.READ).allowCache(false).cacheExpirationDelaySec(0L)
                    .dataSourceCategory(category).build());

            ids[0] = device.getId();
            ids[1] = documentClass.getId();
            ids[2] = activity.getId();
        });

        inTransaction(em -> {
            Device device = em.find(Device.class, ids[0]);
            // The markup in the stored device name is gone when the name is loaded back.
            assertEquals("Main disk", device.getDeviceName());
            assertEquals(1, device.getDirectories().size());

            DocumentClass documentClass = em.find(DocumentClass.class, ids[1]);
            assertEquals(device.getId(), documentClass.getDirectory().getDevice().getId());
            assertEquals(DivanteIcon.FOLDER, documentClass.getIconName());
            // The builder set neither an icon nor a logical connection, so FOLDER and AND are the
            // entity's defaults.
            assertEquals("AND", documentClass.getLogicalConnection());
            DocumentClassIndex index = documentClass.getIndexes().iterator().next();
            assertEquals(IndexType.DATE, index.getType());
            // The enum is stored as the lowercase text "date"; the native query returns one row
            // because only one index exists.
            assertEquals("date", em.createNativeQuery("select indextype from pm_indecies").getSingleResult());
            assertEquals("\\.", index.getPatterns().get(0).getPattern());
            assertEquals("-", index.getPatterns().get(0).getReplacement());

            assertEquals(TransferType.DEACTIVATION, em.find(DelegatedActivity.class, ids[2]).getTransferType());

            DataSourceDeclaration declaration = em.find(DataSourceDeclaration.class, "invoices");
            // Parameter order survives storage: the insertion order table, limit comes back
            // unchanged.
            assertEquals(List.of("table", "limit"), List.copyOf(declaration.getParameters().keySet()));
            assertEquals("10", declaration.getParameter("limit").getValue());
            assertEquals(DataSourceOperation.READ, declaration.getOperation());
            assertEquals("Reports", declaration.getCategory().getName());
            // The description was never set, so its column holds SQL null.
            assertNull(em.createNativeQuery("select description from pm_datasource").getSingleResult());
        });
    }
}
