/*
 * Gives tests the application's own injection component and the objects its provider fields
 * produce, so a test sees the same wiring as the app's injected classes. at() sets the user's
 * location on that component before returning it. get() scans the component's declared fields for
 * a Provider whose type argument is exactly the requested class.
 */
package backend;

import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.inject.Provider;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: objects of the running application's own component (MainApplication's), as its
 * providers make them for the classes it injects; the user's place is set as the onboarding tour
 * leaves it.
 */
public final class FromApp {

    private FromApp() {
    }

    public static AppComponent component() {
        // Looked up on each call from the Robolectric application, so every helper here works on
        // the component of the application the current test runs.
        return AppDependencyInjection.getComponent(RuntimeEnvironment.getApplication());
    }

    /** The user is at the given place (as after the tour or a change of location). */
    public static AppComponent at(double latitude, double longitude) {
        AppComponent component = component();
        component.locationHelper().setUserLocation(new UserLocation(latitude, longitude, "Berlin"));
        return component;
    }

    /** What the component's provider of the type gives (the type as the app's classes inject it). */
    public static <T> T get(Class<T> type) {
        Object component = component();
        // Only fields declared on the component's own class are scanned, not inherited ones, and
        // the match must be exact: a Provider of a subclass or an interface of the requested type
        // does not count.
        for (Field field : component.getClass().getDeclaredFields()) {
            Type generic = field.getGenericType();
            if (generic instanceof ParameterizedType
                    && ((ParameterizedType) generic).getRawType() == Provider.class
                    && ((ParameterizedType) generic).getActualTypeArguments()[0] == type) {
                try {
                    field.setAccessible(true);
                    // Each call asks the provider anew, so whether two calls return the same
                    // object depends on that provider's scoping.
                    return type.cast(((Provider<?>) field.get(component)).get());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("the app's component provides no " + type.getName());
    }
}
