package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the module library's marker annotation: it marks a class that implements a
 * service interface. The service maps (com.obvara.ModuleRegistry, com.renlelor.service.ServiceRegistry)
 * are written out in the tree.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
