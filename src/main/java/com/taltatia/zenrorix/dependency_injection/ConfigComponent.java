package com.taltatia.zenrorix.dependency_injection;

import javax.inject.Singleton;

/**
 * Dagger 2 component.
 * It acts connecting point providing initialized objects where they are needed with all dependencies provided.
 */
@Singleton
public interface ConfigComponent {
}
