package q0;

import com.google.gson.reflect.TypeToken;

/** Gson's TypeToken under this program's name: the type that a TypeAdapterFactory is asked for. */
public class a_2<T> extends TypeToken<T> {
}
