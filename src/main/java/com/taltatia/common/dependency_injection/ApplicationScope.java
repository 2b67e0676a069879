/*
 * Runtime-retained javax.inject scope annotation for bindings kept as one instance per component.
 */
package com.taltatia.common.dependency_injection;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
