package com.taltatia.common.dependency_injection;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A scoping annotation to permit boniallist-specific objects to be bound to the component's lifecycle.
 * Use of a scoping annotation for injected methods is required to get a provider instead of a simple instance.<br>
 * Almost similar to the {@link ApplicationScope} annotation - just the naming should make the usage distinguishable from the
 * {@link ApplicationScope} annotation.
 * For example:<br>
 * <code>
 * &#064;{@linkplain javax.inject.Inject}<br>
 * &#064;{@linkplain ShoppingListScope} Object mObjectInjectedAsSingletonForAppComponent;<br>
 * </code>
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ShoppingListScope {
}
