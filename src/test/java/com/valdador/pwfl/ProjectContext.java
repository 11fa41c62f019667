package com.valdador.pwfl;

import java.util.function.Supplier;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * A Spring context as a caller builds it: the library's beans by scanning, plus one bean of its own.
 */
public final class ProjectContext {

    private ProjectContext() {
    }

    public static <T> AnnotationConfigApplicationContext start(Class<T> type, Supplier<T> bean) {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.registerBean(type, bean);
        context.scan("com.valdador.pwfl");
        context.refresh();
        return context;
    }
}
