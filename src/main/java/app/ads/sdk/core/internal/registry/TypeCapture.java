package app.ads.sdk.core.internal.registry;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** An object with the type it is registered under, taken from the subclass's type argument. */
public abstract class TypeCapture<T> {
    public final Object value;
    public final Type type;

    public TypeCapture(Object value) {
        this.value = value;
        Type superclass = getClass().getGenericSuperclass();
        this.type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }
}
